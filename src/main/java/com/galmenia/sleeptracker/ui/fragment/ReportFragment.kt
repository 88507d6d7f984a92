/*
 * Hosts a two-page pager with a journal page and a statistics page, each labelled by a tab.
 * Swiping is turned off, so pages change only through the tabs or through the view model. When the
 * view model reports a tab change or a scroll target, the pager moves to the statistics page, and
 * any scroll target is passed on as a fragment result.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.databinding.FragmentReportBinding
import com.galmenia.sleeptracker.viewmodel.ReportViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.ellatix.TabChange as ScrollPosition

class ReportFragment : BaseFragment<FragmentReportBinding, ReportViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_report
    }

    override fun viewModelClass(): Class<ReportViewModel> {
        return ReportViewModel::class.java
    }

    override fun initData() {
        viewModel.isChangeTab().observe(viewLifecycleOwner) {
            // Only a true value moves to the statistics page; false leaves the current page as it
            // is.
            if (it as Boolean) {
                binding.viewPager.setCurrentItem(1)
            }
        }
        viewModel.tabChange.observe(viewLifecycleOwner) {
            // Each emission switches pages before the scroll target is posted.
            binding.viewPager.setCurrentItem(1)
            // The same scroll target is handed to both pages
            val bundle = Bundle()
            bundle.putSerializable("key_scroll", it as ScrollPosition)
            // A result posted under a key is held until a listener for that key is registered, and
            // a newer result replaces it.
            setFragmentResult("key_scroll0", bundle)
            setFragmentResult("key_scroll1", bundle)
        }
    }

    override fun initView() {
        with(binding) {
            viewPager.isUserInputEnabled = false
            viewPager.adapter = ReportPagerAdapter(this@ReportFragment)
            // The adapter is set on the line above because the mediator needs it when attach runs.
            // Position 0 gets the journal label, and every other position gets the statistics
            // label.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text =
                    if (position == 0) getString(R.string.label_journal) else getString(R.string.label_statistics)
            }.attach()
        }
    }

    inner class ReportPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * With only two items, the else branch below is never reached.
         */
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> JournalFragment()
                1 -> StatisticsParentFragment()
                else -> Fragment()
            }
        }

    }
}
