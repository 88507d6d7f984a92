/*
 * Draws y-axis labels like MPAndroidChart's stock renderer but splits each label on newlines,
 * stacking the lines downward from the entry's position.
 */
package app.ui

import com.github.mikephil.charting.components.YAxis

import android.graphics.Canvas
import android.graphics.Rect

import com.github.mikephil.charting.renderer.YAxisRenderer

import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class YAxisLabelRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    transformer: Transformer?
) : YAxisRenderer(
    viewPortHandler,
    yAxis,
    transformer
) {
    override fun drawYLabels(
        c: Canvas?, fixedPosition: Float,
        positions: FloatArray?, offset: Float
    ) {
        // Bottom and top entries are skipped when the axis disables them.
        val from = if (mYAxis.isDrawBottomYLabelEntryEnabled) 0 else 1
        val to = if (mYAxis.isDrawTopYLabelEntryEnabled) mYAxis.mEntryCount else mYAxis.mEntryCount - 1

        val xOffset: Float = mYAxis.xOffset

        // positions holds x,y pairs, so index i*2+1 is entry i's y.
        for (i in from until to) {
            val text: String? = mYAxis.getFormattedLabel(i)

            val split: List<String?>? =
                text?.split("\n")

            // Multi-line labels are drawn one line below another
            for (item in split!!.withIndex()) {
                val bounds = Rect()
                mAxisLabelPaint.getTextBounds(item.value, 0, item.value!!.length, bounds)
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
