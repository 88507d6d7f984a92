/*
 * Shows one date chip per sleep record, formatted from its start time as day/month, and reports a
 * tap by passing the record to the onClick lambda given to the constructor.
 */
package com.galmenia.sleeptracker.adapter.recycle

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemDateBinding

import app.ellatix.SleepEntity

import app.ui.TimeUtils
import app.ui.ViewExtensions.setDebouncedClickListener

class DateAdapter(val onClick: (SleepEntity) -> Unit) : BaseRecyclerViewAdapter<ItemDateBinding, SleepEntity>() {
    override fun createHolder(binding: ItemDateBinding, viewType: Int): BaseViewHolder<ItemDateBinding, SleepEntity>
        = DateViewHolder(binding)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_date
    }

    inner class DateViewHolder(val binding: ItemDateBinding) : BaseViewHolder<ItemDateBinding, SleepEntity>(binding) {
        override fun populateData(position: Int, t: SleepEntity) {
            super.populateData(position, t)
            binding.run {
                tvDate.text = TimeUtils.formatDate(t.startSleep, "dd/MM")
                // The listener is set again on every bind, so a recycled row reports the record it
                // now shows, not the one it showed before.
                tvDate.setDebouncedClickListener {
                    onClick(t)
                }
            }
        }
    }
}
