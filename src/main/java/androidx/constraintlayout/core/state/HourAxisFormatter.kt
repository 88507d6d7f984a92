package androidx.constraintlayout.core.state

import com.github.mikephil.charting.formatter.ValueFormatter

/** Hours axis of the duration chart (bars are seconds / 3600): whole hours as "8h". */
class HourAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = "${value.toInt()}h"
}
