/*
 * Lets the user pick a wake-up mood for one sleep record, which is passed in as a serialized
 * SleepEntity under "key_sleep_entity". initView reads that entity and builds a MoodAdapter. The
 * adapter's click callback writes the chosen mood onto the entity, saves it through the parent
 * fragment's JournalViewModel, posts it back under "key_update_mood" and closes the dialog.
 * initData then fills the adapter with the four mood values 1 to 4, so it needs initView to have
 * created the adapter first.
 */
package com.galmenia.sleeptracker.ui.dialog

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.viewModels
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.adapter.recycle.MoodAdapter
import com.galmenia.sleeptracker.base.BaseBottomSheetDialogFragment
import com.galmenia.sleeptracker.databinding.DialogSelectMoodBinding
import com.galmenia.sleeptracker.viewmodel.JournalViewModel
import app.ellatix.SleepEntity
import app.ui.ViewExtensions.setDebouncedClickListener

class SelectMoodDialog : BaseBottomSheetDialogFragment<DialogSelectMoodBinding>() {
    // Shares the view model of the parent fragment
    private val viewModel by viewModels<JournalViewModel>(ownerProducer = { requireParentFragment() })
    private var adapter: MoodAdapter? = null
    private var sleepEntity: SleepEntity? = null
    override fun getLayoutRes(): Int {
        return R.layout.dialog_select_mood
    }

    override fun initView() {
        // API 33 and above use the typed getSerializable overload, and older versions use the
        // deprecated untyped one with a safe cast. Either way, a missing or wrong-type argument
        // leaves the entity null.
        sleepEntity =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "key_sleep_entity",
                    SleepEntity::class.java
                )
            } else {
                @Suppress("DEPRECATION") arguments?.getSerializable(
                    "key_sleep_entity"
                ) as? SleepEntity
            }
        binding.imgClose.setDebouncedClickListener {
            dismiss()
        }
        adapter = MoodAdapter {
            // With a null entity the mood assignment is skipped, yet updateEntity and the result
            // bundle still receive null.
            sleepEntity?.wakeUpMood = it
            viewModel.updateEntity(sleepEntity)
            val bundle = Bundle()
            bundle.putSerializable("key_sleep_entity", sleepEntity)
            setFragmentResult("key_update_mood", bundle)
            dismiss()
        }

        adapter?.sleepEntity = sleepEntity
        binding.rcView.adapter = adapter
    }

    override fun initData() {
        // These integers are the mood values the callback stores in wakeUpMood.
        adapter?.replaceAll(listOf(1, 2, 3, 4))
    }

}
