package app.chart

import androidx.core.content.ContextCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.adapter.pager.SlideStageAdapter
import com.google.android.material.timepicker.MaterialTimePicker

/**
 * kind 0 expects target to be a SlideStageViewHolder. Any other kind expects a MaterialTimePicker.
 * A mismatched target throws ClassCastException.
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
            else -> {
                MaterialTimePicker.ooooooo(target as MaterialTimePicker)
            }
        }
    }
}
