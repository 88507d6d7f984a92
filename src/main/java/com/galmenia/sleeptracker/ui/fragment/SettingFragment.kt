/*
 * Hosts the settings pages in a ViewPager2 linked to a TabLayout. The "key_is_alarm" argument
 * selects either a single alarm page, which hides the tabs and shows a title, or two pages for bed
 * time and alarm. The "key_position" argument sets the page that opens first. Each page is created
 * in this fragment's child FragmentManager, which makes this fragment the parent whose
 * SettingViewModel SettingBedTimeFragment shares.
 */
package com.galmenia.sleeptracker.ui.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setVisibleOrGone
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.databinding.FragmentSettingBinding
import com.galmenia.sleeptracker.viewmodel.SettingViewModel
import com.google.android.material.tabs.TabLayoutMediator

class SettingFragment : BaseFragment<FragmentSettingBinding, SettingViewModel>() {
    override fun viewModelClass(): Class<SettingViewModel> {
        return SettingViewModel::class.java
    }

    override fun getLayoutRes(): Int = R.layout.fragment_setting

    override fun initData() {
        val position = arguments?.getInt("key_position") ?: 0
        // Posted so the page switch runs later on the main thread; ViewPager2 clamps an
        // out-of-range position to the last page.
        binding.viewPager.post {
            binding.viewPager.currentItem = position
        }
        // The completion callback is empty; pages receive the computed goal through the shared
        // view model's LiveData.
        viewModel.calculateGoal {

        }
    }

    override fun initView() {
        binding.imgBack.setDebouncedClickListener { onBack() }
        // With missing arguments, the two-page layout is used.
        val isAlarm = arguments?.getBoolean("key_is_alarm") ?: false
        binding.tabLayout.setVisibleOrGone(!isAlarm)
        binding.tvTitle.setVisibleOrGone(isAlarm)
        val adapter = if (isAlarm) {
            AlarmOnlyAdapter(this)
        } else {
            TwoPageAdapter(this)
        }
        binding.viewPager.adapter = adapter

        // Titles are indexed by tab position, so each list's size must equal its adapter's
        // getItemCount, which is 1 and 2 here.
        val tabTitles = if (isAlarm) {
            listOf(R.string.label_alarm)
        } else {
            listOf(R.string.label_bed_time, R.string.label_alarm)
        }

        // attach() creates one tab per adapter item and calls this lambda to label each tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(tabTitles[position])
            Cpc.kp()
        }.attach()
    }

    inner class TwoPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * With getItemCount of 2, only positions 0 and 1 are requested; the else branch completes
         * the when expression.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> SettingBedTimeFragment()
            1 -> SettingAlarmFragment()
            else -> Fragment() // Fallback
        }
        override fun getItemCount(): Int = 2
    }

    inner class AlarmOnlyAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> SettingAlarmFragment()
            else -> Fragment() // Fallback
        }
        override fun getItemCount(): Int = 1
    }
}
