/*
 * Robolectric tests drive the sleep-tracking flow from start to finish: the sleep screen starts
 * the monitor service, waking up either stores the night or discards it, the alarm receiver raises
 * the wake-up screen, snooze schedules an alarm, and the view model computes sleep debt. The tests
 * reach the app's preferences and database through Koin's global context. night() seeds the
 * preferences with the state a running service would leave, so the saving code has a full night to
 * store. tearDown resets the service flag, the database singleton and Koin between tests, and
 * waitFor pumps the paused main looper until asynchronous saves finish.
 */
package com.galmenia.sleeptracker.ui.activity

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import com.galmenia.sleeptracker.base.AppPreference
import com.galmenia.sleeptracker.base.BaseApplication
import com.galmenia.sleeptracker.recorder.AlarmReceiver
import com.galmenia.sleeptracker.recorder.SleepMonitorService
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.dialog.ChargingDialogFragment
import com.galmenia.sleeptracker.ui.dialog.ConfirmQuitTrackingDialog
import com.galmenia.sleeptracker.viewmodel.SleepViewModel
import com.google.gson.Gson
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.tellalio.android.sleeptime.algorithm.SleepTimePhases
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SleepAndWakeUpTest {
    /**
     * These are getters rather than stored values, so each access resolves from the current
     * application and Koin graph, which tearDown replaces between tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    private val prefs get() = GlobalContext.get().get<AppPreference>().prefs
    private val dao get() = GlobalContext.get().get<DataBaseManager>().sleepDao()
    /**
     * Blocks on the DAO's suspend query and returns the nights its day lookup finds for start.
     */
    private fun sleeps(start: Long): List<SleepEntity> = runBlocking { dao.getSleepsOnDay(start) }

    @After
    fun tearDown() {
        // Clears the static running flag, so the alarm test's first receive sees no tracking in
        // progress.
        SleepMonitorService.isRunning = false
        // Closing and nulling the singleton keeps the next test from reusing this test's database
        // instance.
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        // Lets the next test's application start Koin again.
        stopKoin()
    }

    /** Runs the main looper (coroutines on Main, delays, timers) until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Uses a 10 s wall-clock deadline. Each pass advances the looper's clock by 50 ms and
        // sleeps 20 ms so background threads such as database writes can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Fails the test if the condition still does not hold when the deadline passes.
        assertTrue(done())
    }

    /**
     * Writes a zero-filled file of the given size into filesDir and returns it. The size decides
     * which recording survives a save.
     */
    private fun audio(name: String, bytes: Int) = File(app.filesDir, name).apply { writeBytes(ByteArray(bytes)) }

    /** What the service leaves in the preferences for a night that began [minutes] ago. */
    private fun night(minutes: Long): Long {
        // For example, minutes = 480 puts the start 8 h before now.
        val start = System.currentTimeMillis() - minutes * 60_000
        // Two recordings share the start time: 20 000 bytes and 100 bytes. After a save, only the
        // larger one stays linked to the night.
        val list = listOf(AudioEntity(path = audio("1.mp3", 20_000).path, time = start), AudioEntity(path = audio("2.mp3", 100).path, time = start))
        // Writes the start, the recordings JSON, noise 37, phases of 1 h deep and 30 min light,
        // and two data points one minute apart. commit() writes synchronously, so screens created
        // afterwards read these values.
        prefs.edit().putLong("key_start_time", start).putString("key_list_audio", Gson().toJson(list)).putInt("key_noise", 37)
            .putString("key_sleep_phase", Gson().toJson(SleepTimePhases().apply { deepDuration = 3_600_000; lightDuration = 1_800_000 }))
            .putString("key_sleep_point", Gson().toJson(listOf(SleepTimeDataPoint(start, 0.5), SleepTimeDataPoint(start + 60_000, 0.2))))
            .commit()
        return start
    }

    @Test
    fun sleepScreenStartsServiceShowsDbAndWakeUpStoresTheNight() {
        val controller = Robolectric.buildActivity(SleepActivity::class.java).setup()
        // setup() runs create through resume. The screen must have asked to start the monitor
        // service and recorded a start within the last minute.
        assertEquals(SleepMonitorService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(System.currentTimeMillis() - prefs.getLong("key_start_time", 0) < 60_000)
        // Idling the looper delivers the noise broadcast, with 42 in the "db" extra, to the
        // screen's receiver.
        app.sendBroadcast(Intent("com.action.update.voice").putExtra("db", 42))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("42 dB", controller.get().binding.tvNoise.text.toString())

        // Moves the start 8 h back, so the night is long enough to save without the confirmation
        // dialog.
        val start = night(8 * 60)
        // A rotation rebuilds the screen: the night keeps its start and the service is not started again.
        val activity = controller.recreate().get()
        // nextStartedService pops the queue, and the first start was already consumed above. Null
        // therefore means recreate started nothing new.
        assertNull(shadowOf(app).nextStartedService)
        activity.binding.tvWakeUp.performClick()
        // Wake-up stops the service first. The save then runs in the background until the activity
        // finishes.
        assertEquals(SleepMonitorService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        waitFor { activity.isFinishing }
        // single() fails if the night was stored twice or not at all.
        val sleep = sleeps(start).single()
        val kept = runBlocking { dao.getAudiosByIds(sleep.getAudioIdList()) }
        // Only the 20 000-byte recording is linked to the night, and the 100-byte file has been
        // deleted from disk.
        assertEquals(listOf(File(app.filesDir, "1.mp3").path), kept.map { it.path })
        assertFalse(File(app.filesDir, "2.mp3").exists())
        assertEquals(3_600_000L, sleep.deepSleep)
        assertEquals(1_800_000L, sleep.lightSleep)
        // sleepPhase holds the data-point JSON: two points go in and two come out.
        assertEquals(2, Gson().fromJson<List<SleepTimeDataPoint>>(sleep.sleepPhase, com.galmenia.sleeptracker.base.SleepPointListType().type).size)
        assertEquals(37, sleep.noise)
        // startSleep must be the seeded start, not the time the screen was rebuilt.
        assertEquals(start, sleep.startSleep)
    }

    @Test
    fun shortNightAsksAndDiscardDeletesRecordingsWithoutSaving() {
        val activity = Robolectric.buildActivity(SleepActivity::class.java).setup().get()
        // Seeds a 10-minute night, so wake-up shows ConfirmQuitTrackingDialog instead of saving.
        // single() requires it to be the only fragment.
        val start = night(10)
        activity.binding.tvWakeUp.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.single() as ConfirmQuitTrackingDialog
        // Discard deletes the recordings and finishes without storing a row.
        dialog.binding.tvDiscard.performClick()
        waitFor { activity.isFinishing }
        assertFalse(File(app.filesDir, "1.mp3").exists())
        assertEquals(0, sleeps(start).size)
    }

    @Test
    fun chargingSheetDontRemindWritesPreferenceAndAsksForTheSleepScreen() {
        // Uses a bare host activity; the sheet reaches it only through the "key_go_to_sleep"
        // fragment result.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result = false
        host.supportFragmentManager.setFragmentResultListener("key_go_to_sleep", host) { _, _ -> result = true }
        ChargingDialogFragment().show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        (host.supportFragmentManager.fragments.single() as ChargingDialogFragment).binding.tvRemind.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Reading with a default of true means a false result proves the sheet wrote the value.
        assertFalse(prefs.getBoolean("key_is_remind_charging", true))
        assertTrue(result)
    }

    @Test
    fun alarmWhileTrackingRaisesTheWakeUpScreen() {
        // The host's part: a device creates the manifest's providers at start, Robolectric only on a query.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // With isRunning false, the alarm leaves key_wake_up unset.
        AlarmReceiver().onReceive(app, Intent("ACTION_WAKE_UP"))
        assertFalse(prefs.getBoolean("key_wake_up", false))

        // While tracking runs, the alarm sets key_wake_up, broadcasts the close action and posts
        // one notification whose full-screen intent targets WakeUpActivity.
        SleepMonitorService.isRunning = true
        AlarmReceiver().onReceive(app, Intent("ACTION_WAKE_UP"))
        assertTrue(prefs.getBoolean("key_wake_up", false))
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "com.action.close.sleep" })
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val fullScreen = shadowOf(manager).allNotifications.single().fullScreenIntent
        assertEquals(WakeUpActivity::class.java.name, shadowOf(fullScreen).savedIntent.component!!.className)

        // With the app in front, the alarm opens the wake-up screen itself.
        Robolectric.buildActivity(SleepActivity::class.java).setup()
        // With SleepActivity resumed, the receiver starts WakeUpActivity directly.
        AlarmReceiver().onReceive(app, Intent("ACTION_WAKE_UP"))
        assertEquals(WakeUpActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The main screen hands over to the wake-up screen while the alarm has fired.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // key_wake_up is still true from the alarm, so MainActivity starts WakeUpActivity during
        // setup.
        assertEquals(WakeUpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun holdingTheButtonStopsTheAlarmSavesAndOpensMain() {
        val start = night(8 * 60)
        // The night is seeded before the wake-up screen is created.
        val controller = Robolectric.buildActivity(WakeUpActivity::class.java).setup()
        val binding = controller.get().binding
        // Released early: the countdown resets and nothing is stored.
        binding.llWakeup.performLongClick()
        // isPressed is false, so the long click counts as released at once. After 100 ms the
        // progress is back to 0 and the label shows the stop-tracking text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, binding.progressBar.progress)
        assertEquals(app.getString(R.string.label_stop_tracking), binding.tvWakeUp.text.toString())
        // Another 2 s of looper time still stores nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(0, sleeps(start).size)

        // Holding the pressed state lets the countdown run.
        binding.llWakeup.isPressed = true
        binding.llWakeup.performLongClick()
        // After 1.2 s the label reads "1" and progress sits between 70 and 90. The range absorbs
        // frame timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        assertEquals("1", binding.tvWakeUp.text.toString())
        assertTrue(binding.progressBar.progress in 70..90)
        // 400 ms more completes the hold. The save is asynchronous, so the test waits until
        // MainActivity has been requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        assertEquals(SleepMonitorService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(1, sleeps(start).size)
        // key_wake_up must be cleared. Reading with a default of true makes false a proof of the
        // write.
        assertFalse(prefs.getBoolean("key_wake_up", true))
    }

    @Test
    fun snoozeSetsTheAlarmSnoozeMinutesAhead() {
        prefs.edit().putInt("key_snooze_time", 7).commit()
        val activity = Robolectric.buildActivity(WakeUpActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.tvSnooze.visibility)
        activity.binding.tvSnooze.performClick()
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // The trigger should be 7 min ahead, with 5 s of tolerance for time spent between the
        // click and this check.
        assertEquals(System.currentTimeMillis() + 7 * 60_000.0, alarm.triggerAtTime.toDouble(), 5_000.0)
        assertEquals(View.VISIBLE, activity.binding.tvNextAlarm.visibility)
        assertEquals(View.GONE, activity.binding.tvSnooze.visibility)
    }

    @Test
    fun sleepDebtAgainstTheGoalNoDebtWithoutAlarmAndShortSleep() {
        // The view model is built directly and reads the same preferences through Koin.
        val vm = SleepViewModel()
        // Goal 23:00 -> 07:00 is 480 min; a 7 h night is an hour short.
        prefs.edit().putInt("key_bed_time", 23 * 60).putInt("key_alarm_time", 7 * 60).commit()
        // A 7 h night against the 480-minute goal leaves a debt of -60 min, i.e. -3 600 000 ms,
        // checked to within one minute.
        var start = night(7 * 60)
        var done = false
        // saveRecord calls back once stored. waitFor pumps the looper until then.
        vm.saveRecord { done = true }
        waitFor { done }
        // Filtering by startSleep picks this night out of the day's nights, because the second
        // save adds another.
        assertEquals(-3_600_000.0, sleeps(start).single { it.startSleep == start }.sleepDebt.toDouble(), 60_000.0)
        assertFalse(vm.isShortSleep())

        // With the alarm off and a 29-minute night, isShortSleep turns true and the stored debt is
        // -1.
        prefs.edit().putBoolean("key_is_alarm", false).commit()
        start = night(29)
        assertTrue(vm.isShortSleep())
        done = false
        vm.saveRecord { done = true }
        waitFor { done }
        assertEquals(-1L, sleeps(start).single { it.startSleep == start }.sleepDebt)
    }
}
