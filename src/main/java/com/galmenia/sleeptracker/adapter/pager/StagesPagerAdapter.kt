/*
 * Fills a summary row for each sleep record: time in bed, clock times for going to bed and waking,
 * the noise value with a dB suffix, and time asleep and asleep-after, formatted through TimeUtils
 * or the entity itself.
 */
package com.galmenia.sleeptracker.adapter.pager

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemSleepEntityBinding

import app.ellatix.SleepEntity

import app.ui.TimeUtils

class StagesPagerAdapter : BaseRecyclerViewAdapter<ItemSleepEntityBinding, SleepEntity>() {
    override fun createHolder(binding: ItemSleepEntityBinding, viewType: Int): BaseViewHolder<ItemSleepEntityBinding, SleepEntity> {
        return StagesViewHolder(binding)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_sleep_entity
    }

    inner class StagesViewHolder(val binding: ItemSleepEntityBinding) : BaseViewHolder<ItemSleepEntityBinding, SleepEntity>(binding) {
        override fun populateData(position: Int, t: SleepEntity) {
            super.populateData(position, t)
            binding.tvInBed.text = t.formatDuration()
            binding.tvWentBed.text = TimeUtils.formatClock(t.startSleep)
            binding.tvWakeup.text = TimeUtils.formatClock(t.wakeUp)
            binding.tvNoise.text = "${t.noise} dB"
            // Time asleep is the sum of the deep, light and REM values, e.g. 90 + 200 + 60 = 350,
            // formatted as hours and minutes.
            binding.tvAsleep.text = TimeUtils.formatHoursMinutes(t.deepSleep + t.lightSleep + t.rem)
            binding.tvAsleepAfter.text = TimeUtils.formatHoursMinutes(t.sleepAfter)
        }
    }
}
