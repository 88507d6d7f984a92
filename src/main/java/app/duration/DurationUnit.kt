package app.duration

import java.util.concurrent.TimeUnit

/**
 * The units a Duration converts between, each backed by its java.util.concurrent.TimeUnit.
 */
enum class DurationUnit(val timeUnit: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
}
