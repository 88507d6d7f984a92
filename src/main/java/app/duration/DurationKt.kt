package app.duration

import bounds.LongInterval
import bounds.MillisBounds

/**
 * Values within ±norm are stored as nanoseconds shifted left one bit, which leaves the low bit 0.
 * Larger values fall back to clamped milliseconds.
 */
public fun Long.toDuration(unit: DurationUnit): Long {
    val sourceUnit = DurationUnit.NANOSECONDS
    // Largest nanosecond count kept at nanosecond precision, expressed in the given unit
    val norm = unit.timeUnit.convert(4611686018426999999L, sourceUnit.timeUnit)
    return if (LongInterval(-norm, norm).contains(this)) {
        sourceUnit.timeUnit.convert(this, unit.timeUnit) shl 1
    } else {
        // The millisecond path goes through coerceMillis before the unit bit is added.
        durationOfMillis(MillisBounds.coerceMillis(DurationUnit.MILLISECONDS.timeUnit.convert(this, unit.timeUnit)))
    }
}

// Raw values with the lowest bit set hold milliseconds, the others nanoseconds.
public fun durationOfMillis(normalMillis: Long): Long =
    (normalMillis shl 1) + 1L
