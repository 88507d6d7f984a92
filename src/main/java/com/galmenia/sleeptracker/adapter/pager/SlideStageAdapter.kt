/*
 * Binds each sleep record to a row holding a line chart of its sleep phases. populateData first
 * styles the chart and its axes, then parses the record's sleepPhase JSON with Gson into points,
 * keeps half of them and turns each into an Entry of timestamp and value. Those entries become a
 * filled cubic line whose X range is pinned to the first and last timestamps. The left axis is
 * fixed to 0..1 and drawn by YAxisLabelRenderer with SleepStageAxisFormatter labels. A
 * ChartHighlightTask is posted last, after the data is set and the chart invalidated.
 */
package com.galmenia.sleeptracker.adapter.pager

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis

import androidx.constraintlayout.core.state.SleepStageAxisFormatter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemSleepStageBinding

import app.ellatix.SleepEntity
import com.galmenia.sleeptracker.base.SleepPointListType
import com.google.gson.Gson

import kotlin.math.abs

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import com.github.mikephil.charting.utils.Utils


import app.chart.ChartHighlightTask

import util.AxisFormatter
import app.ui.YAxisLabelRenderer
import app.ui.ViewExtensions.setVisibleOrGone

class SlideStageAdapter : BaseRecyclerViewAdapter<ItemSleepStageBinding, SleepEntity>() {
    override fun createHolder(binding: ItemSleepStageBinding, viewType: Int): BaseViewHolder<ItemSleepStageBinding, SleepEntity> {
        return SlideStageViewHolder(binding)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return  R.layout.item_sleep_stage
    }

    inner class SlideStageViewHolder(val binding: ItemSleepStageBinding) : BaseViewHolder<ItemSleepStageBinding, SleepEntity>(binding) {

        override fun populateData(position: Int, t: SleepEntity) {
            super.populateData(position, t)
            binding.chart.run {
                setDrawGridBackground(false)
                description.isEnabled = false
                setTouchEnabled(false)
                isDragEnabled = true
                setScaleEnabled(false)
                setPinchZoom(true)
                renderer.paintRender
                height
                width
                xAxis.run {
                    setAvoidFirstLastClipping(false)
                    setPosition(XAxis.XAxisPosition.BOTTOM)
                    setDrawLabels(true)
                    setLabelCount(3)
                    textColor = -1
                    setDrawAxisLine(false)
                    setDrawGridLines(false)
                    setCenterAxisLabels(true)
                    isGranularityEnabled = true
                    limitLines.clear()
                    textColor = ContextCompat.getColor(context, R.color.light_1)
                    typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
                }
                axisLeft.run {
                    // The left axis is pinned to 0..1 whatever the data holds, and axisRange is
                    // set by hand to 1 - 0 = 1 to match the custom maximum.
                    setAxisMinimum(0F)
                    isCustomAxisMax = true
                    axisMaximum = 1f
                    axisRange = abs(1F - axisMinimum)

                    textColor = -1
                    setDrawGridLines(true)
                    setCenterAxisLabels(true)
                    setDrawAxisLine(false)
                    textSize = 10f
                    setLabelCount(4)
                    // The second call keeps the count of 4 but passes force = false, so the
                    // library may pick fewer, rounder label positions.
                    setLabelCount(labelCount, false)
                    limitLines.clear()

                    textColor = ContextCompat.getColor(context, R.color.light_1)
                    typeface = ResourcesCompat.getFont(context, R.font.inter_medium)
                    gridColor = ContextCompat.getColor(context, R.color.light_3_20)
                    axisLineColor = ContextCompat.getColor(context, R.color.light_1)
                    valueFormatter = SleepStageAxisFormatter()
                }
                // Replaces the default left-axis renderer, using the chart's own viewport handler
                // and left transformer so labels line up with the plotted values.
                setRendererLeftYAxis(YAxisLabelRenderer(viewPortHandler, axisLeft, getTransformer(YAxis.AxisDependency.LEFT)))

                axisRight.run {
                    isEnabled = false
                    textSize = 20f
                }
                invalidate()
            }

            // Malformed JSON, or a null result from Gson, throws inside the block and yields an
            // empty list, which shows tvNoRecord and skips the X range below.
            val data: List<SleepTimeDataPoint> = try {
                val jsonResult = t.sleepPhase
                val type = SleepPointListType().type
                val jsonElement: List<SleepTimeDataPoint> = Gson().fromJson(jsonResult, type)
                // Keep every second point
                val sampledData = jsonElement.toMutableList().filterIndexed { index, _ -> index % 2 == 0 }
                // Indices 0, 2, 4 … survive, so five stored points chart as three.
                sampledData
            } catch (e: java.lang.Exception) {
                arrayListOf()
            }

            binding.chart.renderer.paintRender
            binding.chart.height
            binding.tvNoRecord.setVisibleOrGone(data.isNullOrEmpty())

            // Timestamps become X and phase values Y, in stored order; first() and last() below
            // are taken as the range ends.
            val chartData: List<Entry> = data.map { Entry(it.timestamp.toFloat(), it.value.toFloat()) }
            val xAxis: XAxis = binding.chart.xAxis
            val oNegativeGravity = LineDataSet(chartData).run{
                setDrawIcons(false)
                // A cubic Bézier at intensity 0.4 smooths between points, with a light blue fill
                // at alpha 30 of 255 and no circles, values or highlight.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                cubicIntensity = 0.4f
                setDrawFilled(true)
                setDrawCircles(false)
                setDrawValues(false)
                lineWidth = Utils.convertDpToPixel(2F)
                circleRadius = 0f
                setValueTextSize(0f)
                fillAlpha = 30
                fillColor = ContextCompat.getColor(context, R.color.light_blue)
                isHighlightEnabled = false
                this
            }
            val lineData = LineData(oNegativeGravity)
            // With no points the X bounds keep their earlier values and the chart gets an empty
            // LineData.
            if (data.isNullOrEmpty().not()) {
                // Set the X-axis range using the data's first and last timestamps
                xAxis.axisMinimum = chartData.first().x
                xAxis.axisMaximum = chartData.last().x
            }

            // The formatter is built from the current minimum, so it must come after the bounds
            // are set above.
            xAxis.valueFormatter = AxisFormatter(xAxis.axisMinimum)
            binding.chart.data = lineData

            binding.chart.invalidate()
            // Posted to the chart's queue, so the task runs after this bind and invalidate have
            // returned.
            binding.chart.post(ChartHighlightTask(0, this@SlideStageViewHolder))
        }
    }
}
