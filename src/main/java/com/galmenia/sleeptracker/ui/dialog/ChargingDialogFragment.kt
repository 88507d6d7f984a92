/*
 * Bottom sheet for the charging reminder that closes from any of its three buttons. Every
 * dismissal, whichever button or gesture caused it, then calls setFragmentResult with
 * key_go_to_sleep from onDismiss.
 */
package com.galmenia.sleeptracker.ui.dialog

import android.content.DialogInterface

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import app.ui.ViewExtensions.setDebouncedClickListener

import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogChargingBinding

class ChargingDialogFragment : BaseBottomSheetDialogFragment<DialogChargingBinding>() {
    override fun initView() {
        binding.imgClose.setDebouncedClickListener { dismiss() }
        binding.tvUnderStand.setDebouncedClickListener { dismiss() }
        // Stores false under key_is_remind_charging in the shared preferences before closing;
        // apply writes to disk asynchronously.
        binding.tvRemind.setDebouncedClickListener { appPreference.sharedPreferences.edit().putBoolean("key_is_remind_charging", false).apply()
            dismiss() }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_charging
    }

    override fun initData() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult("key_go_to_sleep")
    }
}
