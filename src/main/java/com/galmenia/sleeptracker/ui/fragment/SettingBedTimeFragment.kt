/*
 * Edits the bed time with two number pickers, one for hours and one for minutes, and stores it as
 * minutes since midnight in appPreference. It also shows the resulting sleep goal and the bed-time
 * reminder options. When either picker stops scrolling, calculateGoal saves the time, calls
 * setAlarm, and asks the shared view model to recompute the goal. The goal and isAlarm LiveData
 * then drive the goal text. The reminder switch and the reminder lead time are read from and
 * written to shared preferences, and the lead time is re-read when a "key_update_remind" fragment
 * result arrives.
 */
package com.galmenia.sleeptracker.ui.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.widget.NumberPickerFormatter
import app.ui.ViewExtensions.formatDuration
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setHtmlText
import app.ui.ViewExtensions.setVisibleOrGone
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.FragmentSettingSleepBinding
import com.galmenia.sleeptracker.ui.dialog.SelectRemindDialog
import com.galmenia.sleeptracker.viewmodel.SettingViewModel
import android.widget.NumberPicker

class SettingBedTimeFragment : BaseFragmentNoneVM<FragmentSettingSleepBinding>() {

    /**
     * Scoped to the parent fragment, so this page shares the parent's SettingViewModel instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel by viewModels<SettingViewModel>(ownerProducer = { requireParentFragment() })


    private fun calculateGoal() {
        val hourBed = binding.npHourBed.value
        val minuteBed = binding.npMinuteBed.value
        // Minutes since midnight, for example 22:30 gives 22 * 60 + 30 = 1350.
        val bedTime = hourBed * 60 + minuteBed
        appPreference.setBedTime(bedTime)
        // Called after setBedTime, so the new bed time is already stored when setAlarm runs.
        viewModel.setAlarm(requireContext())
        viewModel.calculateGoal(true) {
            // Re-reads the stored value into the pickers once the goal has been recomputed.
            initTimerPicker()
        }
    }

    private fun initTimerPicker() {
        val timeInMinutes = appPreference.getBedTime()
        val hour = timeInMinutes / 60
        // Inverse of the encoding in calculateGoal: 1350 gives hour 22 and minute 1350 - 1320 =
        // 30.
        val minute = timeInMinutes - hour * 60
        binding.npHourBed.value = hour
        binding.npMinuteBed.value = minute
        // Zero-pads the displayed values, so 7 shows as 07.
        binding.npHourBed.setFormatter(NumberPickerFormatter("%02d"))
        binding.npMinuteBed.setFormatter(NumberPickerFormatter("%02d"))
        binding.npHourBed.dividerColor = ContextCompat.getColor(requireContext(), R.color.primary)
        binding.npMinuteBed.dividerColor = ContextCompat.getColor(requireContext(), R.color.primary)
    }

    private fun updateRemind(isRemind: Boolean) {
        binding.llBefore.setVisibleOrGone(isRemind)
        binding.vLine.setVisibleOrGone(isRemind)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_setting_sleep

    override fun initData() {
        // postValue delivers asynchronously on the main thread, so the isAlarm observer below
        // receives the stored value once it is dispatched.
        viewModel.isAlarm.postValue(appPreference.isAlarmEnabled())
        viewModel.goal.observe(viewLifecycleOwner) {
            MTCore.isn()
            val formattedDuration = requireContext().formatDuration(it, false)
            binding.tvGoal.setHtmlText(getString(R.string.sleep_goal, formattedDuration))
        }
        viewModel.isAlarm.observe(viewLifecycleOwner) {
            // The goal text is visible only while the alarm is enabled.
            binding.tvGoal.setVisibleOrGone(it)
        }
        // Uses the same key and default of 30 as initView, then calls setAlarm again so the alarm
        // picks up the new lead time.
        listenFragmentResult("key_update_remind") {
            val remindBefore = appPreference.sharedPreferences.getInt("key_remind_before_bed", 30)

            binding.tvBefore.text = requireContext().formatDuration(remindBefore, false)
            viewModel.setAlarm(requireContext())
        }
        // Recalculate the goal once scrolling has stopped
        binding.npHourBed.setOnScrollListener(object : NumberPicker.OnScrollListener {
            override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
                // A scrollState of 0 is SCROLL_STATE_IDLE, so the goal is recalculated once per
                // finished scroll rather than on every value change.
                if (scrollState == 0) {
                    calculateGoal()
                }
            }
        })
        binding.npMinuteBed.setOnScrollListener(object : NumberPicker.OnScrollListener {
            override fun onScrollStateChange(view: NumberPicker?, scrollState: Int) {
                if (scrollState == 0) {
                    calculateGoal()
                }
            }

        })
    }

    override fun initView() {
        // Declared as var because the switch click listener toggles this captured local; it
        // defaults to true when nothing is stored.
        var isRemind = appPreference.sharedPreferences.getBoolean("key_is_remind_sleep", true)
        updateRemind(isRemind)
        binding.swNotify.isChecked = isRemind
        binding.llBefore.setDebouncedClickListener {
            openDialogFragment(SelectRemindDialog())
        }
        binding.swNotify.setOnClickListener {
            // Flips the local copy instead of reading the switch's state, then persists it with
            // apply(), which writes asynchronously.
            isRemind = !isRemind
            appPreference.sharedPreferences.edit().putBoolean("key_is_remind_sleep", isRemind).apply()
            updateRemind(isRemind)
        }

        initTimerPicker()

        val remindBefore = appPreference.sharedPreferences.getInt("key_remind_before_bed", 30)

        binding.tvBefore.text = requireContext().formatDuration(remindBefore, false)

    }

}
