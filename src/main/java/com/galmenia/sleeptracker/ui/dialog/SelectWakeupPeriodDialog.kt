/*
 * Shows a bottom sheet with one number picker for the wake-up period in 5-minute steps. It loads
 * the stored period as a picker index, shows each index as minutes, and on save writes the minutes
 * back to preferences. It then dismisses itself and posts a fragment result so other screens can
 * react.
 */
package com.galmenia.sleeptracker.ui.dialog

import androidx.core.view.isVisible
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ui.ViewExtensions.setDebouncedClickListener
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogSelectRemindBinding
import android.widget.NumberPicker

class SelectWakeupPeriodDialog : BaseBottomSheetDialogFragment<DialogSelectRemindBinding>() {
    override fun getLayoutRes() = R.layout.dialog_select_remind

    override fun initData() {
        // The picker works in steps of 5 minutes
        val period = appPreference.getWakeUpPeriod()
        // The stored minutes become a picker index by integer division, e.g. 30 becomes 6 and 32
        // also becomes 6.
        binding.npMinute.value = period / 5
    }

    override fun initView() {
        // With a minimum index of 1, the shortest period that can be picked is 5 minutes.
        binding.npMinute.minValue = 1
        binding.tvTitle.text = getString(R.string.label_wake_up_period)
        binding.npMinute.setFormatter(minuteFormatter())

        binding.npHour.isVisible = false
        binding.tvCenter.isVisible = false

        binding.tvCancel.setDebouncedClickListener { dismiss() }

        binding.tvSave.setDebouncedClickListener {
            val minutes = binding.npMinute.value
            // Multiplying by 5 turns the index back into minutes, e.g. index 6 is saved as 30.
            appPreference.preferences.edit().putInt("key_wake_up_period", minutes * 5).apply()
            dismiss()
            setFragmentResult("key_update_wake_up_period")
        }
    }

    private fun minuteFormatter() = NumberPicker.Formatter { value: Int ->
        "${value * 5} m"
    }
}
