package androidx.constraintlayout.core.state

import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Y labels of a night's stage chart (values 0..1): the sleep stage of a value, by the algorithm's
 * thresholds (awake from 0.9, light from 0.4, deep from 0.1, REM below).
 */
class SleepStageAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = when {
        value >= 0.9f -> "Awake"
        value >= 0.4f -> "Light\nsleep"
        value >= 0.1f -> "Deep\nsleep"
        else -> "REM"
    }
}
