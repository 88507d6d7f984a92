package util

import app.ui.TimeUtils
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * X labels of a night's stage chart: the clock time of a point's timestamp; values before the
 * first point ([start]) show the start.
 */
class AxisFormatter(private val start: Float) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = TimeUtils.formatClock(maxOf(value, start).toLong())
}
