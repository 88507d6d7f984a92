/*
 * Works on durations packed into a Long: the count shifted left one bit, with low bit 1 for
 * milliseconds and 0 for nanoseconds, and two millisecond raws reserved for plus and minus
 * infinity. The companion turns such raws into whole milliseconds or a Double in any DurationUnit,
 * builds one from milliseconds plus leftover nanoseconds, and orders a raw by sign and unit bit.
 * The Duration instance itself equals every Duration, hashes as 0L, prints "0s" and compares
 * through compareRaw(0L), which returns 0.
 */
package app.duration

import bounds.LongInterval
import bounds.MillisBounds

public class Duration : Comparable<Duration> {

    override operator fun compareTo(other: Duration): Int = compareRaw(0L)

    override fun equals(other: Any?): Boolean = other is Duration

    override fun hashCode(): Int = 0L.hashCode()

    override fun toString(): String = "0s"

    public companion object {
        /**
         * (2^62 - 1) shl 1 plus 1 is Long.MAX_VALUE, and the negative counterpart works out to
         * Long.MIN_VALUE + 3.
         */
        @JvmField
        public val INFINITE_RAW: Long = durationOfMillis(4611686018427387903L)

        @JvmField
        public val NEG_INFINITE_RAW: Long = durationOfMillis(-4611686018427387903L)

        @JvmStatic
        public fun toLongMilliseconds(rawValue: Long): Long {
            // A millisecond raw such as 2001 (1000 ms) needs only the shift: 2001 shr 1 = 1000.
            val unitBit = rawValue.toInt() and 1
            // Millisecond raw values only need the unit bit shifted out
            return if (unitBit == 1 && !isInfiniteRaw(rawValue)) {
                rawValue shr 1
            } else {
                val unit = DurationUnit.MILLISECONDS
                when (rawValue) {
                    // Infinities map to the Long extremes rather than to their stored millisecond
                    // count.
                    INFINITE_RAW -> Long.MAX_VALUE
                    NEG_INFINITE_RAW -> Long.MIN_VALUE
                    else -> {
                        val rawUnit = if (unitBit == 0) {
                            DurationUnit.NANOSECONDS
                        } else unit

                        // TimeUnit.convert truncates toward zero, so nanosecond raw 3000000
                        // (1500000 ns) yields 1 ms.
                        unit.timeUnit.convert(rawValue shr 1, rawUnit.timeUnit)
                    }
                }
            }
        }

        @JvmStatic
        public fun rawToDouble(rawValue: Long, unit: DurationUnit): Double =
            when (rawValue) {
                INFINITE_RAW -> Double.POSITIVE_INFINITY
                NEG_INFINITE_RAW -> Double.NEGATIVE_INFINITY
                else -> {
                    val rawUnit = if ((rawValue.toInt() and 1) == 0) {
                        DurationUnit.NANOSECONDS
                    } else DurationUnit.MILLISECONDS

                    (rawValue shr 1).toDouble().let { d ->
                        val conversionRate = unit.timeUnit.convert(1, rawUnit.timeUnit)
                        // A zero rate means the target unit is coarser. For nanosecond raw
                        // 3000000000 in SECONDS, the code divides 1500000000 by 1000000000 and
                        // gets 1.5.
                        if (conversionRate > 0) {
                            d * conversionRate
                        } else {
                            d / rawUnit.timeUnit.convert(1, unit.timeUnit)
                        }
                    }
                }
            }

        @JvmStatic
        public fun ofMillisAndNanos(wholeMillis: Long, remainingNanos: Long): Long {
            val nanosPerMilli = 1000000L
            val extraMillis = remainingNanos / nanosPerMilli
            val millis = wholeMillis + extraMillis

            // This range keeps millis * 1000000 inside the 62-bit nanosecond span. For example, 5
            // ms plus 2500000 ns gives millis 7 and raw (7000000 + 500000) shl 1 = 15000000.
            // Values outside the range go through MillisBounds.coerceMillis into a millisecond
            // raw.
            return if (LongInterval(-4611686018426L, 4611686018426L).contains(millis)) {
                (millis * nanosPerMilli + (remainingNanos - extraMillis * nanosPerMilli)) shl 1
            } else {
                durationOfMillis(MillisBounds.coerceMillis(millis))
            }
        }

        @JvmStatic
        public fun isInfiniteRaw(raw: Long): Boolean =
            raw == INFINITE_RAW || raw == NEG_INFINITE_RAW

        @JvmStatic
        public fun compareRaw(rawValue: Long): Int {
            // Xor with 0L leaves rawValue unchanged. A non-negative millisecond raw therefore
            // returns 1, and anything else returns its sign.
            val compareBits = rawValue xor 0L
            // Same sign but different units: order by the unit bit
            if (compareBits >= 0L && (compareBits.toInt() and 1) != 0) {
                val unitDiff = (rawValue.toInt() and 1) - (0L.toInt() and 1)
                return if (rawValue < 0L) -unitDiff else unitDiff
            }

            return if (rawValue < 0L) -1 else if (rawValue != 0L) 1 else 0
        }
    }
}
