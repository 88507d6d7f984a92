/*
 * Shows sleep noise as bar charts, one chart per pager page, using the adapter's shared isWeek
 * flag and lstSleep list rather than the bound Int item. Binding a page first sets up the chart's
 * axes and styling. It then fills the max, min and average texts from every record's noise and
 * calls drawChart. drawChart builds one bar per weekday or per day of the month, colours the
 * highest and lowest bars, and adds a dashed line at the average noise. lstSleep has to be
 * assigned before pages bind, because each bind reads it again.
 */
package com.galmenia.sleeptracker.adapter.pager

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemChartNoiseBinding
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import app.ellatix.SleepEntity
import app.ui.DayAxisFormatter
import app.ui.TimeUtils
import app.ui.WeekAxisFormatter
import app.ui.ViewExtensions.setVisibleOrGone
import java.util.Calendar

class NoisePagerAdapter(
    var isWeek: Boolean
) :
    BaseRecyclerViewAdapter<ItemChartNoiseBinding, Int>() {

    /**
     * Shared by all pages; each holder reads it at bind time, so assigning a new list has no
     * effect on pages that are already bound.
     */
    var lstSleep: List<SleepEntity> = ArrayList()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_chart_noise
    }

    override fun createHolder(binding: ItemChartNoiseBinding, viewType: Int)
            : BaseViewHolder<ItemChartNoiseBinding, Int> {
        return NoiseChartHolder(binding)
    }


    /**
     * Inner so that it can read isWeek and lstSleep from the adapter.
     */
    inner class NoiseChartHolder(val binding: ItemChartNoiseBinding) :
        BaseViewHolder<ItemChartNoiseBinding, Int>(binding) {

        override fun populateData(position: Int, data: Int) {
            super.populateData(position, data)
            binding.tvMaxTitle.text = getString(R.string.label_max)
            binding.tvMinTitle.text = getString(R.string.label_min)

            binding.chart.description.isEnabled = false
            binding.chart.setPinchZoom(false)
            binding.chart.setDrawGridBackground(false)
            binding.chart.setScaleEnabled(false)
            binding.chart.setTouchEnabled(false)
            binding.chart.setDrawBorders(false)
            binding.chart.legend.isEnabled = false

            binding.chart.setExtraOffsets(0f, 0f, 0f, 10f)
            binding.chart.viewPortHandler.restrainViewPort(0f, 0f, 0f, 0f)
            binding.chart.isDoubleTapToZoomEnabled = false
            binding.chart.isHighlightPerTapEnabled = true

            // This count sets both the number of x labels and the x maximum, so a week uses 7 and
            // a month uses 31.
            val dayCount = if (isWeek) 7 else 31
            val xAxis = binding.chart.xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawLabels(true)
            xAxis.setDrawGridLines(true)
            xAxis.setDrawAxisLine(false)
            xAxis.labelCount = dayCount
            xAxis.axisMaximum = dayCount.toFloat()
            xAxis.granularity = 1f
            xAxis.resetAxisRange()
            xAxis.setAvoidFirstLastClipping(false)

            xAxis.setCenterAxisLabels(!isWeek)
            xAxis.textColor =
                ContextCompat.getColor(context, R.color.light_1)
            xAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)


            val yAxis = binding.chart.axisLeft
            yAxis.axisMinimum = 0f
            yAxis.labelCount = 5
            yAxis.setDrawGridLines(false)
            yAxis.setDrawLabels(true)
            yAxis.setDrawZeroLine(false)
            yAxis.axisMaximum = 10f
            yAxis.resetAxisRange()
            yAxis.textColor =
                ContextCompat.getColor(context, R.color.light_1)
            yAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)


            val yAxisRight = binding.chart.axisRight
            yAxisRight.isEnabled = false
            yAxisRight.axisMaximum = 20f


            val lstNoise = lstSleep.map { it.noise }
            val dB = getString(R.string.label_db)
            // The no-record text is visible only when there are no records, and it is gone
            // otherwise.
            binding.tvNoRecord.setVisibleOrGone(lstNoise.isEmpty())

            if (lstNoise.isEmpty()) {
                binding.tvMax.text = getString(R.string.all_no_data)
                binding.tvMin.text = getString(R.string.all_no_data)
                binding.tvAvg.text = getString(R.string.all_no_data)
                // A placeholder entity stands in for the data so that drawChart still gets entries
                // to lay out; because lstSleep is empty, drawChart paints these bars transparent.
                drawChart(listOf(SleepEntity(startSleep = 0L)))
                return
            }

            // max and min cannot throw here, because the empty case returned above.
            val max = lstNoise.max()
            val min = lstNoise.min()
            // The average is truncated rather than rounded, so 42.7 is shown as 42.
            val avg = lstNoise.average().toInt()

            binding.tvMax.text = "$max $dB"
            binding.tvMin.text = "$min $dB"
            binding.tvAvg.text = "$avg $dB"

            drawChart(lstSleep)
        }

        fun drawChart(list: List<SleepEntity>) {
            // One bar per day, taken from the longest sleep of that day
            val values = mutableListOf<BarEntry>()
            if (isWeek) {
                // Keys are Calendar DAY_OF_WEEK values (1 to 7) stored as Float so that they match
                // the Float lookups in the loop.
                val sleepsByDay = list.groupBy {
                    TimeUtils.toCalendar(it.startSleep).get(Calendar.DAY_OF_WEEK).toFloat()
                }
                for (dayIndex in 1..7) {
                    val dayOfWeek = dayIndex.toFloat()
                    // If several sleeps share the longest duration, maxBy keeps the first one.
                    val noiseDb = sleepsByDay[dayOfWeek]?.maxBy { it.getDurationSeconds() }?.noise
                    // A weekday with no record and a weekday recorded at 0 both give a 0 bar, so
                    // every week chart has exactly 7 entries.
                    val noiseValue = if (noiseDb != null && noiseDb != 0) noiseDb.toFloat() else 0f
                    values.add(BarEntry(dayOfWeek, noiseValue))
                }
            } else {
                val sleepsByDay = list.groupBy { TimeUtils.dayOfMonth(it.startSleep) }
                for (dayIndex in 1..31) {
                    val dayOfMonth = dayIndex.toFloat()
                    val noiseDb = sleepsByDay[dayOfMonth]?.maxBy { it.getDurationSeconds() }?.noise
                    // A recorded day always gets a bar, even at 0. Empty days get a bar only on
                    // days 1, 6, 11, 16, 21, 26 and 31, so values always holds at least 7 entries.
                    if (noiseDb != null) {
                        val noiseValue = if (noiseDb == 0) 0f else noiseDb.toFloat()
                        values.add(BarEntry(dayOfMonth, noiseValue))
                    } else if (dayIndex % 5 == 1) {
                        // Days without a record only get an empty bar every fifth day
                        values.add(BarEntry(dayOfMonth, 0f))
                    }
                }
            }


            val set1: BarDataSet
            set1 = BarDataSet(values, "")
            set1.setDrawValues(false)
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.isHighlightEnabled = true
            set1.setDrawIcons(false)
            // values is never empty in either mode, so this maxBy cannot throw.
            val maxValue = values.maxBy { it.y }.y
            // This is the smallest bar above zero, or null when every bar is 0.
            val minValue = values.mapNotNull { value ->
                value.takeIf { it.y > 0f }
            }.minByOrNull { it.y }?.y
            val arr = mutableListOf<Int>()

            // This checks the adapter's lstSleep rather than list, which is how the placeholder
            // chart from populateData is recognised.
            if (lstSleep.isEmpty()) {
                set1.color = ContextCompat.getColor(context, R.color.transparent)
            } else {
                // Highest bar yellow, lowest non-zero bar light blue, the rest orange
                values.map { it.y }.forEach {
                    // If the highest and lowest positive bars are equal (for example one day at 40
                    // dB), every bar is orange. Otherwise, bars 0, 30 and 50 are coloured orange,
                    // light blue and yellow, and every bar tied with the max is yellow.
                    when {
                        minValue != null && maxValue == minValue -> arr.add(R.color.orange)
                        it == maxValue -> arr.add(R.color.yellow)
                        it == minValue -> arr.add(R.color.light_blue)
                        else -> arr.add(R.color.orange)
                    }
                }
                // Colour resource ids become colour ints in the same order as the entries, so
                // colour i belongs to bar i.
                val lsColor = arr.map { color ->
                    ContextCompat.getColor(context, color)
                }
                set1.colors = lsColor
            }
            val data = BarData(set1)
            data.barWidth = if (isWeek) 0.3f else 0.5f
            binding.chart.setData(data)
            binding.chart.setFitBars(false)
            binding.chart.invalidate()
            val xAxis = binding.chart.xAxis
            xAxis.valueFormatter = if (isWeek) WeekAxisFormatter() else DayAxisFormatter()
            val lstNoise = list.map { it.noise }
            // The average covers every record in list, including zeros and days that have no bar.
            val average = lstNoise.average().toFloat()
            val ll1 = LimitLine(average)
            ll1.enableDashedLine(10f, 10f, 0f)
            ll1.textColor = ContextCompat.getColor(context, R.color.white)
            // The old limit lines are removed first so that rebinding a holder does not stack
            // several average lines.
            binding.chart.axisLeft.removeAllLimitLines()
            binding.chart.axisLeft.addLimitLine(ll1)
            // A week chart allows 8 x units to be visible, and a month chart allows all 31 days.
            binding.chart.setVisibleXRangeMaximum((if (isWeek) 8 else 31).toFloat())
        }
    }

}
