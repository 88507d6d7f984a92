/*
 * Lets the user choose how long before bedtime the reminder fires, using an hour picker and a
 * minute picker whose index counts 5-minute steps. initData turns the stored total minutes under
 * "key_remind_before_bed" (default 30) into picker positions. Save turns them back into a total,
 * writes it to shared preferences and signals "key_update_remind".
 */
package com.galmenia.sleeptracker.ui.dialog

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogSelectRemindBinding
import android.widget.NumberPicker
import app.ui.ViewExtensions.setDebouncedClickListener

class SelectRemindDialog : BaseBottomSheetDialogFragment<DialogSelectRemindBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_remind
    }

    override fun initView() {
        binding.npMinute.setFormatter(minuteFormatter())
        binding.npHour.setFormatter(hourFormatter())
        binding.tvCancel.setDebouncedClickListener {
            dismiss()
        }
        binding.tvSave.setDebouncedClickListener {
            val hour = binding.npHour.value
            val minute = binding.npMinute.value
            getAppPreference().sharedPreferences.edit()
                .putInt("key_remind_before_bed", hour * 60 + minute * 5).apply()
            dismiss()
            setFragmentResult("key_update_remind")
        }
    }

    override fun initData() {
        val totalMinute =
            getAppPreference().sharedPreferences.getInt("key_remind_before_bed", 30)
        // Example: the default 30 gives hour 0 and index 30 / 5 = 6, and a stored 75 gives hour 1
        // and index 3. A total that is not a multiple of 5 is rounded down by the integer
        // division.
        val hour = totalMinute / 60
        // The minute picker works in steps of 5 minutes
        val minute = (totalMinute - hour * 60) / 5
        binding.npHour.value = hour
        binding.npMinute.value = minute
    }

    private fun hourFormatter() = NumberPicker.Formatter { "$it h" }

    /**
     * Shows the index times 5, so index 6 reads "30 m". The picker range is not set in this class.
     */
    private fun minuteFormatter() = NumberPicker.Formatter { "${it * 5} m" }
}
