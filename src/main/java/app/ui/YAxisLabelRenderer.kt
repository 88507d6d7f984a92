package app.ui

import OooOoOo.sr

import android.graphics.Canvas
import android.graphics.Rect

import com.github.mikephil.charting.renderer.YAxisRenderer

import ooooOOo.w90
import ooooOOo.z90

class YAxisLabelRenderer(
    viewPortHandler: z90?,
    yAxis: sr?,
    transformer: w90?
) : YAxisRenderer(
    viewPortHandler,
    yAxis,
    transformer
) {
    override fun drawYLabels(
        c: Canvas?, fixedPosition: Float,
        positions: FloatArray?, offset: Float
    ) {
        // The two flags decide whether the first and the last index are drawn or skipped.
        val from = if (mYAxis.ooOooOo) 0 else 1
        val to = if (mYAxis.OoOooOo) mYAxis.OoOOooo else mYAxis.OoOOooo - 1

        val xOffset: Float = mYAxis.ooOOoOo

        for (i in from until to) {
            val text: String? = mYAxis.ooOoooo(i)

            val split: List<String?>? =
                text?.split("\n")

            // Multi-line labels are drawn one line below another
            for (item in split!!.withIndex()) {
                val bounds = Rect()
                mAxisLabelPaint.getTextBounds(item.value, 0, item.value!!.length, bounds)
                // positions holds x,y pairs, so i * 2 + 1 is entry i's y. Each further line drops
                // 1.2 line heights; line index 1 of a 10px-high line sits 12px lower.
                c?.drawText(
                    item.value,
                    xOffset + fixedPosition / 1.5f,
                    positions!![i * 2 + 1] + offset + bounds.height() * item.index * 1.2f,
                    mAxisLabelPaint
                )
            }
        }
    }
}
