/*
 * Alarm settings screen. It reads and writes alarm options in appPreference and shares state with
 * its parent through SettingViewModel. initView fills the widgets from stored preferences and
 * wires the switches and dialog rows. initData observes the view model's goal and period and
 * redraws their text. When a hour or minute picker stops scrolling, the chosen time is saved as
 * total minutes. The snooze and wake-up dialogs report back through fragment-result keys, which
 * refresh the matching labels.
 */
package com.galmenia.sleeptracker.ui.fragment

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.databinding.FragmentSettingAlarmBinding
import com.galmenia.sleeptracker.ui.dialog.SelectSnoozeDialog
import com.galmenia.sleeptracker.ui.dialog.SelectWakeupPeriodDialog
import com.galmenia.sleeptracker.viewmodel.SettingViewModel
import com.galmenia.sleeptracker.widget.NumberPickerFormatter
import app.ui.ViewExtensions.formatDuration
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setHtmlText
import app.ui.ViewExtensions.setVisibleOrGone

class SettingAlarmFragment : BaseFragmentNoneVM<FragmentSettingAlarmBinding>() {
    /**
     * Scoped to the parent fragment, so this instance, including isAlarm, is the same one the
     * parent and any sibling fragments using that owner see.
     */
    private val viewModel: SettingViewModel by viewModels({ requireParentFragment() })


    override fun getLayoutRes() = R.layout.fragment_setting_alarm

    override fun initData() {
        viewModel.goal.observe(viewLifecycleOwner) { goal ->
            binding.tvGoal.setHtmlText(
                getString(
                    R.string.sleep_goal, requireContext().formatDuration(goal, false)
                )
            )
        }
        viewModel.period.observe(viewLifecycleOwner) { period ->
            binding.tvWakeUpDesc.setHtmlText(
                getString(
                    R.string.smart_wake_up, period
                )
            )
        }

        // Scroll state 0: the picker has stopped scrolling
        binding.npHour.setOnScrollListener { _, scrollState ->
            if (scrollState == 0) {
                // Saving only when scrolling stops stores one settled value rather than one per
                // frame.
                calculateGoal()
            }
        }
        binding.npMinute.setOnScrollListener { _, scrollState ->
            if (scrollState == 0) {
                calculateGoal()
            }
        }
        // Once this key's result arrives, the label is re-read from preferences and
        // viewModel.calculatePeriod is then called.
        listenFragmentResult("key_update_wake_up_period") {
            binding.tvWakeUp.text = requireContext().formatDuration(appPreference.getWakeUpPeriod(), false)
            viewModel.calculatePeriod()
        }
        listenFragmentResult("key_update_snooze") {
            binding.tvSnooze.text =
                requireContext().formatDuration(appPreference.getSnoozeMinutes(), true)
        }

    }

    /**
     * Stores the goal as total minutes, e.g. 7 h and 30 min gives 7 * 60 + 30 = 450. The view
     * model's callback then resets both pickers from the stored goal.
     */
    private fun calculateGoal() {
        val hour = binding.npHour.getValue()
        val minutes = binding.npMinute.getValue()
        appPreference.saveSleepGoal(hour * 60 + minutes)
        viewModel.calculateGoal {
            initTimerPicker()
        }
    }

    override fun initView() {
        initTimerPicker()
        settingSwAlarm()
        settingSwVibration()
        settingSwSmart()
        settingSnooze()
    }

    /**
     * Splits the stored minutes back into pickers, e.g. 450 gives hour 450 / 60 = 7 and minute 450
     * - 7 * 60 = 30, shown as "07" and "30".
     */
    private fun initTimerPicker() {
        val goal = appPreference.getSleepGoal()
        binding.npHour.setValue(goal / 60)
        binding.npMinute.setValue(goal - (goal / 60) * 60)
        binding.npHour.setFormatter(NumberPickerFormatter("%02d"))
        binding.npMinute.setFormatter(NumberPickerFormatter("%02d"))
    }

    private fun settingSnooze() {
        binding.llSnooze.setDebouncedClickListener {
            openDialogFragment(SelectSnoozeDialog())
        }
        binding.tvSnooze.text = requireContext().formatDuration(appPreference.getSnoozeMinutes(), true)
    }

    /**
     * The listener is attached before isChecked is set, so restoring a changed state writes the
     * same value back. The explicit showAlarm call covers the case where the restored state equals
     * the current one and no change event fires.
     */
    private fun settingSwAlarm() {
        binding.swAlarm.setOnCheckedChangeListener { _, checked ->
            appPreference.preferences.edit().putBoolean(
                "key_is_alarm",
                checked
            ).apply()
            showAlarm(checked)
        }
        val checked = appPreference.isAlarmOn()
        binding.swAlarm.isChecked = checked
        showAlarm(checked)

        binding.llWakeup.setDebouncedClickListener {
            openDialogFragment(SelectWakeupPeriodDialog())
        }
    }

    private fun settingSwSmart() {
        binding.swSmart.setOnCheckedChangeListener { _, checked ->
            appPreference.preferences.edit().putBoolean(
                "key_is_smart_alarm",
                checked
            )
                .apply()
            showSmartAlarm(checked)
        }
        binding.tvWakeUp.text = requireContext().formatDuration(appPreference.getWakeUpPeriod(), false)
        // A missing key counts as on.
        val checked = appPreference.preferences.getBoolean(
            "key_is_smart_alarm",
            true
        )
        binding.swSmart.isChecked = checked
        showSmartAlarm(checked)

    }

    private fun settingSwVibration() {
        binding.swVibration.setOnCheckedChangeListener { _, checked ->
            appPreference.preferences.edit().putBoolean(
                "key_is_vibrate",
                checked
            ).apply()
        }
        // Vibration also defaults to on when never saved.
        binding.swVibration.isChecked =
            appPreference.preferences.getBoolean("key_is_vibrate", true)


    }

    /**
     * Only the smart switch controls the wake-up row and its description. The alarm switch hides
     * llSmart but not these views.
     */
    private fun showSmartAlarm(checked: Boolean) {
        binding.llWakeup.setVisibleOrGone(checked)
        binding.tvWakeUpDesc.setVisibleOrGone(checked)

    }

    /**
     * Turning the alarm off posts false to the shared view model, hides snooze, vibration, the
     * smart row and the goal text, and greys the picker dividers. It also calls
     * setScrollerEnabled(false) on both pickers.
     */
    private fun showAlarm(checked: Boolean) {
        viewModel.isAlarm.postValue(checked)
        binding.llSmart.setVisibleOrGone(checked)
        binding.llVibration.setVisibleOrGone(checked)
        binding.llSnooze.setVisibleOrGone(checked)
        binding.npHour.setScrollerEnabled(checked)
        binding.npHour.setDividerColor(ContextCompat.getColor(requireContext(), if (checked) R.color.primary else R.color.neutrals))
        binding.npMinute.setDividerColor(ContextCompat.getColor(requireContext(), if (checked) R.color.primary else R.color.neutrals))
        binding.npMinute.setScrollerEnabled(checked)
        binding.tvGoal.setVisibleOrGone(checked)
    }

}
