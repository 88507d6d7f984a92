/*
 * Turns epoch milliseconds into clock strings, minutes since midnight, day-of-month numbers and
 * marked calendar entries; the date helpers build a Calendar first, so results follow the device's
 * default time zone. Durations are rendered as compact "1h 2m" text, with formatSignedDuration
 * passing the absolute seconds to formatHoursMinutes and adding a minus sign afterwards.
 */
package app.ui

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.abs

object TimeUtils {
    /**
     * 将日期毫秒值格式化 HH:mm
     */
    fun formatClock(millis: Long): String {
        return formatDate(millis, "HH:mm")
    }


    /**
     * 任意毫秒值按照指定格式格式化
     */
    fun formatDate(millis: Long, pattern: String): String {
        val cal = toCalendar(millis)
        val sdf = SimpleDateFormat(pattern, Locale("en", "en"))
        return sdf.format(cal.time)
    }

    /**
     * 毫秒时间 → 一天中的分钟数
     */
    fun minutesOfDay(millis: Long): Float {
        val cal = toCalendar(millis)
        // HOUR_OF_DAY is 0–23, so the result stays within 0–1439; e.g. 07:45 gives 465.
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        return (hour * 60 + minute).toFloat()
    }


    /** 将毫秒转换为 Calendar */
    fun toCalendar(millis: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = millis
        return cal
    }

    /**
     * 将一天中的分钟数格式化为 HH:mm，超出范围时按一天（1440 分钟）回绕
     */
    fun formatMinuteOfDay(minute: Int): String {
        var minute = minute
        // Wraps by one day only: -30 becomes 1410 ("23:30"), while exactly 1440 is left as is and
        // prints "24:00".
        if (minute < 0) {
            minute += 24 * 60
        } else if (minute > 24 * 60) {
            minute -= 24 * 60
        }

        var first = minute / 60
        var last = minute - first * 60

        return (if (first < 10) "0$first" else first.toString()) + ":" +
                (if (last < 10) "0$last" else last.toString())
    }

    /**
     * 将毫秒值转换为带标记颜色和标记文字的日历对象
     */
    fun toSchemeCalendar(outDate: Long): com.galmenia.sleeptracker.calendar.Calendar {
       val cal: java.util.Calendar = java.util.Calendar.getInstance()
        cal.timeInMillis = outDate
        val calendar: com.galmenia.sleeptracker.calendar.Calendar =
            com.galmenia.sleeptracker.calendar.Calendar()
        calendar.setYear(cal.get(java.util.Calendar.YEAR))
        // Calendar.MONTH is zero-based, so January is stored as 1.
        calendar.setMonth(cal[java.util.Calendar.MONTH] + 1)
        calendar.setDay(cal[java.util.Calendar.DAY_OF_MONTH])
        calendar.setSchemeColor(-0xf49008)
        calendar.setScheme("80")
        return calendar
    }

    fun dayOfMonth(millis: Long): Float {
        val date = formatDate(millis, "dd")
        // Falls back to 0 if the formatted day can't be parsed as a number.
        return try {
            date.toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
    }

        fun formatHoursMinutes(totalSeconds: Long): String {
        val hours = (totalSeconds / 3600).toInt()
        // Leftover seconds are dropped: 3725 s gives 1 h and 2 min, "1h 2m"; under an hour only
        // minutes appear.
        val minutes = ((totalSeconds - hours * 3600) / 60).toInt()

        return if (hours == 0) {
            "${minutes}m"
        } else {
            "${hours}h ${minutes}m"
        }
    }
    fun formatSignedDuration(millis: Long): String {
        // Integer division truncates toward zero, e.g. -90500 ms gives -90 s and "- 1m".
        val totalSeconds = millis / 1000
        val absSeconds = abs(totalSeconds)
        val body = formatHoursMinutes(absSeconds)
        return if (totalSeconds < 0) "- $body" else body
    }

}
