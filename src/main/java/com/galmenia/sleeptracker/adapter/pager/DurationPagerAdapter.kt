/*
 * Draws one sleep-duration bar chart for each pager item, where the item's Int is passed to each
 * SleepEntity's chartPoint to produce that page's points. populateData styles the chart, fills the
 * max, min and average labels, then calls drawChart. drawChart groups the points by weekday or by
 * day of month into 7 or 31 bars, colours them and adds an average line. isWeek and lstSleep are
 * shared adapter state read on every bind, so a page shows the values they hold when it is bound.
 */
package com.galmenia.sleeptracker.adapter.pager

import androidx.constraintlayout.core.state.HourAxisFormatter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.SleepBarChart as SleepBarData
import app.ellatix.SleepEntity
import app.ellatix.SleepPoint
import app.ui.DayAxisFormatter
import app.ui.TimeUtils
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.WeekAxisFormatter
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemChartNoiseBinding
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import java.util.Calendar.DAY_OF_WEEK

class DurationPagerAdapter(
    var isWeek: Boolean,
) :
    BaseRecyclerViewAdapter<ItemChartNoiseBinding, Int>() {

    /**
     * Mapped afresh in every populateData call. An empty list puts each page into its no-data
     * state.
     */
    var lstSleep: List<SleepEntity> = mutableListOf()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_chart_noise
    }

    override fun createHolder(
        binding: ItemChartNoiseBinding,
        viewType: Int,
    ): BaseViewHolder<ItemChartNoiseBinding, Int> {
        return ChartViewHolder(binding)
    }

    inner class ChartViewHolder(val binding: ItemChartNoiseBinding) :
        BaseViewHolder<ItemChartNoiseBinding, Int>(binding) {

        /**
         * Chart styling is reapplied on every bind because a recycled holder may still carry
         * another page's settings and data.
         */
        override fun populateData(position: Int, item: Int) {
            val typeData = item
            super.populateData(position, typeData)

            binding.chart.description.isEnabled = false
            binding.chart.setPinchZoom(false)
            binding.chart.setDrawGridBackground(false)
            binding.chart.setScaleEnabled(false)
            binding.chart.setTouchEnabled(false)
            binding.chart.setDrawBorders(false)
            binding.chart.legend.isEnabled = false
            binding.chart.apply {
                setExtraOffsets(0f, 0f, 0f, 10f)
            }
            binding.chart.viewPortHandler.restrainViewPort(0f, 0f, 0f, 0f)
            binding.chart.setDoubleTapToZoomEnabled(false)
            binding.chart.setHighlightPerTapEnabled(true)

            val xAxis = binding.chart.xAxis
            // A week needs 7 slots, one per Calendar DAY_OF_WEEK value from 1 to 7. A month needs
            // 31, one per possible day of month.
            val xLabelCount = if (isWeek) 7 else 31
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawLabels(true)
            xAxis.granularity = 1f
            xAxis.isGranularityEnabled = true
            xAxis.labelCount = xLabelCount
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.spaceMin = 1f
            xAxis.labelMax = xLabelCount
            // First and last labels are kept from clipping only in month mode, where 31 labels
            // crowd the edges.
            xAxis.setAvoidFirstLastClipping(!isWeek)
            xAxis.resetLabelFormatting()
            xAxis.textColor = ContextCompat.getColor(context, R.color.light_1)
            xAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            val yAxis = binding.chart.axisLeft
            yAxis.labelCount = 5
            yAxis.setDrawTopYLabelEntry(false)
            yAxis.axisMinimum = 0f
            yAxis.setDrawGridLines(true)
            yAxis.setDrawAxisLine(false)
            // The left axis is fixed at 0 to 10 on the scale that bars use, which is value divided
            // by 3600.
            yAxis.axisMaximum = 10f
            yAxis.resetLabelFormatting()
            yAxis.textColor = ContextCompat.getColor(context, R.color.light_1)
            yAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
            yAxis.valueFormatter = HourAxisFormatter()

            val yAxisRight = binding.chart.axisRight
            yAxisRight.isEnabled = false
            yAxisRight.axisMaximum = 20f

            // lstChart has as many points as lstSleep, so it is empty only when lstSleep is empty.
            val lstChart = lstSleep.map { it.chartPoint(typeData) }
            binding.tvNoRecord.setVisibleOrGone(lstChart.isEmpty())
            if (lstChart.isEmpty()) {
                binding.tvMax.text = getString(R.string.all_no_data)
                binding.tvMin.text = getString(R.string.all_no_data)
                binding.tvAvg.text = getString(R.string.all_no_data)
                // A single zero point is drawn so that drawChart's maxBy and minBy have an element
                // to work on. The empty lstSleep then makes the bars transparent.
                drawChart(listOf(SleepPoint(0L, 0L)))
                return
            }

            val maxRecord = lstChart.maxOf { it.value }
            val maxValue = TimeUtils.formatHoursMinutes(maxRecord)
            val minRecord = lstChart.minOf { it.value }
            val minValue = TimeUtils.formatHoursMinutes(minRecord)
            // The average is cut to a whole number, so values 3600 and 3601 average 3600.5 and
            // show as 3600.
            val averageRecord =
                lstChart.map { it.value }.average().toLong()
            val averageValue = TimeUtils.formatHoursMinutes(averageRecord)
            binding.tvMax.text = maxValue
            binding.tvMin.text = minValue
            binding.tvAvg.text = averageValue

            drawChart(lstChart)
        }

        fun createBarEntry(
            i: Int,
            days: Map<Float, List<SleepPoint>>,
            dataMax: Long,
            dataMin: Long,
        ): SleepBarData {
            // Keys are Float because drawChart groups by a float day number, so the lookup must
            // convert i the same way.
            val day = days[i.toFloat()]
            // Several points on one day collapse to their largest value, and only that one is
            // drawn.
            val maxData = day?.maxBy { it.value }?.value
            // Highest day is yellow, lowest light blue, all equal orange
            val color =
                when {
                    dataMax == dataMin -> R.color.orange
                    maxData != null && dataMax == maxData -> R.color.yellow
                    maxData != null && dataMin == maxData -> R.color.light_blue
                    maxData == null -> R.color.transparent
                    else -> R.color.orange
                }
            val entry =
                if (maxData != null) {
                    BarEntry(
                        i.toFloat(),
                        if (maxData == 0.toLong()) {
                            // A zero value gets a small positive height rather than none.
                            0.05f
                        } else {
                            // Dividing by 3600 puts the bar on the left axis scale, so 27000
                            // becomes 7.5.
                            maxData.toFloat() / 3600
                        },
                    )
                } else {
                    // Days without data get y = -1, which lies below the axis minimum of 0.
                    BarEntry(i.toFloat(), -1f)
                }
            return SleepBarData(color, entry)
        }

        fun drawChart(lst: List<SleepPoint>) {
            val leftAxis: YAxis = binding.chart.axisLeft
            var lst2 = listOf<SleepBarData>()
            lst2 =
                if (isWeek) {
                    // Calendar numbers weekdays 1 to 7, matching the loop below, so every weekday
                    // gets a bar even if it has no points.
                    val days =
                        lst
                            .groupBy { TimeUtils.toCalendar(it.time).get(DAY_OF_WEEK).toFloat() } // Map Day -> Data
                    // maxBy throws on an empty list, which is why populateData never passes one
                    // in.
                    val dataMax = lst.maxBy { it.value }.value
                    val dataMin = lst.minBy { it.value }.value
                    buildList {
                        for (i in 1..7) {
                            // Initial List Enter Data
                            val barEntry = createBarEntry(i, days, dataMax, dataMin)
                            add(barEntry)
                        }
                    }
                } else {
                    val days =
                        lst
                            .groupBy { TimeUtils.dayOfMonth(it.time).toFloat() } // Map Day -> Data
                    val dataMax = lst.maxBy { it.value }.value
                    val dataMin = lst.minBy { it.value }.value
                    buildList {
                        for (i in 1..31) {
                            // Initial List Enter Data
                            add(createBarEntry(i, days, dataMax, dataMin))
                        }
                    }
                }

            // Entries and colours are split from the same ordered list, so the colour at each
            // index belongs to the bar at that index.
            val entries = lst2.map { it.entry }
            val colorsLst = lst2.map { it.color }
            val maxVale = entries.maxBy { it.y }.y.toLong()
            val minValue = lst.minBy { it.value }.value
            val max = 3600f
            var barDataSet: BarDataSet
            BarDataSet(entries, "").apply {
                barDataSet = this
                setDrawValues(false)
                axisDependency = YAxis.AxisDependency.LEFT
                isHighlightEnabled = true
                setDrawIcons(false)

                // This check uses lstSleep rather than lst, because in the no-data case lst holds
                // the placeholder point.
                if (lstSleep.isEmpty()) {
                    leftAxis.axisMinimum = 0f
                    color = ContextCompat.getColor(context, R.color.transparent)
                    return@apply
                }
                colors = colorsLst.map { ContextCompat.getColor(context, it) }
            }

            val data = BarData(barDataSet)
            // Narrower bars for 7 slots and wider bars for 31.
            data.barWidth = if (isWeek) 0.3f else 0.5f
            binding.chart.data = data
            binding.chart.setFitBars(false)
            binding.chart.invalidate()
            binding.chart.xAxis.valueFormatter = if (isWeek) WeekAxisFormatter() else DayAxisFormatter()

            // The average uses the same divide-by-3600 scale as the bars. Days without data are
            // not counted, because it averages the points rather than the bars.
            val average = lst.map { it.value }.average().toFloat() / max
            val limitAverage = LimitLine(average)
            limitAverage.disableLabel()
            limitAverage.lineColor = ContextCompat.getColor(context, R.color.white)
            // Clearing old lines first keeps a recycled chart from gathering one average line per
            // bind.
            binding.chart.axisLeft.removeAllLimitLines()
            binding.chart.axisLeft.addLimitLine(limitAverage)
            // Forced label count
            binding.chart.xAxis.setLabelCount(if (isWeek) 8 else 31, true)
        }
    }
}
