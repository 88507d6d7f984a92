/*
 * Fills the sleep-debt chart page of the statistics. Every page binds the same adapter-wide
 * lstSleep and isWeek and ignores its own Int item, so the list must be set before the pages bind.
 * On each bind the holder styles the axes, drops nights without a plan, and writes the max, min
 * and average texts. It then builds one coloured bar per day and adds a dashed line at the
 * average.
 */
package com.galmenia.sleeptracker.adapter.pager

import androidx.core.content.ContextCompat
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.SleepEntity
import app.ui.DayAxisFormatter
import app.ui.TimeUtils
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.WeekAxisFormatter
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemChartNoiseBinding
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar

/**
 * The sleep-debt page of the statistics: one bar per day with that night's debt in hours (sleep
 * minus the alarm's plan; negative is owed), and its max, min and average. Nights stored without a
 * plan (debt -1) are left out.
 */
class DebtPagerAdapter(var isWeek: Boolean) : BaseRecyclerViewAdapter<ItemChartNoiseBinding, Int>() {

    /**
     * Shared by every page. A new list shows only when the pages bind again.
     */
    var lstSleep: List<SleepEntity> = ArrayList()

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_chart_noise

    override fun createHolder(binding: ItemChartNoiseBinding, viewType: Int)
            : BaseViewHolder<ItemChartNoiseBinding, Int> = DebtChartHolder(binding)

    inner class DebtChartHolder(val binding: ItemChartNoiseBinding) :
        BaseViewHolder<ItemChartNoiseBinding, Int>(binding) {

        // position and obj go no further than super, so each page draws the same chart from
        // lstSleep.
        override fun populateData(position: Int, obj: Int) {
            super.populateData(position, obj)
            binding.tvMaxTitle.text = getString(R.string.label_max)
            binding.tvMinTitle.text = getString(R.string.label_min)
            binding.chart.description.isEnabled = false
            binding.chart.legend.isEnabled = false
            binding.chart.setTouchEnabled(false)
            binding.chart.axisRight.isEnabled = false
            val xAxis = binding.chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawLabels(true)
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
            // Half a day on each side, so the first and last days' bars show whole.
            xAxis.axisMinimum = 0.5f
            // Week bars sit at DAY_OF_WEEK 1..7 and month bars at days 1..31, so the axis ends
            // half a day past the last slot: 7.5 or 31.5.
            xAxis.axisMaximum = (if (isWeek) 7 else 31) + 0.5f
            xAxis.textColor = ContextCompat.getColor(context, R.color.light_1)
            xAxis.valueFormatter = if (isWeek) WeekAxisFormatter() else DayAxisFormatter()
            binding.chart.axisLeft.textColor = ContextCompat.getColor(context, R.color.light_1)

            val nights = lstSleep.filter { it.sleepDebt != -1L }
            binding.tvNoRecord.setVisibleOrGone(nights.isEmpty())
            // The chart data is cleared, not left alone, so a recycled holder shows no bars from
            // an earlier bind.
            if (nights.isEmpty()) {
                binding.tvMax.text = getString(R.string.all_no_data)
                binding.tvMin.text = getString(R.string.all_no_data)
                binding.tvAvg.text = getString(R.string.all_no_data)
                binding.chart.data = null
                binding.chart.invalidate()
                return
            }
            // The texts take every kept night, but each day's bar uses only its longest night. Two
            // nights on one day can therefore set max and min while only one of them gets a bar.
            val debts = nights.map { it.sleepDebt }
            binding.tvMax.text = TimeUtils.formatSignedDuration(debts.max())
            binding.tvMin.text = TimeUtils.formatSignedDuration(debts.min())
            // toLong truncates the mean toward zero, e.g. -1,500.7 ms becomes -1,500.
            binding.tvAvg.text = TimeUtils.formatSignedDuration(debts.average().toLong())

            // The longest night of a day gives its bar, at the day of the week (1..7) or of the month.
            val entries = nights.groupBy {
                if (isWeek) TimeUtils.toCalendar(it.startSleep).get(Calendar.DAY_OF_WEEK).toFloat()
                else TimeUtils.dayOfMonth(it.startSleep)
            }.map { (day, list) ->
                BarEntry(day, list.maxBy { it.getDurationSeconds() }.sleepDebt / 3_600_000f)
            }.sortedBy { it.x }
            val set = BarDataSet(entries, "")
            set.setDrawValues(false)
            // There is one colour per entry, in the same sorted order as the bars. A bar below
            // zero (owed) is orange, and zero or above is green.
            set.colors = entries.map {
                ContextCompat.getColor(context, if (it.y < 0f) R.color.orange else R.color.green)
            }
            val data = BarData(set)
            data.barWidth = if (isWeek) 0.3f else 0.5f
            binding.chart.data = data
            // The line sits at the mean of all nights in hours. For example, debts of -3,600,000
            // and 7,200,000 ms give a mean of 1,800,000 ms, which is 0.5 h.
            val average = LimitLine(debts.average().toFloat() / 3_600_000f)
            average.enableDashedLine(10f, 5f, 0f)
            average.lineColor = ContextCompat.getColor(context, R.color.white)
            // Clearing first keeps rebinding from stacking a new average line onto the old one.
            binding.chart.axisLeft.removeAllLimitLines()
            binding.chart.axisLeft.addLimitLine(average)
            binding.chart.invalidate()
        }
    }
}
