/*
 * Shows a bottom sheet that explains one sleep statistic, with a title and an HTML-formatted body
 * chosen by the integer argument stored under "key_info". initData is left empty, so all setup
 * happens in initView. There, both the close icon and the understand button only dismiss the
 * sheet.
 */
package com.galmenia.sleeptracker.ui.dialog

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogInfoStatisticsBinding
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setHtmlText

class InfoStatisticDialogFragment : BaseBottomSheetDialogFragment<DialogInfoStatisticsBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.dialog_info_statistics
    }

    override fun initView() {
        binding.imgClose.setDebouncedClickListener {
            dismiss()
        }
        binding.tvUnderStand.setDebouncedClickListener {
            dismiss()
        }

        // With no arguments, or a value outside 1 to 4, no branch runs, and the title and content
        // keep whatever the layout defines.
        when (arguments?.getInt("key_info")) {
            1 -> {
                binding.tvTitle.text = getString(R.string.label_bed_wake_up)
                binding.tvContent.setHtmlText(getString(R.string.content_bed_time))

            }

            2 -> {
                binding.tvTitle.text = getString(R.string.label_duration)
                binding.tvContent.setHtmlText(getString(R.string.content_duration))
            }

            3 -> {
                binding.tvTitle.text = getString(R.string.label_noise)
                binding.tvContent.setHtmlText(getString(R.string.content_noise))
            }

            4 -> {
                binding.tvTitle.text = getString(R.string.label_sleep_debt)
                binding.tvContent.setHtmlText(getString(R.string.content_debt))
            }
        }
    }

    override fun initData() {
    }
}
