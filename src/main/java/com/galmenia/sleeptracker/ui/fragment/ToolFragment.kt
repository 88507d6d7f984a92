package com.galmenia.sleeptracker.ui.fragment

import android.view.View
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragmentNoneVM
import com.galmenia.sleeptracker.databinding.FragmentToolBinding

/**
 * The tools tab: a coming-soon entry, feedback through the rating sheet (under 4 stars the
 * feedback mail, from 4 the store page), and sharing the app.
 */
class ToolFragment : BaseFragmentNoneVM<FragmentToolBinding>() {

    override fun getLayoutRes(): Int = R.layout.fragment_tool

    override fun initView() {
        binding.tvComingSoon.setOnClickListener(ToolClickListener(0, this))
        binding.tvFeedback.setOnClickListener(ChooseIntervalClickListener(0, this))
        binding.tvShare.setOnClickListener(PasswordToggleClickListener(0, this))
    }

    override fun initData() {}

    companion object {
        @JvmStatic
        fun onComingSoonClicked(fragment: ToolFragment, view: View) {
            fragment.toast(R.string.coming_soon)
        }

        @JvmStatic
        fun onFeedbackClicked(fragment: ToolFragment, view: View) {
            fragment.showDialogRate()
        }

        @JvmStatic
        fun onShareClicked(fragment: ToolFragment, view: View) {
            fragment.share()
        }
    }
}
