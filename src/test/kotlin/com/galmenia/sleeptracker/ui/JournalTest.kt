/*
 * Exercises the journal screen and the tag editor against a real Room database reached through
 * Koin. Nights and audio rows are inserted with the DAO, then the journal is mounted in a Host
 * fragment so it finds the report's view model in its parent. Clicks, reflective calls and page
 * callbacks then drive it. Because loading and saving run off the main thread, settle idles the
 * looper and polls until a condition holds, and the assertions read the views, the view models,
 * the files and the DAO. tearDown closes the database and clears its singleton and Koin, so each
 * test starts with a fresh database and seeded tags.
 */
package com.galmenia.sleeptracker.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import app.ellatix.TabChange
import androidx.lifecycle.ViewModelProvider
import com.galmenia.sleeptracker.viewmodel.ReportViewModel
import com.galmenia.sleeptracker.adapter.pager.SlideStageAdapter
import com.galmenia.sleeptracker.adapter.recycle.AudioAdapter
import com.galmenia.sleeptracker.calendar.CalendarView
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.dialog.DialogNoteFragment
import com.galmenia.sleeptracker.ui.dialog.SelectMoodDialog
import com.galmenia.sleeptracker.ui.fragment.JournalFragment
import com.galmenia.sleeptracker.ui.fragment.UpdateNoteFragment
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import com.galmenia.sleeptracker.viewmodel.UpdateNoteViewModel
import com.galmenia.sleeptracker.widget.TagView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class JournalTest {
    /** The journal reads the report's view model from its parent, as inside ReportFragment. */
    class Host : Fragment() {
        /**
         * The container id is the one start() adds the journal into, so the journal becomes this
         * fragment's child.
         */
        override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?): View = FrameLayout(requireContext()).apply { id = 0x7f0f0001 }
    }

    /**
     * Resolved on each use from Koin, so it always reaches the current test's database.
     */
    private val dao get() = GlobalContext.get().get<DataBaseManager>().sleepDao()
    /**
     * Set by start() or by the tag editor test before any use.
     */
    private lateinit var activity: FragmentActivity

    @After
    fun tearDown() {
        // Closing the database and nulling the singleton makes the next test open a new, empty
        // database.
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    /**
     * Local time on the given day of the month fixed in the code, on the hour. Calendar is
     * lenient, so a day of zero or below, such as −10, rolls back into the previous month.
     */
    private fun at(day: Int, hour: Int): Long = Calendar.getInstance().apply {
        set(2024, Calendar.MARCH, day, hour, 0, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /**
     * A night in bed for the given hours, with fixed stage totals of 90 deep, 300 light, 60 rem
     * and 30 awake minutes (480 in all), a sleep debt of −1 and six phase points ten minutes apart
     * valued 0.2 to 0.7.
     */
    private fun night(start: Long, hours: Double, audioIds: String = "") = SleepEntity(
        startSleep = start, wakeUp = start + (hours * 3_600_000).toLong(), deepSleep = 90 * 60_000L,
        lightSleep = 300 * 60_000L, rem = 60 * 60_000L, awake = 30 * 60_000L, audioIds = audioIds, sleepDebt = -1L,
        sleepPhase = (0 until 6).joinToString(",", "[", "]") { """{"timestamp":${start + it * 600_000L},"value":0.${it + 2}}""" })

    /**
     * Idles the main looper and polls every 20 ms until the condition holds or 5 s pass. With the
     * default condition it always waits the full 5 s, letting background work finish.
     */
    private fun settle(until: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * The journal is added inside Host, so its requireParentFragment() is Host, which owns the
     * report's view model.
     */
    private fun start(): JournalFragment {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val journal = JournalFragment()
        host.childFragmentManager.beginTransaction().add(0x7f0f0001, journal).commitNow()
        return journal
    }

    private fun JournalFragment.pager() = binding.viewPager2.adapter as SlideStageAdapter

    @Test
    fun recordedDaysAreMarkedAndTheLatestDayShowsItsNightsWithStagePercentages() {
        runBlocking {
            dao.insertSleep(night(at(3, 23), 8.0))
            dao.insertSleep(night(at(-10, 23), 7.0))
            dao.insertSleep(night(at(10, 1), 2.0))
            dao.insertSleep(night(at(10, 13), 1.5))
        }
        val journal = start()
        settle { journal.pager().itemCount == 2 && journal.binding.llEntity.tvInBed.text.isNotEmpty() }

        assertEquals(View.VISIBLE, journal.binding.llData.visibility)
        assertEquals(View.GONE, journal.binding.llNodata.visibility)
        // isSelectable is private, so it is called by reflection. Only days with a recorded night
        // can be selected.
        val selectable = CalendarView::class.java.getDeclaredMethod("isSelectable", com.galmenia.sleeptracker.calendar.Calendar::class.java).apply { isAccessible = true }
        fun day(d: Int) = app.ui.TimeUtils.toSchemeCalendar(at(d, 12))
        assertTrue(selectable.invoke(journal.binding.calendarView, day(3)) as Boolean)
        assertFalse(selectable.invoke(journal.binding.calendarView, day(5)) as Boolean)
        // The latest recorded day is selected: its two nights fill the pager, dots show.
        assertEquals(listOf("2h0m", "1h30m"), journal.pager().getData().map { it.formatDuration() })
        assertEquals(View.VISIBLE, journal.binding.tabDots.visibility)
        assertEquals("2h0m", journal.binding.llEntity.tvInBed.text.toString())
        // 90 + 300 + 60 + 30 minutes: deep is 18.75%, shown truncated.
        assertEquals("18%", journal.binding.llDebt.tvDeepSleep.text.toString())
        // Light sleep is 300 of 480 minutes, 62.5%, shown as 62%.
        assertEquals("62%", journal.binding.llDebt.tvLightSleep.text.toString())
        // A sleep debt of −1 is shown as "--".
        assertEquals("--", journal.binding.llDebt.tvDebt.text.toString())
        // The page's stage chart takes every second point and draws with the stage labels.
        val page = (journal.binding.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as SlideStageAdapter.SlideStageViewHolder
        assertEquals(View.GONE, page.binding.tvNoRecord.visibility)
        // Six phase points with every second one taken give three entries.
        assertEquals(3, page.binding.chart.data.dataSets.single().entryCount)
        // Laying out and drawing onto a bitmap runs the chart's drawing code, so a failure there
        // fails the test.
        page.binding.chart.run { layout(0, 0, 600, 300); draw(Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888))) }

        // A summary title asks the report to jump to its statistics chart.
        journal.binding.llEntity.tvInBedTitle.performClick()
        settle()
        // Resolved from the same parent fragment, so this is the instance the journal wrote to.
        val report = ViewModelProvider(journal.requireParentFragment())[ReportViewModel::class.java]
        assertEquals(TabChange(R.id.llDuration, 0), report.tabChange.value)

        // The back arrow pages to February, whose recorded night is then shown.
        assertEquals("Mar", journal.binding.tvMonth.text.toString())
        journal.binding.imgBackWard.performClick()
        // The previous month holds one night, the seven-hour one.
        settle { journal.pager().itemCount == 1 }
        assertEquals("Feb", journal.binding.tvMonth.text.toString())
        assertEquals("7h0m", journal.binding.llEntity.tvInBed.text.toString())
    }

    @Test
    fun pageSelectedPastTheLastNightIsIgnored() {
        runBlocking { dao.insertSleep(night(at(10, 1), 2.0)); dao.insertSleep(night(at(10, 13), 1.5)) }
        val journal = start()
        settle { journal.pager().itemCount == 2 }
        // ViewPager2 keeps its registered callbacks behind this private composite callback, so
        // calling it reaches the journal's listener as a real page change would.
        val callbacks = ViewPager2::class.java.getDeclaredField("mExternalPageChangeCallbacks").apply { isAccessible = true }
            .get(journal.binding.viewPager2) as ViewPager2.OnPageChangeCallback
        // Only pages 0 and 1 exist. Selecting page 2 must neither fail nor change the pager.
        callbacks.onPageSelected(2)
        settle()
        assertEquals(2, journal.pager().itemCount)
    }

    @Test
    fun deleteNightRemovesRowAudioRowsAndFilesAndReportsUpdate() {
        // The application's files directory, available before any activity is built.
        val file = File(activity().filesDir, "rec.mp3").apply { writeBytes(ByteArray(64)) }
        runBlocking {
            val ids = dao.insertAudios(arrayListOf(AudioEntity(path = file.path, time = at(10, 2))))
            // The new audio ids, joined with commas, form the night's audio list.
            dao.insertSleep(night(at(10, 1), 2.0, ids.joinToString(",")))
        }
        val journal = start()
        val updated = mutableSetOf<String>()
        for (key in listOf("key_update_record0", "key_update_record1"))
            // The journal is expected to publish one result under each of these keys after
            // deleting.
            activity.supportFragmentManager.setFragmentResultListener(key, activity) { k, _ -> updated += k }
        settle { journal.viewModel.currentSleep.value != null }

        journal.binding.tvDelete.performClick()
        settle()
        // The delete goes through a confirmation dialog, and its yes button carries it out.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvYes).performClick()
        settle { updated.size == 2 }

        assertEquals(2, updated.size)
        assertFalse(file.exists())
        runBlocking {
            assertEquals(0, dao.getSleepsOnDay(at(10, 1)).size)
            // In the fresh database the audio row inserted above has id 1.
            assertEquals(0, dao.getAudiosByIds(arrayListOf(1)).size)
        }
    }

    /**
     * Returns the Application, not the activity field, so it can be used before start().
     */
    private fun activity() = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun moodNotesAndFeelingAreStored() {
        runBlocking { dao.insertSleep(night(at(10, 1), 2.0)); dao.insertSleep(night(at(12, 1), 2.0)) }
        val journal = start()
        // The wait also covers the default tags being seeded, at least ten, which the note dialog
        // lists.
        settle { journal.viewModel.currentSleep.value != null && (dao.let { runBlocking { it.getAllTags().size } } >= 10) }
        // select is private; calling it with true picks day 10 instead of the latest day, 12.
        CalendarView::class.java.getDeclaredMethod("select", com.galmenia.sleeptracker.calendar.Calendar::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(journal.binding.calendarView, app.ui.TimeUtils.toSchemeCalendar(at(10, 12)), true)
        settle { journal.viewModel.currentSleep.value?.startSleep == at(10, 1) }

        journal.binding.llWakeup.performClick()
        settle()
        val mood = journal.childFragmentManager.fragments.filterIsInstance<SelectMoodDialog>().single()
        mood.binding.rcView.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.vStatus).performClick()
        // The mood in position 2 is stored as 3.
        settle { runBlocking { dao.getSleepsOnDay(at(10, 1)).single().wakeUpMood } == 3 }
        assertEquals(3, runBlocking { dao.getSleepsOnDay(at(10, 1)).single().wakeUpMood })

        journal.binding.llNote.performClick()
        settle { journal.childFragmentManager.fragments.any { it is DialogNoteFragment } }
        val note = journal.childFragmentManager.fragments.filterIsInstance<DialogNoteFragment>().single()
        settle { note.binding.tagView.tagViews.size > 3 }
        note.binding.tagView.getTagView(1).performClick()
        note.binding.tagView.getTagView(3).performClick()
        // The tag editor covers the main screen and back: the journal's view is rebuilt, the dialog restored.
        val host = journal.requireParentFragment()
        val shown = journal.viewModel.currentSleep.value
        // Detaching and reattaching Host rebuilds the journal's view, as returning from the tag
        // editor does.
        activity.supportFragmentManager.beginTransaction().detach(host).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(host).commitNow()
        // A reload gives a new night object, and the dialog's tags must be rebuilt before saving.
        settle { journal.viewModel.currentSleep.value !== shown && note.binding.tagView.tagViews.size > 3 }
        note.binding.btnSave.performClick()
        // The chosen tags' texts, joined with "$", form the stored note.
        val expected = listOf(1, 3).joinToString("$") { note.binding.tagView.getTagView(it).text }
        settle { runBlocking { dao.getSleepsOnDay(at(10, 1)).single().note } == expected }
        assertEquals(expected, runBlocking { dao.getSleepsOnDay(at(10, 1)).single().note })

        journal.binding.llSomething.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.edtFelling).setText("rested")
        sheet.findViewById<TextView>(R.id.tvSave).performClick()
        settle { runBlocking { dao.getSleepsOnDay(at(10, 1)).single().feeling } == "rested" }
        // The saved feeling also shows on the journal.
        assertEquals("rested", journal.binding.tvFelling.text.toString())
    }

    @Test
    fun recordedSoundsPlayDownloadAndDelete() {
        val file = File(activity().filesDir, "snore.mp3").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        runBlocking {
            val ids = dao.insertAudios(arrayListOf(AudioEntity(path = file.path, time = at(10, 2))))
            dao.insertSleep(night(at(10, 1), 2.0, ids.joinToString(",")))
        }
        // Registers the file with the shadow player, with a 60-second duration and no preparation
        // delay, so it can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity(), Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        val journal = start()
        val audio = journal.binding.rcAudio.adapter as AudioAdapter
        settle { audio.itemCount == 1 && journal.binding.rcAudio.findViewHolderForAdapterPosition(0) != null }
        val row = journal.binding.rcAudio.findViewHolderForAdapterPosition(0)!!.itemView

        row.findViewById<View>(R.id.imgPlay).performClick()
        // Playing row 0 makes it the adapter's current index.
        assertEquals(0, audio.index)
        assertTrue(audio.mediaPlayer!!.isPlaying)

        row.findViewById<View>(R.id.imgMore).performClick()
        settle()
        shadowOf(activity()).latestPopupWindow.contentView.findViewById<View>(R.id.llDownload).performClick()
        // Download copies the file under its own name into the external "audio" files directory.
        val copy = File(activity().getExternalFilesDir("audio"), "snore.mp3")
        settle { copy.exists() }
        assertTrue(copy.readBytes().contentEquals(file.readBytes()))

        row.findViewById<View>(R.id.imgMore).performClick()
        settle()
        shadowOf(activity()).latestPopupWindow.contentView.findViewById<View>(R.id.llDelete).performClick()
        // Deleting a sound removes its file and clears it from the night's audio list, here
        // leaving it empty.
        settle { !file.exists() && runBlocking { dao.getSleepsOnDay(at(10, 1)).single().audioIds } == "" }
        assertFalse(file.exists())
        assertEquals(0, audio.itemCount)
        assertEquals("", runBlocking { dao.getSleepsOnDay(at(10, 1)).single().audioIds })
    }

    @Test
    fun tagEditorAddsWithTheTwentyCharacterRuleAndDeletesAfterConfirm() {
        // Waits until the default tags, at least ten, are seeded.
        settle { runBlocking { dao.getAllTags().size } >= 10 }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val editor = UpdateNoteFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, editor).commitNow()
        // The editor is added without a nav host, so a controller is attached to its view for its
        // navigation calls.
        Navigation.setViewNavController(editor.requireView(), NavHostController(activity))
        settle { editor.binding.tagView.tags.size >= 10 }
        val before = editor.binding.tagView.tags

        editor.binding.btnAdd.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val field = sheet.findViewById<EditText>(R.id.edNote)
        field.setText("a".repeat(20))
        // A 21st character is cut off and a toast explains the 20-character limit.
        field.setText("a".repeat(21))
        settle()
        assertEquals(20, field.text.length)
        assertEquals(activity.getString(R.string.note_max_20), ShadowToast.getTextOfLatestToast())
        // An existing tag's text is refused with a toast.
        field.setText(before[1])
        sheet.findViewById<TextView>(R.id.tvSave).performClick()
        settle()
        assertEquals(activity.getString(R.string.note_exits), ShadowToast.getTextOfLatestToast())
        field.setText("Coffee")
        sheet.findViewById<TextView>(R.id.tvSave).performClick()
        // A new tag is placed at the front of the list.
        assertEquals(listOf("Coffee") + before, editor.binding.tagView.tags)

        val deleted = editor.binding.tagView.getTagView(3).tagEntity
        editor.binding.tagView.getTagView(3).performClick()
        settle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvYes).performClick()
        settle()
        // After confirming, the deleted tag is only queued in lstDelete. With one tag added and
        // one removed, the view count is back to the original.
        assertEquals(listOf(deleted), editor.viewModel.lstDelete)
        assertEquals(before.size, editor.binding.tagView.tagViews.size)
        assertTrue(editor.viewModel.isChange(editor.binding.tagView.tagsView))
    }

    @Test
    fun tagEditorValidatesAddsAndDeletesTags() {
        val vm = UpdateNoteViewModel()
        // Empty text and an exact duplicate are refused; a copy differing only in case is
        // accepted, so the check is case-sensitive.
        assertFalse(vm.validateNote("", listOf("Nap")))
        assertFalse(vm.validateNote("Nap", listOf("Nap")))
        assertTrue(vm.validateNote("nap", listOf("Nap")))
        settle { runBlocking { dao.getAllTags().size } >= 10 }
        val stored = runBlocking { dao.getAllTags() }
        val context = activity()
        // All stored tags but the first, plus one new tag with no stored entity.
        val views = stored.drop(1).map { TagView(context, it.title).apply { tagEntity = it } } + TagView(context, "Coffee")
        vm.lstDelete.add(stored.first())
        assertTrue(vm.isChange(views))
        var saved = false
        vm.updateTag(views) { saved = true }
        settle { saved }
        val after = runBlocking { dao.getAllTags() }
        // One tag deleted and one added leave the count unchanged.
        assertEquals(stored.size, after.size)
        assertFalse(after.any { it.id == stored.first().id })
        // The new tag is last, with its position equal to its index, stored.size − 1, among the
        // views saved.
        assertEquals("Coffee" to stored.size - 1, after.last().title to after.last().position)
    }
}
