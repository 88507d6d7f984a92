/*
 * Drives the sleep monitor service under Robolectric with a synthetic microphone and checks what
 * it leaves behind. That covers MP3 snippets listed as JSON under the key_list_audio preference,
 * the foreground notification, the scheduled alarm, the level broadcasts, the stage thresholds of
 * the sleep-time processor and the alarm's trigger time. The fake microphone produces a sine tone
 * at real-time pace on the recorder's own thread. So the tests poll with waitFor, which idles the
 * main looper between checks, instead of advancing a fake clock. Each test builds the service
 * through one controller, and tearDown destroys it and stops Koin so the next test starts from
 * fresh global state.
 */
package com.galmenia.sleeptracker.recorder

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.AudioEntity
import com.galmenia.sleeptracker.base.AppPreference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.PI
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SleepMonitorServiceTest {
    /**
     * Getters, so each use reads the current application context and a fresh preference wrapper.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = AppPreference(app).prefs
    /**
     * JUnit makes a new test instance per test, so every test gets its own, not yet created,
     * service controller.
     */
    private val controller = Robolectric.buildService(SleepMonitorService::class.java)

    /** Microphone: a 300 Hz tone of the given amplitude, delivered at the real 16 kHz pace. */
    @Volatile private var amplitude = 3000.0
    /**
     * Kept across reads so the wave's phase carries on where the previous buffer stopped, with no
     * click at buffer edges.
     */
    private var sampleIndex = 0L
    private val microphone = object : ShadowAudioRecord.AudioRecordSource {
        override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean): Int {
            // One sample per index: amplitude · sin(2π · 300 · n / 16000), so one period of the
            // tone spans 16000 / 300 ≈ 53 samples.
            for (i in 0 until size) audioData[offset + i] = (amplitude * sin(2 * PI * 300 * sampleIndex++ / 16000)).toInt().toShort()
            // At 16 kHz there are 16 samples per millisecond, so a read of 1600 samples blocks for
            // 100 ms, as a real microphone would.
            Thread.sleep(size / 16L)
            return size
        }
    }

    @After
    fun tearDown() {
        // Destroying first lets the service stop its recorder before the looper drains whatever it
        // posted on the way out.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the global Koin context that the application starts, so the next test's
        // application can start it again.
        stopKoin()
    }

    /**
     * Polls the condition, failing once the deadline passes, and idles the main looper each round
     * so callbacks posted by the recorder's threads actually run.
     */
    private fun waitFor(what: String, seconds: Int = 15, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Parses the snippet list stored as JSON; with no stored value the "[]" default yields an
     * empty list.
     */
    private fun snippets(): List<AudioEntity> =
        Gson().fromJson(prefs.getString("key_list_audio", "[]"), object : TypeToken<List<AudioEntity>>() {}.type)

    @Test
    fun serviceRecordsMp3SnippetsListedInPreferences() {
        ShadowAudioRecord.setSource(microphone)
        val service = controller.create().startCommand(0, 1).get()
        assertTrue(SleepMonitorService.isRunning)
        assertEquals(app.getString(R.string.label_running),
            shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        // One alarm is scheduled as soon as the service starts.
        assertEquals(1, shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        // The size filter skips snippets whose file has been created but has few or no encoded
        // bytes yet.
        waitFor("an MP3 snippet") { snippets().any { File(it.path).length() > 2000 } }
        val file = File(snippets().first { File(it.path).length() > 2000 }.path)
        assertEquals(app.filesDir, file.parentFile)
        val bytes = file.readBytes()
        // an MPEG audio frame header: 11 sync bits, layer III
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        // The mask 0xE6 keeps the last three sync bits and the two layer bits, and 0xE2 requires
        // all three sync bits set and the layer field 01, which means Layer III.
        assertEquals(0xE2, bytes[1].toInt() and 0xE6)

        // Destroying the service must clear the running flag and cancel the alarm it scheduled.
        controller.destroy()
        assertFalse(SleepMonitorService.isRunning)
        assertTrue(shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.isEmpty())
    }

    @Test
    fun loudThenQuietStartsThenEndsSnippetAndBroadcastsTheLevel() {
        ShadowAudioRecord.setSource(microphone)
        val levels = mutableListOf<Int>()
        // Collects each level the service broadcasts, in the order received.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) { levels += intent.getIntExtra("db", 0) }
        }, IntentFilter("com.action.update.voice"), Context.RECEIVER_NOT_EXPORTED)
        // the last night's list: a new night starts with none of it
        prefs.edit().putString("key_list_audio", Gson().toJson(listOf(AudioEntity(path = "/last.mp3", time = 1L)))).commit()
        val service = controller.create().startCommand(0, 1).get()

        // The snippet counts as started once the service is saving and has taken in more than 20
        // chunks of loud audio.
        waitFor("the snippet to start") { service.isSaving && service.chunkCount > 20 }
        // a 3000-amplitude sine: rms 0.0647 of full scale, 100 + 20 log10(rms / 2) = 70 dB
        waitFor("the level of the samples", 5) { levels.lastOrNull() == 70 }
        // @Volatile makes the recorder thread see the drop. By the formula above, amplitude 20
        // gives an rms of 14.1 / 32768 ≈ 0.00043, and 100 + 20 log10(0.00043 / 2) ≈ 27 dB.
        amplitude = 20.0
        // A quiet stretch must stop saving and reset the chunk count to zero.
        waitFor("the snippet to end") { !service.isSaving && service.chunkCount == 0 }
        assertTrue(levels.last() < 45)
        // Only the snippet recorded now is listed, so the seeded entry was dropped when the
        // service started.
        assertEquals(1, snippets().size)
        assertTrue(File(snippets().single().path).exists())
    }

    @Test
    fun stageThresholds() {
        // Each case feeds 30 points one second apart over a 0 to 30 000 ms window, all with the
        // same value, so the whole window falls into one stage.
        val processor = SleepTimeDataProcessor()
        fun phases(value: Double, count: Int = 30) =
            processor.countSleepTimePhases(0, 30_000, List(count) { SleepTimeDataPoint(it * 1000L, value) })
        assertEquals(30_000, phases(0.9).awakeDuration)
        assertEquals(30_000, phases(0.4).lightDuration)
        assertEquals(30_000, phases(0.1).deepDuration)
        // 0.1 still counts as deep while 0.099 is rem, so the deep/rem boundary sits at 0.1.
        assertEquals(30_000, phases(0.099).remDuration)
        // With 29 points instead of 30, a value of 0.2, between the deep and light values above,
        // makes the whole window awake and none of it deep.
        assertEquals(30_000, phases(0.2, 29).awakeDuration)
        assertEquals(0, phases(0.2, 29).deepDuration)
    }

    @Test
    fun alarmFiresAtTheWindowStartOrAMinuteAheadInsideIt() {
        // local time about noon, so neither window crosses midnight
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Picks an offset that puts local time near noon. For example, at 09 UTC this gives GMT+3,
        // and at 20 UTC it gives GMT-8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (if (utcHour <= 12) "+" else "-") + Math.abs(12 - utcHour)))
        try {
            // Only created, not started, so scheduleAlarm is called directly here.
            val service = controller.create().get()
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            val now = Calendar.getInstance()
            val minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
            // Alarm two hours ahead with a 30-minute wake-up period: the window opens at minute +
            // 90.
            prefs.edit().putInt("key_alarm_time", minute + 120).putInt("key_wake_up_period", 30).commit()
            service.scheduleAlarm()
            val trigger = Calendar.getInstance().apply { timeInMillis = alarms.nextScheduledAlarm!!.triggerAtTime }
            assertEquals(minute + 90, trigger.get(Calendar.HOUR_OF_DAY) * 60 + trigger.get(Calendar.MINUTE))
            assertEquals(0, trigger.get(Calendar.SECOND))

            // An alarm ten minutes ahead means the window opened 20 minutes ago, so the trigger is
            // set about a minute from now, within two seconds.
            prefs.edit().putInt("key_alarm_time", minute + 10).commit()
            service.scheduleAlarm()
            assertEquals(60_000.0, (alarms.nextScheduledAlarm!!.triggerAtTime - System.currentTimeMillis()).toDouble(), 2_000.0)

            // local time 00:05, inside a 23:40 - 00:10 window that began the evening before
            val offset = Math.floorMod(300_000 - (System.currentTimeMillis() % 86_400_000).toInt(), 86_400_000)
            // Offsets above 12 h are taken a day back to stay within ±12 h. For example, at 10:00
            // UTC the offset of 14 h 05 becomes −9 h 55, and local time is still 00:05.
            TimeZone.setDefault(java.util.SimpleTimeZone(if (offset > 43_200_000) offset - 86_400_000 else offset, "00:05"))
            // Alarm at 00:10 with the 30-minute period stored above, so now is inside the window.
            prefs.edit().putInt("key_alarm_time", 10).commit()
            service.scheduleAlarm()
            assertEquals(60_000.0, (alarms.nextScheduledAlarm!!.triggerAtTime - System.currentTimeMillis()).toDouble(), 2_000.0)
        } finally {
            // Null restores the JVM's own default zone for the tests that follow.
            TimeZone.setDefault(null)
        }
    }
}
