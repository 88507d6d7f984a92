/*
 * Hosts three pages in a ViewPager2 that only the bottom navigation can switch. Back handling
 * first returns to the home tab, then needs a second press within 2 seconds to finish the
 * activity. On start, if SleepMonitorService is running and key_wake_up is false, the fragment
 * moves to sleepFragment.
 */
package com.galmenia.sleeptracker.ui.fragment

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.FragmentMainBinding
import com.galmenia.sleeptracker.recorder.SleepMonitorService

class MainFragment : BaseFragmentNoneVM<FragmentMainBinding>() {

    /**
     * It starts at 0, so the first back press on the home tab always shows the toast.
     */
    private var exitTime: Long = 0

    override fun getLayoutRes(): Int = R.layout.fragment_main

    override fun initData() {
        // Registering with viewLifecycleOwner removes the callback when this fragment's view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.bottomView.selectedItemId != R.id.home) {
                    binding.bottomView.selectedItemId = R.id.home
                }else if (System.currentTimeMillis() - exitTime > 2000) {
                    toast(R.string.tab_again)
                    exitTime = System.currentTimeMillis()
                } else {
                    requireActivity().finish()
                }
            }
        })

        if (SleepMonitorService.isRunning && !appPreference.preferences.getBoolean("key_wake_up", false)) {
            replaceFragment(R.id.sleepFragment)
        }
    }

    override fun initView() {
        binding.viewPager.apply {
            adapter = MainPagerAdapter(this@MainFragment)
            // Swiping is turned off, so pages change only through the bottom bar.
            isUserInputEnabled = false
            // A limit of 3 covers every page, so created pages stay alive while switching tabs.
            offscreenPageLimit = 3
        }

        binding.bottomView.setOnItemSelectedListener { item ->

            MTCore.cpc()

            when (item.itemId) {
                R.id.home -> binding.viewPager.setCurrentItem(0, false)
                R.id.list -> binding.viewPager.setCurrentItem(1, false)
                R.id.form -> binding.viewPager.setCurrentItem(2, false)
            }
            // Returning true accepts the selection, so the tapped item is shown as selected.
            true
        }
    }


    class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * This count must match the positions handled in createFragment. The else branch is only
         * reached for positions outside 0 to 2.
         */
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> TrackerFragment()
                1 -> ReportFragment()
                2 -> ToolFragment()
                else -> Fragment()
            }
        }

    }
}
