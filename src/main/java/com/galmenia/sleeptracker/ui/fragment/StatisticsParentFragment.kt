/*
 * Hosts two statistics pages in a pager tied to a tab strip. Each page is a new StatisticsFragment
 * whose arguments carry its position under "key_statistic_type": 0 goes with the week tab and 1
 * with the month tab.
 */
package com.galmenia.sleeptracker.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.databinding.FragmentStatisticsParentBinding
import com.google.android.material.tabs.TabLayoutMediator

/** The Statistics page of the Report tab: week and month tabs, each a StatisticsFragment. */
class StatisticsParentFragment : BaseFragmentNoneVM<FragmentStatisticsParentBinding>() {
    override fun getLayoutRes(): Int = R.layout.fragment_statistics_parent

    override fun initView() {
        // Swiping between pages is off, and the pages change through the tabs, whose clicks the
        // mediator passes to the pager.
        binding.viewPager.isUserInputEnabled = false
        // FragmentStateAdapter(this) keeps the pages under this fragment's child fragments and
        // lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                StatisticsFragment().apply { arguments = bundleOf("key_statistic_type" to position) }
        }
        // attach() makes one tab per adapter item, here 2, and any position other than 0 gets the
        // month label.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.label_week else R.string.label_month)
        }.attach()
    }

    override fun initData() {}
}
