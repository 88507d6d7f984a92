/*
 * Screen for editing note tags: the view model loads them into lstTag, and the observer shows each
 * one in TagView as a string resource or a stored title. A bottom sheet adds a note at the front
 * after validateNote accepts it, and a confirmed delete removes a tag and records its entity in
 * lstDelete. Save hands the current tag views to updateTag, and its callback may persist the
 * deleted entities before leaving. The close button and system back share handleBack, which asks
 * about saving when isChange reports edits.
 */
package com.galmenia.sleeptracker.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseFragment
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.FragmentUpdateNoteBinding
import com.galmenia.sleeptracker.viewmodel.UpdateNoteViewModel
import com.galmenia.sleeptracker.widget.TagView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.ViewExtensions.setDebouncedClickListener
import com.google.gson.Gson as JsonSerializer

class UpdateNoteFragment : BaseFragment<FragmentUpdateNoteBinding, UpdateNoteViewModel>() {
    override fun getLayoutRes(): Int {
        return R.layout.fragment_update_note
    }

    override fun viewModelClass(): Class<UpdateNoteViewModel> {
        return UpdateNoteViewModel::class.java
    }

    override fun initView() {
        val view = binding.imgClose
        // The close button uses the same path as system back, so unsaved edits raise the confirm
        // dialog either way.
        view.setDebouncedClickListener { handleBack() }
        val activity = activity
        if (activity != null) {
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            if (onBackPressedDispatcher != null) {
                val viewLifecycleOwner = getViewLifecycleOwner()
                // Bound to viewLifecycleOwner, so the callback is removed with the view; it is
                // created enabled and intercepts every back press while the view lives.
                onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            handleBack()
                        }
                    })
            }
        }
        initTag()
        viewModel.loadTag()
        binding.btnAdd.setDebouncedClickListener { showBottomAddManual() }

        // Save
        binding.btnSave.setDebouncedClickListener {
            val tagsView = binding.tagView.tagsView
            // The trailing lambda is updateTag's completion callback; the screen leaves only from
            // inside it.
            viewModel.updateTag(
                tagsView
            ) {
                // Deleted entities are stored only when lstDelete is non-empty and both
                // MTCore.isn() and Cpc.kp() return true; otherwise the screen just closes.
                if (viewModel.lstDelete.isNotEmpty() && MTCore.isn() && Cpc.kp()) {
                    // The list is written as Gson JSON with apply(); the empty-Bundle result under
                    // the same key on the activity's fragment manager notifies any listener
                    // registered for it.
                    appPreference.sharedPreferences.edit()
                        .putString("key_note_delete", JsonSerializer().toJson(viewModel.lstDelete))
                        .apply()
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "key_note_delete", Bundle()
                    )
                }
                onBack()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged", "DefaultLocale")
    private fun showBottomAddManual() {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomDialogStyle)
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_add_note_manual, null, false)
        dialog.setContentView(view)
        val edNote = view.findViewById<EditText>(R.id.edNote)
        val tvCancel = view.findViewById<TextView>(R.id.tvCancel)
        val tvSave = view.findViewById<TextView>(R.id.tvSave)
        edNote.requestFocus()
        dialog.create()
        // Setting the state to STATE_EXPANDED makes the sheet open at full height rather than at
        // its peek height.
        val sheetBehavior: BottomSheetBehavior<*> = dialog.behavior
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        tvCancel.setDebouncedClickListener { dialog.dismiss() }

        edNote.addTextChangedListener(object : TextWatcher {
            // Length of the text after the previous change
            var textBefore = 0
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: going from 19 to 20 characters sets textBefore to 20 with no warning. A
            // following change to 20 or 21 characters posts note_max_20. Once the length reaches
            // 21, another warning first needs the length to pass through exactly 20 again.
            override fun afterTextChanged(s: Editable?) {
                val length = edNote.text.toString().length
                // Warn when the user keeps typing at the 20-character limit
                if (length >= 20 && textBefore == 20) {
                    viewModel.message.postValue(R.string.note_max_20)
                }
                textBefore = length
            }
        })

        tvSave.setDebouncedClickListener {
            val textNote: String = edNote.text.toString()
            // validateNote sees the text and the current tag names; when it returns false, the
            // sheet stays open and nothing is inserted.
            if (viewModel.validateNote(textNote, binding.tagView.tags)) {
                // The note is put first, at index 0; the existing tags move up by one.
                binding.tagView.updateTagAt(0, textNote)
                binding.tagView.postInvalidate()
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    override fun initData() {
        viewModel.lstTag.observe(viewLifecycleOwner, Observer {
            // A tag with a resourceId shows the localized string from noteTextResId; otherwise its
            // stored title is shown.
            val tagNames = it.map { tagEntity ->
                if (tagEntity.resourceId != null) {
                    getString(tagEntity.noteTextResId())
                } else {
                    tagEntity.title
                }
            }
            // Entities and names come from the same list in the same order, so each position pairs
            // an entity with its label.
            binding.tagView.setTagsEntity(it)
            binding.tagView.setTags(tagNames)
        })
    }

    private fun handleBack() {
        val tagsView = binding.tagView.tagsView
        // The dialog's first action triggers btnSave, so saving runs the same updateTag path; its
        // second action leaves without saving.
        if (viewModel.isChange(tagsView)) {
            showDialogDelete({
                binding.btnSave.performClick()
            }, {
                onBack()
            }, R.string.label_save_your_change, R.string.msg_note_change)
        } else {
            onBack()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initTag() {
        // Only onTagDelete does any work; the add, edit and clear hooks are empty.
        binding.tagView.setOnTagClickListener(object : TagView.TagClickListener {
            override fun onTagAdd() {

            }

            override fun onTagEdit() {

            }

            override fun onTagDelete(position: Int) {
                showDialogDelete({
                    // This runs only through showDialogDelete's first action. A view without a
                    // tagEntity is removed but not recorded in lstDelete.
                    val itemView = binding.tagView.getTagView(position)
                    if (itemView.tagEntity != null) {
                        viewModel.lstDelete.add(itemView.tagEntity!!)
                    }
                    val tv = binding.tagView
                    // The tagViews list and the child views are removed at the same index to stay
                    // aligned. Each later view's tag is then renumbered to its new index: deleting
                    // position 1 of 4 retags the former views 2 and 3 as 1 and 2.
                    if (position >= 0 && position < tv.tagViews.size) {
                        tv.tagViews.removeAt(position)
                        tv.removeViewAt(position)
                        var i = position
                        while (i < tv.tagViews.size) {
                            tv.tagViews[i].tag = i
                            i++
                        }
                        tv.postInvalidate()
                    } else {
                        // An out-of-range position throws instead of being ignored.
                        throw RuntimeException("Illegal position!")
                    }
                })
            }

            override fun onTagClear() {
            }

        })
    }
}
