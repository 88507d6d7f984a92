package com.galmenia.sleeptracker.adapter.pager

import OooOoOo.kr
import OooOoOo.sr

import androidx.constraintlayout.core.state.c_2
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemSleepStageBinding

import app.ellatix.SleepEntity
import entity.SleepPointTypeToken

import kotlin.math.abs

import oOoOoOo.e00
import oOoOoOo.f00
import oOoOoOo.rz

import ooooOOo.y90

import q0.g_2

import app.chart.ChartHighlightTask

import util.AxisFormatter
import app.ui.YAxisLabelRenderer
import util.setVisibleOrGone

/**
 * Binds each SleepEntity to one page holding a line chart of its sleep phases.
 */
class SlideStageAdapter : BaseRecyclerViewAdapter<ItemSleepStageBinding, SleepEntity>() {
    override fun createHolder(binding: ItemSleepStageBinding, viewType: Int): BaseViewHolder<ItemSleepStageBinding, SleepEntity> {
        return SlideStageViewHolder(binding)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return  R.layout.item_sleep_stage
    }

    /**
     * Every chart setting is applied again on each bind, so a reused page view is always fully
     * reconfigured before its new data is set.
     */
    inner class SlideStageViewHolder(val binding: ItemSleepStageBinding) : BaseViewHolder<ItemSleepStageBinding, SleepEntity>(binding) {

        override fun populateData(position: Int, t: SleepEntity) {
            super.populateData(position, t)
            binding.chart.run {
                setDrawGridBackground(false)
                description.ooooooo = false
                setTouchEnabled(false)
                isDragEnabled = true
                setScaleEnabled(false)
                setPinchZoom(true)
                renderer.paintRender
                height
                width
                xAxis.run {
                    OooOoOo = false
                    oOoOoOo = 2
                    OoOoOoo = true
                    OooOooo(3)
                    OoOoooo = -1
                    ooOoOoo = false
                    OOooOoo = false
                    oOOoOoo = true
                    OoooOoo = true
                    ooooooo()
                    OoOoooo = ContextCompat.getColor(context, R.color.light_1)
                    OOooooo = ResourcesCompat.getFont(context, R.font.inter_medium)
                }
                axisLeft.run {
                    oOOooOo = false
                    oooOooo(0F)
                    oOOOOoo = true
                    OOOOOoo = 1f
                    OooooOo = abs(1F - oooooOo)

                    OoOoooo = -1
                    OOooOoo = true
                    oOOoOoo = true
                    ooOoOoo = false
                    oOooooo()
                    OOooooo(10f)
                    OooOooo(4)
                    oOooOoo = false
                    ooooooo()

                    OoOoooo = ContextCompat.getColor(context, R.color.light_1)
                    OOooooo = ResourcesCompat.getFont(context, R.font.inter_medium)
                    OOOoooo = ContextCompat.getColor(context, R.color.light_3_20)
                    OooOooo = ContextCompat.getColor(context, R.color.light_1)
                    oOOoooo = c_2()
                }
                setRendererLeftYAxis(YAxisLabelRenderer(viewPortHandler, axisLeft, Ooooooo(sr.ooooooo.LEFT)))

                axisRight.run {
                    ooooooo = false
                    OOooooo(20f)
                }
                legend.run {
                    OOoOooo = 6
                }
                invalidate()
            }

            // Any parse failure falls back to an empty list, so a malformed sleepPhase shows the
            // no-record view instead of failing the bind.
            val data: List<SleepTimeDataPoint> = try {
                val jsonResult = t.sleepPhase
                val type = SleepPointTypeToken().Ooooooo
                val jsonElement: List<SleepTimeDataPoint> = g_2().Ooooooo(jsonResult, type)
                // Keep every second point
                val sampledData = jsonElement.toMutableList().filterIndexed { index, _ -> index % 2 == 0 }
                // Only even indices remain: 5 parsed points become 3 (indices 0, 2, 4), and a
                // single point stays as it is.
                sampledData
            } catch (e: java.lang.Exception) {
                arrayListOf()
            }

            binding.chart.renderer.paintRender
            binding.chart.height
            // With no points the empty label shows, but the chart is still given an empty data set
            // below.
            binding.tvNoRecord.setVisibleOrGone(data.isNullOrEmpty())

            // Each point's timestamp becomes x and its value, as a float, becomes y.
            val chartData: List<rz> = data.map { rz(it.timestamp, it.value.toFloat()) }
            val xAxis: kr = binding.chart.xAxis
            val oNegativeGravity = f00(chartData).run{
                oOoOooo = false
                OOoOOoo = 3
                oooooOo = 0.4f
                oOoOOoo = true
                oOoooOo = false
                OooOooo = false
                OooOOoo = y90.oOooooo(2F)
                oooOooo = 0f
                OOOoooo = 0f
                oooOOoo = 30
                OOOoOoo = ContextCompat.getColor(context, R.color.light_blue)
                OoOoOoo = false
                this
            }
            val lineData = e00(oNegativeGravity)
            // This guard is required because first() and last() throw on an empty list.
            if (data.isNullOrEmpty().not()) {
                // Set the X-axis range using the data's first and last timestamps
                xAxis.oooooOo = chartData.first().ooooOoo
                xAxis.OOOOOoo = chartData.last().ooooOoo
            }

            // The formatter takes the value just assigned from the first point, so this must stay
            // after the range block; with no data it gets whatever the axis already held.
            xAxis.oOOoooo = AxisFormatter(xAxis.oooooOo)
            binding.chart.data = lineData

            binding.chart.invalidate()
            // Posted rather than run now, so the highlight task runs after this bind returns and
            // behind the invalidate queued above.
            binding.chart.post(ChartHighlightTask(0, this@SlideStageViewHolder))
        }
    }
}
