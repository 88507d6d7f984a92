/*
 * Renders one chart page per item, laid out for a week or a month depending on isWeek. Each bound
 * item is an Int mode. populateData styles the chart, turns every entry of the shared lstSleep
 * into a SleepPoint through chartPoint with that mode, fills the latest, earliest and average text
 * views, and then calls updateChart. Times are handled as minutes of day, and unless the mode is
 * 2, values below minute 240 are moved forward by 1440 so they sort after evening times.
 * updateChart plots one entry per day, with time on the x axis and the day on the y axis.
 */
package com.galmenia.sleeptracker.adapter.pager

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.ellatix.SleepEntity
import app.ellatix.SleepPoint

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemChartBedTimeBinding

import java.util.Calendar

import app.ui.WeekAxisFormatter as ChartBedtimWeekValueFormatter
import app.ui.DayAxisFormatter as ChartHoursMonthValueFormatter
import app.ui.ChartXAxisFormatter
import app.ui.DensityUtils
import app.ui.TimeUtils
import app.ui.ViewExtensions.setVisibleOrGone

/**
 * isWeek chooses between seven weekday rows and 31 day-of-month rows, and it is read on every
 * bind.
 */
class BedTimePagerAdapter(var isWeek: Boolean) :
  BaseRecyclerViewAdapter<ItemChartBedTimeBinding, Int>() {
  /**
   * Every page shares this list, and both populateData and updateChart read it at bind time, so it
   * must be assigned before pages are bound.
   */
  var lstSleep: List<SleepEntity> = ArrayList()

  override fun getLayoutRes(position: Int): Int {
    return R.layout.item_chart_bed_time
  }

  override fun createHolder(
    binding: ItemChartBedTimeBinding,
    viewType: Int
  ): BaseViewHolder<ItemChartBedTimeBinding, Int> {
    return BedTimeViewHolder(binding)
  }

  /**
   * populateData configures the axes and then calls updateChart, which draws into the same chart
   * and depends on that configuration.
   */
  inner class BedTimeViewHolder(val itemBinding: ItemChartBedTimeBinding) :
    BaseViewHolder<ItemChartBedTimeBinding, Int>(itemBinding) {
    /**
     * data is the mode passed to chartPoint; the value 2 turns off the past-midnight shift below.
     */
    override fun populateData(position: Int, data: Int) {
      super.populateData(position, data)
      itemBinding.chart.setDrawGridBackground(false)
      itemBinding.chart.description.isEnabled = false
      itemBinding.chart.setTouchEnabled(false)
      itemBinding.chart.isDragEnabled = true
      itemBinding.chart.setScaleEnabled(false)
      itemBinding.chart.setPinchZoom(true)
      val xAxis = itemBinding.chart.xAxis
      xAxis.isEnabled = true
      xAxis.granularity = 0f
      xAxis.position = XAxis.XAxisPosition.BOTTOM
      xAxis.granularity = 0f
      xAxis.setDrawGridLines(true)
      xAxis.setLabelCount(5)
      xAxis.textColor = -1
      xAxis.setAvoidFirstLastClipping(true)
      xAxis.setDrawAxisLine(true)
      xAxis.textSize = 10f
      // In week mode the x axis is hidden, but updateChart still sets its bounds and limit line.
      xAxis.isEnabled = !isWeek
      xAxis.valueFormatter = ChartXAxisFormatter()
      xAxis.setDrawLabels(true)
      xAxis.textColor = ContextCompat.getColor(context, R.color.light_1)
      xAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
      // Days sit on the vertical axis, with 7 rows for a week and 31 for a month.
      val labelCount = if (isWeek) 7 else 31
      val leftAxis = itemBinding.chart.axisLeft
      leftAxis.isEnabled = true
      leftAxis.granularity = 0.1f
      leftAxis.isCustomAxisMax = true
      // The extra half unit keeps the top day row off the chart edge, and axisRange is set to
      // match the new maximum.
      leftAxis.axisMaximum = labelCount + 0.5f
      leftAxis.axisRange =
        Math.abs(labelCount + 0.5f - leftAxis.axisMinimum)
      leftAxis.textColor = -1
      leftAxis.setDrawGridLines(false)
      leftAxis.setDrawLabels(!isWeek)
      leftAxis.setDrawZeroLine(false)
      leftAxis.setLabelCount(labelCount)
      leftAxis.setDrawTopYLabelEntry(false)
      leftAxis.setDrawLabels(true)
      leftAxis.textColor = ContextCompat.getColor(context, R.color.light_1)
      leftAxis.typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
      leftAxis.gridColor = ContextCompat.getColor(context, R.color.light_1)
      leftAxis.zeroLineColor = ContextCompat.getColor(context, R.color.light_1)
      leftAxis.textSize = 10f
      leftAxis.valueFormatter =
        if (isWeek) ChartBedtimWeekValueFormatter() else ChartHoursMonthValueFormatter()
      val rightYAxis = itemBinding.chart.axisRight
      rightYAxis.isEnabled = false
      itemBinding.chart.invalidate()
      // One SleepPoint is built per stored sleep, in lstSleep order, using the current mode.
      val all = ArrayList<SleepPoint>(lstSleep.size)
      for (sleep in lstSleep) {
        all.add(sleep.chartPoint(data))
      }
      val isBedArrange = data == 2
      if (all.isEmpty()) {
        itemBinding.tvMax.text = getString(R.string.all_no_data)
        itemBinding.tvMin.text = getString(R.string.all_no_data)
        itemBinding.tvAvg.text = getString(R.string.all_no_data)
        // With no data, these three placeholder values (0, 6 and 12 hours in milliseconds, all
        // with time 0) keep the max and min calls in updateChart off an empty list. No entries are
        // plotted because lstSleep is empty, but the placeholders still set the x-axis bounds and
        // the average line.
        val times = arrayOf(0L * 60 * 60 * 1000, 6L * 60 * 60 * 1000, 12L * 60 * 60 * 1000)
        val one = ArrayList<SleepPoint>(times.size)
        for (i in times) {
          one.add(SleepPoint(0L, i))
        }
        updateChart(one, false)
      } else {
        // With offset 240, a value of 90 becomes 1530 and so counts as later than 1380. With
        // offset 0 nothing is shifted.
        val offset = if (isBedArrange) 0 else 240
        val testList = ArrayList<Float>(all.size)
        for (i in all) {
          testList.add(TimeUtils.minutesOfDay(i.value))
        }
        val testList2 = ArrayList<Float>(testList.size)
        for (i in testList) {
          var j = i
          // times before the offset belong to the following day
          if (j < offset) {
            j += 24 * 60
          }
          testList2.add(j)
        }
        // Max, min and average cover all points, and shifted values above 1440 go to
        // formatMinuteOfDay unchanged. The average is truncated, so 1380 and 1531 give 1455.
        val maxTime = TimeUtils.formatMinuteOfDay(testList2.max().toInt())
        val minTime = TimeUtils.formatMinuteOfDay(testList2.min().toInt())
        val avgTime = TimeUtils.formatMinuteOfDay(testList2.average().toInt())
        itemBinding.tvMax.text = maxTime
        itemBinding.tvMin.text = minTime
        itemBinding.tvAvg.text = avgTime
        updateChart(all, isBedArrange)
      }
    }

    /**
     * Groups points by day and plots the first point of each day. It then sets the x-axis bounds
     * and a dashed average line from all points, and highlights the latest and earliest entries.
     */
    fun updateChart(list: ArrayList<SleepPoint>, isBedArrange: Boolean) {
      val xAxis = itemBinding.chart.xAxis
      // The no-record label follows lstSleep rather than list, so it still shows when placeholder
      // points are passed in.
      itemBinding.tvNoRecord.setVisibleOrGone(lstSleep.isEmpty())
      val hash = hashMapOf<Float, List<SleepPoint>?>()
      val points = arrayListOf<Entry>()
      if (this@BedTimePagerAdapter.isWeek) {
        if (lstSleep.isNotEmpty()) {
          hash.clear()
          for (i in list) {
            // DAY_OF_WEEK runs from 1 to 7, which matches the loop below and the 7-row left axis.
            // Keys are floats so both modes can share the map.
            val index = TimeUtils.toCalendar(i.time).get(Calendar.DAY_OF_WEEK).toFloat()
            hash[index] = hash[index] ?: arrayListOf()

            (hash[index] as ArrayList<SleepPoint>).add(i)
          }
          val offset = if (isBedArrange) 0 else 240
          for (day in 1..7) {
            val pointsDay = hash[day.toFloat()]
            // Only the first point of a day is plotted, not an average; a day with no points gets
            // no entry.
            val avgTime = pointsDay?.firstOrNull()?.value?.let { TimeUtils.minutesOfDay(it) }
            avgTime?.let {
              var realAvgTime = it
              if (realAvgTime < offset) {
                realAvgTime += 24 * 60
              }
              // x is the shifted minute and y is the day row.
              points.add(Entry(realAvgTime.toFloat(), day.toFloat()))
            }
          }
        }
      } else {
        if (lstSleep.isNotEmpty()) {
          hash.clear()
          for (i in list) {
            // Keys run from 1 to 31, and the loop visits every day, so shorter months just leave
            // the top rows empty.
            val index = TimeUtils.dayOfMonth(i.time)
            hash[index] = hash[index] ?: arrayListOf()
            (hash[index] as ArrayList<SleepPoint>).add(i)
          }
          val offset = if (isBedArrange) 0 else 240
          for (day in 1..31) {
            val pointsDay = hash[day.toFloat()]
            val avgTime = pointsDay?.firstOrNull()?.value?.let { TimeUtils.minutesOfDay(it) }
            avgTime?.let {
              var realAvgTime = it
              if (realAvgTime < offset) {
                realAvgTime += 24 * 60
              }
              points.add(Entry(realAvgTime.toFloat(), day.toFloat()))
            } ?: run {
              val pos = if (day % 5 == 0) day else null
            }
          }
        }
      }
      // All points in list are included here, several per day if present, so the bounds and
      // average can use points that are not drawn.
      val offset = if (isBedArrange) 0 else 240
      val points2 = ArrayList<Float>(list.size)
      for (i in list) {
        points2.add(TimeUtils.minutesOfDay(i.value))
      }
      val tempPoints2 = ArrayList<Float>(points2.size)
      for (i in points2) {
        var j = i
        if (j < offset) {
          j += 24 * 60
        }
        tempPoints2.add(j)
      }
      val tempSorted = tempPoints2.sorted()
      val max = tempSorted.max()
      val min = tempSorted.min()
      val color1 = arrayListOf<Int>()
      // This leaves one hour of margin on each side: shifted values from 1320 to 1530 give an axis
      // from 1260 to 1590.
      xAxis.axisMinimum = tempSorted.min() - 60f
      xAxis.axisMaximum = tempSorted.max() + 60f
      val avg = tempPoints2.average()
      points.forEach {
        if (lstSleep.isEmpty()) {
          color1.add(R.color.transparent)
        } else {
          // With fewer than two entries, or with every point at the same time, all circles are
          // light blue. Otherwise only entries exactly equal to the overall latest (green) or
          // earliest (orange) value are visible.
          if (points.size < 2 || min == max) {
            color1.add(R.color.light_blue)
          } else {
            if (it.x == max) {
              color1.add(R.color.green)
            } else if (it.x == min) {
              color1.add(R.color.orange)
            } else {
              color1.add(R.color.transparent)
            }
          }
        }
      }
      val set1 = LineDataSet(points)
      set1.lineWidth = DensityUtils.dpToPx(context, 1f)
      // The connecting line is transparent in the same cases that make every circle light blue.
      set1.color = ContextCompat.getColor(
        context,
        if (points.size < 2 || min == max)
          R.color.transparent
        else
          R.color.light_blue
      )
      set1.circleRadius = DensityUtils.dpToPx(context, 4f)
      set1.setDrawCircleHole(true)
      set1.setDrawValues(false)
      set1.valueTextSize = 0f
      set1.circleColors = color1.map { i ->
        ContextCompat.getColor(context, i)
      }
      val data = LineData(set1)
      xAxis.setLabelCount(4)
      // The dashed line sits at the mean of all shifted values, for example 1455 for 1380 and
      // 1530.
      val ll1 = LimitLine(avg.toFloat())
      ll1.enableDashedLine(10f, 5f, 0f)
      ll1.lineColor = ContextCompat.getColor(context, R.color.white)
      // Clearing old limit lines first stops repeated binds from stacking average lines on the
      // reused axis.
      xAxis.removeAllLimitLines()
      xAxis.addLimitLine(ll1)
      itemBinding.chart.data = data
      itemBinding.chart.invalidate()
    }
  }
}
