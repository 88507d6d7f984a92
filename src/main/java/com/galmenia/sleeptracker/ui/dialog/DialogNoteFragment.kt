/*
 * Tag picker dialog that shares JournalViewModel with its parent fragment. Loaded tags are
 * rendered into the TagView, the first styled as an edit entry that opens the note editor, draft
 * selections are reapplied, other taps toggle selection, and Save posts the selected texts to
 * lstTagSelected.
 */
package com.galmenia.sleeptracker.ui.dialog

import androidx.fragment.app.viewModels

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import app.ui.ViewExtensions.setCompoundDrawableWithTint
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setTextColorRes

import com.galmenia.sleeptracker.base.BaseDialogFragment
import com.galmenia.sleeptracker.databinding.DialogUpdateNoteBinding
import com.galmenia.sleeptracker.viewmodel.JournalViewModel
import com.galmenia.sleeptracker.widget.TagView

class DialogNoteFragment : BaseDialogFragment<DialogUpdateNoteBinding>() {
    /**
     * Scoped to the parent fragment, so this dialog and its parent read and write the same lists;
     * requireParentFragment throws if the dialog is not a child fragment.
     */
    private val viewModel: JournalViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun initData() {
        viewModel.loadTag()
        viewModel.lstTag.observe(viewLifecycleOwner) { lstTag ->
            val items = lstTag.map {
                // Tags without a resourceId show their stored title; the others show the localized
                // string from noteTextResId.
                if (it.resourceId == null) it.title else getString(it.noteTextResId())
            }
            binding.tagView.setTags(items)
            binding.tagView.tagsEntity = lstTag
            // Index 0 gets the blue border and edit icon, matching onTagClick treating position 0
            // as the editor entry.
            binding.tagView.getTagView(0).apply {
                setBackgroundResource(R.drawable.bg_border_blue)
                setTextColorRes(R.color.light_1)
                setCompoundDrawableWithTint(
                    R.drawable.ic_edit,
                    24, 24, R.color.light_1
                )
            }
            if (viewModel.lstDraftTagSelected.isNotEmpty()) {
                // Draft selections are matched by displayed text, so every tag whose text equals a
                // stored entry is selected again.
                items.forEachIndexed { index, item ->
                    if (viewModel.lstDraftTagSelected.contains(item) && binding.tagView.isSelectable) {
                        (binding.tagView.tagViews[index] as TagView).selectView()
                    }
                }
            }
        }
    }

    override fun initView() {
        binding.btnSave.setDebouncedClickListener {
            dismiss()
            val selected = binding.tagView.selectedTagViewText
            // Set before posting so an observer of lstTagSelected sees the flag already true;
            // postValue delivers later on the main thread.
            viewModel.isUpdate = true
            viewModel.lstTagSelected.postValue(selected)
        }
        binding.ivCancel.setOnClickListener { dismiss() }
        initTag()
    }

    private fun initTag() {
        binding.tagView.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagCrossClick() {

            }

            override fun onTagClick(position: Int) {
                // The first tag opens the note editor; the others toggle selection
                if (position == 0) {
                    replaceFragment(R.id.updateNoteFragment)
                } else {
                    val selectedTag = binding.tagView.getTagView(position)
                    val selectedTagEntity = selectedTag.tagEntity
                    val tagTitle = selectedTag.text
                    viewModel.updateTagSelected(tagTitle)
                    selectedTag.setViewSelected()
                }
            }

            override fun onTagLongClick() {

            }

            override fun onTagDrag() {

            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_update_note
    }
}
