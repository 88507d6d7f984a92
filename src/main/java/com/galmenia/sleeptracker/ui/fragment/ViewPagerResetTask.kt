/*
 * Runnable that, when the list has items, moves the journal's viewPager2 to the view model's
 * currentItemViewPage; an empty list does nothing.
 */
package com.galmenia.sleeptracker.ui.fragment

class ViewPagerResetTask(private val fragment: JournalFragment, private val items: List<Any>) :
    Runnable {
    override fun run() {
        if (items.isNotEmpty()) {
            val viewPager2 = fragment.binding.viewPager2
            viewPager2.currentItem = fragment.viewModel.currentItemViewPage
        }
    }
}
