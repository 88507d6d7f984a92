/*
 * Runnable that finds the tab's viewId view inside the given view and smooth-scrolls the
 * statistics llData container vertically to that view's y.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.view.View
import app.ellatix.TabChange

class ScrollToTabTask(
    private val view: View, private val tabChange: TabChange,
    private val fragment: StatisticsFragment)
    : Runnable {
    override fun run() {
        val tvView = view.findViewById<View>(tabChange.viewId)
        fragment.binding.llData.smoothScrollTo(0, tvView.y.toInt())
    }
}
