/*
 * Lists the wake-up mood choices, where each item is an Int mood code. An item's title comes from
 * a string array indexed by position, and its icon comes from the code. The item equal to
 * sleepEntity's wakeUpMood is drawn bold with a primary-tinted marker, and the others are drawn
 * normal with a light tint. Tapping a marker passes the code to onClick. Because sleepEntity is
 * read at bind time, the list must be rebound after it changes so the styling updates.
 */
package com.galmenia.sleeptracker.adapter.recycle

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.SleepEntity
import app.ui.ViewExtensions.setDebouncedClickListener
import com.galmenia.sleeptracker.base.BaseRecyclerViewAdapter
import com.galmenia.sleeptracker.base.BaseViewHolder
import com.galmenia.sleeptracker.databinding.ItemMoodBinding

class MoodAdapter(val onClick: ((Int) -> Unit)) :
    BaseRecyclerViewAdapter<ItemMoodBinding, Int>() {
    /**
     * When this is null, no item is highlighted.
     */
    var sleepEntity: SleepEntity? = null

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_mood

    override fun createHolder(binding: ItemMoodBinding, viewType: Int): BaseViewHolder<ItemMoodBinding, Int> {
        return MoodViewHolder(binding)
    }

    inner class MoodViewHolder(private val binding: ItemMoodBinding) : BaseViewHolder<ItemMoodBinding, Int>(binding) {
        override fun populateData(position: Int, data: Int) {
            super.populateData(position, data)
            val moods = context.resources.getStringArray(R.array.array_mood)
            val mood = data
            // The title uses position rather than the code, so the array order must match the item
            // order, and a position past the end of the array throws.
            binding.tvTitle.text = moods[position]
            when (mood) {
                1 -> {
                    binding.imgStatus.setImageResource(R.drawable.ic_great)
                }

                2 -> {
                    binding.imgStatus.setImageResource(R.drawable.ic_enjoy)
                }

                3 -> {
                    binding.imgStatus.setImageResource(R.drawable.ic_sleepy)
                }

                4 -> {
                    binding.imgStatus.setImageResource(R.drawable.ic_bad)
                }

                else -> {
                    binding.imgStatus.setImageResource(R.drawable.ic_info)
                }
            }

            if (sleepEntity?.wakeUpMood == mood) {
                binding.tvTitle.setTypeface(binding.tvTitle.typeface, Typeface.BOLD)
                binding.vStatus.backgroundTintList = ContextCompat.getColorStateList(binding.vStatus.context, R.color.primary)
            } else {
                // Both branches set the style explicitly because holders are reused for other
                // items.
                binding.tvTitle.setTypeface(binding.tvTitle.typeface, Typeface.NORMAL)
                binding.vStatus.backgroundTintList = ContextCompat.getColorStateList(binding.vStatus.context, R.color.light_4)
            }
            binding.vStatus.setDebouncedClickListener(action = MoodClickAction(this@MoodAdapter, mood))
        }
    }

}
