package app.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.DateFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/** Day-of-month axis of the month charts: 1..31 as numbers, anything else blank. */
class DayAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val day = value.roundToInt()
        return if (day in 1..31) day.toString() else ""
    }
}

/** Day-of-week axis of the week charts: Calendar.DAY_OF_WEEK 1..7 as short English names. */
class WeekAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val day = value.roundToInt()
        return if (day in 1..7) DateFormatSymbols(Locale.ENGLISH).shortWeekdays[day] else ""
    }
}

/** Time axis of the bed-time chart: minutes of the day (past 1440 for after midnight) as HH:mm. */
class ChartXAxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = TimeUtils.formatMinuteOfDay(value.roundToInt())
}
