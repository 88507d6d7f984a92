/*
 * Full-screen confirmation dialog with three choices for leaving tracking. Quit sends key_quit_now
 * with no bundle, discard sends the same key with a bundle whose key_quit_now flag is true, and
 * keep only closes, so quit and discard differ only by that bundle.
 */
package com.galmenia.sleeptracker.ui.dialog

import android.os.Bundle
import android.view.WindowManager

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import app.ui.ViewExtensions.setDebouncedClickListener

import com.galmenia.sleeptracker.base.BaseDialogFragment
import com.galmenia.sleeptracker.databinding.DialogAreYouQuitBinding

class ConfirmQuitTrackingDialog : BaseDialogFragment<DialogAreYouQuitBinding>() {
    override fun initView() {
        binding.tvQuit.setDebouncedClickListener { setFragmentResult("key_quit_now")
            dismiss() }
        binding.tvKeep.setDebouncedClickListener { dismiss() }
        binding.tvDiscard.setDebouncedClickListener {
            val bundle = Bundle().apply {
                putBoolean("key_quit_now", true)
            }
            setFragmentResult("key_quit_now", bundle)
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_are_you_quit
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; both match-parent dimensions
        // make the dialog cover the screen instead of wrapping its content.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }
}
