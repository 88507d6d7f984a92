// Stand-in for the millisecond bounds of app.duration (package `bounds`, not published): clamps a millisecond
// count to the range the duration encoding holds, ±(Long.MAX_VALUE shr 1), whose ends mark infinity.
package bounds

object MillisBounds {
    private const val MAX_MILLIS = Long.MAX_VALUE shr 1

    fun coerceMillis(millis: Long): Long = millis.coerceIn(-MAX_MILLIS, MAX_MILLIS)
}
