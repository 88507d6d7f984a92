package app.chart

import androidx.core.content.ContextCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.adapter.pager.SlideStageAdapter

/**
 * kind 0 expects target to be a SlideStageViewHolder; a mismatched target throws
 * ClassCastException.
 */
class ChartHighlightTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as SlideStageAdapter.SlideStageViewHolder
                val binding = holder.binding
                binding.chart.renderer.setGradientPaint(
                    ContextCompat.getColor(holder.context, R.color.yellow),
                    ContextCompat.getColor(holder.context, R.color.light_blue)
                )

                // Redraws the chart so the new gradient colors show.
                binding.chart.invalidate()
            }
            // Kind 1 ran MaterialTimePicker's obfuscated internal ooooooo, which no published Material
            // library has; nothing in the project posts it.
            else -> {}
        }
    }
}
