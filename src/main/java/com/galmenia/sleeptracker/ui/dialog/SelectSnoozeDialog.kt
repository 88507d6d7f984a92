/*
 * Reuses the reminder layout as a single minute picker for snooze length, hiding the hour picker
 * and its centre label and replacing the title. Index 0 means off, and indexes up to 6 mean 5 to
 * 30 minutes. Save stores the index times 5 under "key_snooze_time" and signals
 * "key_update_snooze". initData maps the value from getSnoozeTime back to an index.
 */
package com.galmenia.sleeptracker.ui.dialog

import android.view.View
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogSelectRemindBinding
import app.ui.ViewExtensions.setDebouncedClickListener

class SelectSnoozeDialog : BaseBottomSheetDialogFragment<DialogSelectRemindBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_remind
    }

    override fun initView() {
        binding.npMinute.maxValue = 6
        binding.tvTitle.text = getString(R.string.label_snooze)
        binding.npMinute.setFormatter { value ->
            if (value == 0) {
                getString(R.string.label_off)
            } else {
                "${value * 5} m"
            }
        }
        binding.npHour.visibility = View.GONE
        binding.tvCenter.visibility = View.GONE

        binding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
        binding.tvSave.setDebouncedClickListener {
            val minute = binding.npMinute.value
            getAppPreference().sharedPreferences.edit()
                .putInt("key_snooze_time", minute * 5).apply()
            dismiss()
            setFragmentResult("key_update_snooze")
        }
    }

    override fun initData() {
        val snoozeTime = getAppPreference().getSnoozeTime()
        // Integer division rounds down, so a stored 12 selects index 2 (10 m), and a value above
        // 30 gives an index beyond maxValue 6.
        binding.npMinute.value = snoozeTime / 5
    }

}
