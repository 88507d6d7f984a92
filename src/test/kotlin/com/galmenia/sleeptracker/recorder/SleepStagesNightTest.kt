/*
 * Runs a compressed night through the sleep monitor service: a silent microphone keeps recording
 * running while a fake accelerometer is shaken by a different amount each minute and the looper
 * clock is advanced one minute at a time. After the service is destroyed, the test reads back the
 * sleep points and stage durations the service stored as JSON in preferences. It checks that each
 * point reflects its minute's shake in g and that the four shake sizes, repeating evenly over the
 * hour, split the night into nearly equal stages.
 */
package com.galmenia.sleeptracker.recorder

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galmenia.sleeptracker.base.AppPreference
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.tellalio.android.sleeptime.algorithm.SleepTimePhases
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

/**
 * The service and the sleep handler read the clock that the looper advances, so a night passes in moments. The
 * native algorithm binds to one class loader, so this class runs in its own JVM (app/pom.xml, surefire).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = [
    "com.galmenia.sleeptracker.recorder.SleepMonitorService", "com.tellalio.android.sleeptime.algorithm.SleepTimeHandler"])
class SleepStagesNightTest {
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    private val prefs get() = AppPreference(app).prefs
    private val controller = Robolectric.buildService(SleepMonitorService::class.java)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun accelerometerSamplesThroughTheNightGivePhasesAndPoints() {
        val sensorManager = shadowOf(app.getSystemService(SensorManager::class.java))
        // A shadow accelerometer is added so the service finds one to register for.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensorManager.addSensor(accelerometer)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Returns the requested size without writing samples, paced at 16 samples per ms, so
            // recording runs but stays silent.
            override fun readInShortArray(audioData: ShortArray, offset: Int, size: Int, isBlocking: Boolean) =
                size.also { Thread.sleep(size / 16L) }
        })
        controller.create().startCommand(0, 1)
        // Runs the work the service posted at start, including its sensor registration, before any
        // events are sent.
        shadowOf(Looper.getMainLooper()).idle()

        // one hour: each minute the phone is shaken by 1 g (awake), 0.6 g (light), 0.2 g (deep) or 0.05 g (rem)
        val shakes = listOf(1f, 0.6f, 0.2f, 0.05f)
        fun sample(z: Float) = sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, z)).build())
        // A resting reading of 1 g before the shakes start.
        sample(9.81f)
        for (minute in 0 until 60) {
            // Eleven readings per minute, alternating rest and shaken. For example, in minute 1
            // the shaken reading is 9.81 · 1.6 ≈ 15.7, which is 0.6 g above rest; minute % 4
            // repeats awake, light, deep and rem.
            for (i in 0..10) sample(if (i % 2 == 0) 9.81f else 9.81f * (1 + shakes[minute % 4]))
            // Advances the looper clock by a minute, which the service and the sleep handler read
            // as elapsed time.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        }
        // Destroying the service and draining the looper lets it store its points and phases.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()

        val points: List<SleepTimeDataPoint> = Gson().fromJson(prefs.getString("key_sleep_point", null),
            object : TypeToken<List<SleepTimeDataPoint>>() {}.type)
        // About one point per simulated minute, allowing one fewer than the 60 minutes shaken.
        assertTrue(points.size >= 59)
        // Rounded to two places, each of the first four points equals its minute's shake in g.
        assertEquals(listOf(1.0, 0.6, 0.2, 0.05), points.take(4).map { Math.round(it.value * 100) / 100.0 })
        val phases = Gson().fromJson(prefs.getString("key_sleep_phase", null), SleepTimePhases::class.java)
        val quarter = phases.awakeDuration
        assertTrue(quarter > 0)
        // Each stage got about 15 of the 60 minutes, so every duration must lie within a minute of
        // the awake one.
        for (d in listOf(phases.lightDuration, phases.deepDuration, phases.remDuration)) assertTrue("$d", Math.abs(quarter - d) <= 60_000)
    }
}
