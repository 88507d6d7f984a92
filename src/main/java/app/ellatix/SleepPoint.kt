package app.ellatix

/**
 * One chart point of a night: [time] is the night's start (epoch milliseconds), [value] what the
 * chart plots for it (see SleepEntity.chartPoint).
 */
data class SleepPoint(val time: Long, val value: Long)
