/*
 * Holds the state behind a sleep journal screen: the nights of a chosen day, the night on show,
 * its audio recordings, the days that have data, and the note tags. Each action launches in
 * viewModelScope with handlerException(), reads or writes the sleep DAO on the IO dispatcher, and
 * posts results to LiveData or SingleLiveEvent fields. Tag picking uses two lists: lstTagSelected
 * mirrors the stored note, while lstDraftTagSelected collects toggles until a caller writes them
 * back. currentDate must be set before loadDataByDay does anything, and deleteEntity picks between
 * loadDataByDay and loadData based on how many nights the day held.
 */
package com.galmenia.sleeptracker.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import app.ellatix.EllaTixEntity
import app.ui.TimeUtils.toSchemeCalendar
import app.ellatix.ListAudioQuery
import com.galmenia.sleeptracker.base.BaseViewModel
import com.galmenia.sleeptracker.base.SingleLiveEvent
import com.galmenia.sleeptracker.calendar.Calendar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JournalViewModel : BaseViewModel() {
    /**
     * Nights of currentDate as last loaded; deleteEntity reads its size to choose which reload
     * follows a delete.
     */
    val lstSleep = SingleLiveEvent<List<SleepEntity>>()
    val lstAudio = SingleLiveEvent<List<AudioEntity>>()
    /**
     * Day-start times in millis, posted by loadData in ascending order.
     */
    val lstDate = MutableLiveData<List<Long>>()
    val currentSleep = SingleLiveEvent<SleepEntity>()
    val feeling = MutableLiveData<String>()
    val lstTagSelected = MutableLiveData<List<String>>()

    private val _lstTag = SingleLiveEvent<List<EllaTixEntity>>()
    val lstTag: LiveData<List<EllaTixEntity>> = _lstTag


    /**
     * While null, loadDataByDay returns at once.
     */
    var currentDate: Calendar? = null
    var currentItemViewPage = 0
    var isUpdate: Boolean = false
    /**
     * Edited in place by updateTagSelected, replaced by updateListNoteSelect when a different
     * night is shown, and seeded by loadTag when empty.
     */
    var lstDraftTagSelected: MutableList<String> = ArrayList()
    /**
     * Id of the night whose note last seeded the draft; it stays null until the first
     * updateListNoteSelect call.
     */
    private var draftSleepId: Int? = null

    fun deleteAudio(audioEntity: AudioEntity) {
        viewModelScope.launch(handlerException()) {
            val dao = dbManager.sleepDao()
            // The shown night is read before the first suspension, so its audioIds string is
            // edited even if currentSleep changes meanwhile.
            val oldSleep = currentSleep.value
            withContext(Dispatchers.IO) {
                dao.deleteRecords(listOf(audioEntity))
            }
            // The row is deleted before the file; a file that is already gone is skipped.
            File(audioEntity.path).apply {
                if (exists()) delete()
            }

            oldSleep?.let { sleepEntity ->
                val oldAudioIds = sleepEntity.getAudioIdList().toMutableList()
                // Drops the deleted id and any -1 entries, so ids [3, 7, -1] with id 7 deleted are
                // stored as "3".
                oldAudioIds.removeIf { it == audioEntity.id || it == -1 }
                sleepEntity.audioIds = oldAudioIds.joinToString(",")

                withContext(Dispatchers.IO) {
                    dao.updateSleep(sleepEntity)
                }
            }
        }
    }

    fun deleteEntity(success: () -> Unit) {
        // Does nothing when no night is shown.
        val sleep = currentSleep.value ?: return
        viewModelScope.launch(handlerException()) {
            val dao = dbManager.sleepDao()
            // The audio list is read before any delete, so both the rows and their paths are still
            // available.
            val getListAudio = withContext(Dispatchers.IO) {
                ListAudioQuery(sleep).query()
            }

            // Audio files are removed in the background without waiting for them
            getListAudio.forEach {
                async(Dispatchers.IO) {
                    File(it.path).apply {
                        if (exists()) delete()
                    }
                }
            }

            // The night and its audio rows are deleted without awaiting the file deletions started
            // above.
            withContext(Dispatchers.IO) {
                dao.deleteSleep(sleep)
                dao.deleteRecords(getListAudio)
            }


            message.postValue(R.string.delete_success)
            // lstSleep still holds the list from before the delete. A size of 2 means the day
            // keeps a night, so only the day is reloaded; a size of 1 or less refreshes the
            // calendar dates instead.
            if ((lstSleep.value?.size ?: 0) > 1)
                loadDataByDay()
            else
                loadData()

            // Called once both reloads have been launched, not once they finish.
            success.invoke()

        }
    }

    fun downloadAudio(context: Context, audioEntity: AudioEntity) {
        viewModelScope.launch(handlerException()) {
            val path = withContext(Dispatchers.IO) {
                try {
                    val directory = context.getExternalFilesDir("audio")
                    // Keeps only the last path segment, so ".../rec/a.m4a" is copied as "a.m4a".
                    val name = audioEntity.path.split("/").last()
                    FileInputStream(audioEntity.path).use { inputStream ->
                        val destinationFile = File(directory?.absolutePath, name)
                        FileOutputStream(destinationFile).use { outputStream ->

                            val sourceChannel = inputStream.channel
                            val destinationChannel = outputStream.channel
                            // Copies the whole source in a single transferTo call, starting at
                            // offset 0.
                            sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel)

                            // Returning from inside both use blocks closes both streams before the
                            // path reaches the caller.
                            return@withContext destinationFile.path
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Every failure path ends here, so path is null, and no saved message is posted.
                null
            } ?: return@launch

            message.postValue(
                context.getString(
                    R.string.destination_file_save,
                    "$path"
                )
            )
        }
    }

    fun loadDataByDay() {
        if (currentDate == null) return
        viewModelScope.launch(handlerException()) {
            val getSleepDaily = withContext(Dispatchers.IO) {
                // currentDate!! holds here because of the null check above, unless currentDate is
                // cleared before this coroutine runs.
                dbManager.sleepDao().getSleepsOnDay(currentDate!!.timeInMillis)
            }
            lstSleep.postValue(getSleepDaily)
            // The first night of the day becomes the shown one; an empty day falls back to
            // reloading the dates.
            if (getSleepDaily.isNotEmpty()) {
                currentSleep.postValue(getSleepDaily.first())
            } else {
                loadData()
            }
        }
    }

    fun updateListNoteSelect(sleepEntity: SleepEntity) {
        val list = ArrayList<String>()

        // Tags are stored joined by '$': "calm$tired" gives [calm, tired], a note without '$'
        // gives a one-element list, and an empty note gives an empty list.
        if (sleepEntity.note.isEmpty()) {
            list.addAll(emptyList())
        } else if (!sleepEntity.note.contains("\$")) {
            // Use listOf for single-element list
            list.addAll(listOf(sleepEntity.note))
        } else {
            list.addAll(sleepEntity.note.split("\$"))
        }

        // The draft is replaced by the note's tags when another night is shown, so later toggles
        // start from what is stored; the same night shown again by a rebuilt screen keeps the
        // toggles of a note dialog that is still open.
        if (draftSleepId != sleepEntity.id) {
            lstDraftTagSelected.clear()
            lstDraftTagSelected.addAll(list)
        }
        draftSleepId = sleepEntity.id
        lstTagSelected.postValue(list)
    }

    /**
     * With postCurrent false, currentSleep is left unchanged. Otherwise it is posted from the IO
     * thread only after the update returns.
     */
    fun updateSleepEntity(sleepEntity: SleepEntity, postCurrent: Boolean = true) {
        viewModelScope.launch(handlerException()) {
            withContext(Dispatchers.IO) {
                dbManager.sleepDao().updateSleep(sleepEntity)
                if (postCurrent) currentSleep.postValue(sleepEntity)
            }
        }
    }

    /**
     * Toggles a tag: a draft of [calm] given "calm" becomes empty, while given "tired" it becomes
     * [calm, tired].
     */
    fun updateTagSelected(value: String) {
        if (lstDraftTagSelected.contains(value)) {
            lstDraftTagSelected.remove(value)
        } else {
            lstDraftTagSelected.add(value)
        }
    }

    fun getListAudio(sleepEntity: SleepEntity?) {
        if (sleepEntity == null) return
        viewModelScope.launch(handlerException()) {
            // The query runs without switching to Dispatchers.IO, unlike the other loaders.
            lstAudio.postValue(ListAudioQuery(sleepEntity).query())
        }
    }

    fun loadData() {
        viewModelScope.launch(handlerException()) {
            val starts = withContext(Dispatchers.IO) {
                dbManager.sleepDao().getDailySleepStarts()
            }


            val calendars = ArrayList<Calendar>().apply {
                starts.forEach {
                    add(toSchemeCalendar(it))
                }
            }

            // The DAO lists the days newest first; the calendar takes them oldest first.
            lstDate.postValue(starts.sorted())
        }
    }

    fun loadTag() {
        viewModelScope.launch(handlerException()) {
            val lstTags = withContext(Dispatchers.IO) {
                dbManager.sleepDao().getAllTags()
            }

            // A leading placeholder entry comes before the stored tags
            val lstTagT = ArrayList<EllaTixEntity>().apply {
                // The placeholder entry has id 0 and resourceId 0 and always sits at index 0,
                // ahead of the stored tags.
                add(EllaTixEntity(0).apply { resourceId = 0 })
                if (lstTags.isNotEmpty()) addAll(lstTags)
            }


            val currentListTag: MutableList<String>? = lstTagSelected.value?.toMutableList()
            // An empty draft is seeded from the last posted selection, so the tag list opens with
            // the stored tags already marked.
            if (lstDraftTagSelected.isEmpty() && !currentListTag.isNullOrEmpty()) {
                lstDraftTagSelected.addAll(currentListTag)
            }

            _lstTag.postValue(lstTagT)
        }
    }

    /**
     * Writes the night just as updateSleepEntity does, but never posts currentSleep; a null
     * argument is ignored.
     */
    fun updateEntity(sleepEntity: SleepEntity?) {
        if (sleepEntity == null) return
        viewModelScope.launch(handlerException()) {
            withContext(Dispatchers.IO) {
                dbManager.sleepDao().updateSleep(sleepEntity)
            }
        }
    }


}
