/*
 * Backs a tag editing screen whose tags are shown as TagView items. loadTag reads every tag from
 * the DAO on IO and posts the list once through lstTag. Callers put removed tags in lstDelete,
 * which both isChange and updateTag read. updateTag uses each view's index as that tag's position,
 * writes on IO, and calls success at the end.
 */
package com.galmenia.sleeptracker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.EllaTixEntity
import com.galmenia.sleeptracker.base.BaseViewModel
import com.galmenia.sleeptracker.base.SingleLiveEvent
import com.galmenia.sleeptracker.widget.TagView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateNoteViewModel : BaseViewModel() {
    private val _lstTag = SingleLiveEvent<List<EllaTixEntity>>()
    val lstTag: LiveData<List<EllaTixEntity>> = _lstTag

    /**
     * Any entry here makes isChange return true, and updateTag deletes every entry.
     */
    val lstDelete = mutableListOf<EllaTixEntity>()

    /**
     * A view with no entity (a new tag) counts as a change, as does an index that differs from the
     * stored position; for example, swapping the first two tags puts position 1 at index 0.
     */
    fun isChange(tagView: List<TagView>): Boolean {
        if (lstDelete.isNotEmpty()) {
            return true
        }
        tagView.forEachIndexed { index, tagView ->
            tagView.tagEntity?.let {
                if (it.position != index) {
                    return true
                }
            } ?: return true
        }
        return false
    }

    fun updateTag(
        tagView: List<TagView>,
        success: () -> Unit,
    ) {
        val sleepDao = dbManager.sleepDao()
        viewModelScope.launch(handlerException()) {
            loadingStatus.postValue(true)

            val saveData = mutableListOf<EllaTixEntity>()
            val updateData = mutableListOf<EllaTixEntity>()

            // Views with an entity get their index as position and are updated; views without one
            // become new entities with id 0.
            tagView.forEachIndexed { index, tagView ->
                tagView.tagEntity?.let {
                    it.position = index
                    updateData.add(it)
                } ?: run {
                    saveData.add(EllaTixEntity(0).apply {
                        title = tagView.text
                        position = index
                    })
                }
            }

            // Insert new tags, update existing ones and delete removed ones in parallel
            val saveTag = async(Dispatchers.IO) {
                sleepDao.insertTags(saveData)
            }

            val updateTags = async(Dispatchers.IO) {
                sleepDao.updateTags(updateData)
            }

            val deleteTag = async(Dispatchers.IO) {
                sleepDao.deleteTags(lstDelete)
            }

            // Loading stays on until all three writes finish. If one throws, its await rethrows,
            // so neither the reset nor success runs.
            saveTag.await()
            updateTags.await()
            deleteTag.await()

            loadingStatus.postValue(false)

            success.invoke()
        }
    }

    fun validateNote(
        note: String,
        tagView: List<String>,
    ): Boolean {
        // The duplicate check is an exact string match, so text that differs only in case still
        // passes.
        if (note.isEmpty()) {
            message.postValue(R.string.note_must_fill)
            return false
        }

        if (tagView.contains(note)) {
            message.postValue(R.string.note_exits)
            return false
        }

        return true
    }

    fun loadTag() {
        viewModelScope.launch(handlerException()) {
            val data = withContext(Dispatchers.IO) {
                dbManager.sleepDao().getAllTags()
            }
            _lstTag.postValue(data)
        }
    }
}
