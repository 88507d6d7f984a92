package app.ui

/**
 * The chart types (SleepEntity.chartPoint) behind the pages of the statistics pagers, in tab order.
 */
object SleepTabItems {
    /** Went to bed, woke up, fell asleep. */
    val bedTimeItems = listOf(1, 2, 3)

    /** In bed, asleep after, asleep, awake. */
    val durationItems = listOf(4, 5, 6, 7)
}
