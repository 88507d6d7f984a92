/*
 * Runs a sleep-tracking session on one Looper thread: messages start and stop the session, ask for
 * a snooze or report battery changes. Accelerometer readings arrive on the same thread because the
 * listener is registered with this handler as its delivery Handler. Each reading is scaled to g
 * and fed to AlgorithmInterface, whose result bits drive orientation updates, a wake-up inside the
 * configured phase window and snoozes, while session state is saved to shared preferences at most
 * once a minute. A one-second watchdog feeds zero samples and re-registers the listener when the
 * sensor goes silent. Stopping stamps the check-in end and stores normalized points and phases as
 * JSON.
 */
package com.tellalio.android.sleeptime.algorithm

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.os.RemoteException

import androidx.annotation.NonNull
import androidx.core.app.NotificationCompat

import com.galmenia.sleeptracker.base.AppPreference

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import com.google.gson.Gson

/**
 * Extends Handler so that all session state is touched only from the looper's thread, through
 * handleMessage, sensor callbacks and posted runnables; because of this, the mutable fields below
 * are not synchronized.
 */
open class SleepTimeHandler(@NonNull context: Context, @Volatile private var mBinder: SleepTimeBinder, looper: Looper) : Handler(looper), SensorEventListener {

    object BatterySaverSettings {

        /**
         * Five minutes in milliseconds (300000). Inside this window before the wake-up time, the
         * lower battery threshold applies.
         */
        const val SECOND_BATTERY_THRESHOLD_ZONE = 1000L * 60L * 5L

        /**
         * Used only close to the alarm, so that a battery between 15% and 25% still keeps tracking
         * for the last minutes.
         */
        const val SECOND_LOW_BATTERY_THRESHOLD = 0.15f

        /**
         * Used while the wake-up time is more than five minutes away.
         */
        const val FIRST_LOW_BATTERY_THRESHOLD = 0.25f

    }

    private val mApplicationContext: Context = context.applicationContext
    private var mSensorManager: SensorManager? = null
    private var mAccelerometerSensor: Sensor? = null
    /**
     * Holds the rate last passed to registerListener. It is set to 0 or 49 before
     * updateSensorRate(50) so that the inequality check there forces a new registration.
     */
    private var mAccelerometerCurrentRate = 50
    /**
     * A value of -1 makes the first sample of a session save state at once, because -1 is always
     * older than one minute ago.
     */
    private var mLastStateSaveTime: Long = -1
    /**
     * Holds the last result bit mask from addSample, so that a change can be detected.
     */
    private var mLastSleepTimeResult = -1
    private var mBatteryStatus = BatteryManager.BATTERY_STATUS_UNKNOWN
    /**
     * Holds a fraction from 0 to 1 computed from EXTRA_LEVEL / EXTRA_SCALE. It starts at 1.0,
     * which counts as not low until the first battery message arrives.
     */
    private var mBatteryLevel = 1.0f
    /**
     * Counts the snoozes in this session. It lowers automatic snooze lengths and blocks
     * phase-based wake-up once it is above zero.
     */
    private var mSnoozeCount: Int = 0
    private var mWakeLock: PowerManager.WakeLock? = null

    private val mAlarmTimes = LinkedList<Long>()
    private val mSleepTimeInterface = AlgorithmInterface()

    @Volatile
    private var mNotificationBuilder: NotificationCompat.Builder? = null

    private var mIgnoreNextSleepTimeProcessorResponse = false

    private var mSleepTimeParameters: SleepTimeParameters? = null
    /**
     * Both AtomicBooleans are created in startSleepTime. Sensor events cannot run before that
     * point because they are delivered on this same thread.
     */
    private var mSensorDidUpdate: AtomicBoolean? = null
    private var mSensorChangeCountInSecond: Int = 0
    private var mWatchDogReportedIssue: AtomicBoolean? = null
    private var appPreference: AppPreference = AppPreference(context)

    /**
     * Sets the duration in seconds from start and end in milliseconds; for example, a difference
     * of 27000000 ms gives 27000.0. Both timestamps must be non-null, or the !! throws before the
     * try.
     */
    private fun fillSleepReportAndCharts(checkIn: CheckIn) {
        val start = checkIn.start!!
        val end = checkIn.end!!
        val phaseDescription = HashMap<String, Any>()
        val sleepTimeDataProcessor = SleepTimeDataProcessor()
        checkIn.setDuration((end - start) / 1000.0)

        val dataPoints = mSleepTimeInterface.dataPoints
        // If normalize or countSleepTimePhases throws, the stack trace is printed and neither
        // preference key is written.
        try {
            val averageData = sleepTimeDataProcessor.normalize(start, end, dataPoints)
            val phases = sleepTimeDataProcessor.countSleepTimePhases(start, end, averageData)

            val chartSleepPoint = Gson()
            // Each put is applied asynchronously on its own editor, so the two keys are committed
            // separately.
            appPreference.prefs.edit().putString("key_sleep_point", chartSleepPoint.toJson(averageData)).apply()
            val chartSleepPhase = Gson()
            appPreference.prefs.edit().putString("key_sleep_phase", chartSleepPhase.toJson(phases)).apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports low only when the battery is discharging and below the threshold for the current
     * moment. A level of zero or below, for example -0.0 from the default scale of -1, is treated
     * as unknown and never counts as low.
     */
    private fun isBatteryLow(): Boolean {
        if (mBatteryLevel <= 0) {
            return false
        }
        if (mBatteryLevel < lowBatteryThreshold() &&
                mBatteryStatus == BatteryManager.BATTERY_STATUS_DISCHARGING) {
            return true
        }
        return false
    }

    /**
     * Picks the threshold from the time left until the wake-up time. For example, with 1 hour left
     * the threshold is 0.25, so a level of 0.20 is low; with 3 minutes left it is 0.15, so 0.20 is
     * not low. Without parameters, or once the alarm time has passed, it returns 0, which no
     * positive level is below.
     */
    private fun lowBatteryThreshold(): Float {
        val parameters = mSleepTimeParameters
        if (parameters != null) {
            val timeUntilAlarm = parameters.wakeUpTime - System.currentTimeMillis()
            if (timeUntilAlarm >= 0) {
                if (timeUntilAlarm < BatterySaverSettings.SECOND_BATTERY_THRESHOLD_ZONE) {
                    return BatterySaverSettings.SECOND_LOW_BATTERY_THRESHOLD
                } else {
                    return BatterySaverSettings.FIRST_LOW_BATTERY_THRESHOLD
                }
            }
        }
        return 0f
    }

    private fun onSnoozeRequested() {
        cancelAlarmManagerBroadcast()
        val parameters = mSleepTimeParameters
        if (parameters != null) {
            val snoozeType = parameters.snoozeType
            if (snoozeType != null) {
                var snoozeDuration = parameters.snoozeDuration
                if (snoozeType == SnoozeType.AUTOMATIC) {
                    // With AUTOMATIC snoozing, each earlier snooze takes 2 minutes off. For
                    // example, a 10-minute duration after 2 snoozes gives 6 minutes; after 5
                    // snoozes it gives 0, and then no alarm is rescheduled, though the player is
                    // still stopped.
                    snoozeDuration -= mSnoozeCount * 2
                }
                if (snoozeDuration > 0) {
                    // The duration is in minutes; for example, 6 minutes adds 360000 ms to the
                    // current time.
                    val alarmTime = System.currentTimeMillis() + snoozeDuration * 1000L * 60L
                    mBinder.setEffectiveWakeUpTime(alarmTime)
                    scheduleAlarmManagerBroadcast(alarmTime)
                    // Both the local count and the binder count are raised, so that a later
                    // restart with message.arg1 can restore the count.
                    ++mSnoozeCount
                    mBinder.increaseSnoozeCount()
                }
            }
        }
        stopMediaPlayer()
    }

    private fun onWakeUpRequested() {
        cancelAlarmManagerBroadcast()
        startMediaPlayer()
    }


    @SuppressLint("InvalidWakeLockTag")
    private fun startSleepTime(sleepTimeParameters: SleepTimeParameters, alarmTimes: List<Long>?, snoozeCount: Int) {
        mSleepTimeParameters = sleepTimeParameters
        mSnoozeCount = snoozeCount

        mAlarmTimes.clear()
        if (alarmTimes != null) {
            mAlarmTimes.addAll(alarmTimes)
        }

        val checkIn = sleepTimeParameters.checkIn
        // A start time that is already set, for example one restored from saved state, is kept, so
        // the session's duration counts from the first start.
        if (checkIn.start == null) {
            checkIn.start = System.currentTimeMillis()
        }
        mBinder.setCheckIn(sleepTimeParameters.checkIn)
        mBinder.setSnoozeTypeAndDuration(sleepTimeParameters.snoozeType, sleepTimeParameters.snoozeDuration)
        mBinder.setWakeUpTimeAndPhase(sleepTimeParameters.wakeUpTime, sleepTimeParameters.wakeUpPhase)
        mBinder.setEffectiveWakeUpTime(sleepTimeParameters.wakeUpTime)
        mBinder.setSnoozeCount(snoozeCount)

        // Releases any wake lock left from an earlier start before taking a new one, so that at
        // most one lock is held by this handler.
        if (mWakeLock != null) {
            if (mWakeLock!!.isHeld) {
                mWakeLock!!.release()
            }
            mWakeLock = null
        }
        val powerManager = mApplicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Acquired without a timeout; it is released in stopSleepTime or when the battery becomes
        // low.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_NAME).also {
            it.acquire()
        }

        // Initialized before any saved state is restored; the two setters below then overwrite the
        // fresh state when saved data is present.
        mSleepTimeInterface.init()

        var state = sleepTimeParameters.motionDetectionState
        if (state != null && state.isNotEmpty()) {
            mSleepTimeInterface.setMotionDetectorState(state)
        }

        state = sleepTimeParameters.sleepTimeState
        if (state != null && state.isNotEmpty()) {
            mSleepTimeInterface.setSleepTimeState(state)
        }

        mLastStateSaveTime = -1
        // The sensor, the alarm and the watchdog are set up only when no sensor manager is active,
        // so a repeated start message keeps the existing registration and watchdog.
        if (mSensorManager == null) {
            val now = System.currentTimeMillis()
            var wakeUpTime = sleepTimeParameters.wakeUpTime
            // A wake-up time that has already passed is moved to one second from now, so the
            // scheduled time is never in the past.
            if (now > wakeUpTime) {
                wakeUpTime = now + 1000L
            }

            mBinder.setEffectiveWakeUpTime(wakeUpTime)
            scheduleAlarmManagerBroadcast(wakeUpTime)

            sleepTimeParameters.checkIn.remoteId

            mSensorManager = mApplicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            mAccelerometerSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            mAccelerometerCurrentRate = 0
            updateSensorRate(DEFAULT_SAMPLE_RATE)

            mSensorDidUpdate = AtomicBoolean()
            mWatchDogReportedIssue = AtomicBoolean()
            postDelayed(object : Runnable {
                private var mAsksForSensorReboot: Boolean = false

                // Runs every second while a sensor manager is set. It stops rescheduling itself
                // once stopSleepTime or a low battery clears mSensorManager.
                override fun run() {
                    if (mSensorManager != null) {
                        // getAndSet clears the flag, so each second needs at least one new sensor
                        // event to count as alive.
                        if (!mSensorDidUpdate!!.getAndSet(false)) {
                            //RuntimeException if any:
                            if (!mWatchDogReportedIssue!!.getAndSet(true))
                                RuntimeException(java.lang.StringBuilder("Accelerometer Service stopped responding! Device: ").
                                append(Build.DEVICE).
                                append(" Model: ").
                                append(Build.MODEL).
                                append(" Manufacturer: ").
                                append(Build.MANUFACTURER).
                                append(" Brand: ").
                                append(Build.BRAND).
                                append(" Product: ").
                                append(Build.PRODUCT).
                                append(" OS Version: ").
                                append(Build.VERSION.RELEASE).
                                append(" API: ").
                                append(Build.VERSION.SDK_INT).
                                append(" Sensor did update ").
                                append(mSensorChangeCountInSecond).
                                append(" times!").
                                toString())
                            //WatchDog code that assert that the accelerometer sensor didn't stop responding:
                            mSensorChangeCountInSecond = 0
                            // Feeds a zero sample at the current time, so the algorithm still
                            // receives input for a silent second.
                            onSensorChangedInternal(System.currentTimeMillis(), 0.0f, 0.0f, 0.0f, false)
                            if (mSensorManager != null) {
                                // The listener is re-registered only once for each watchdog
                                // instance; later silent seconds just feed zero samples.
                                if (!mAsksForSensorReboot) {
                                    mAsksForSensorReboot = true
                                    mSensorManager!!.unregisterListener(this@SleepTimeHandler)
                                    this@SleepTimeHandler.postDelayed({
                                        if (mSensorManager != null) {
                                            // Since 49 differs from 50, updateSensorRate registers
                                            // again after the unregister above.
                                            mAccelerometerCurrentRate = 49
                                            updateSensorRate(DEFAULT_SAMPLE_RATE)
                                        }
                                    }, 500)
                                }
                            }
                        }
                        this@SleepTimeHandler.postDelayed(this, 1000)
                    }
                }
            }, 1000.toLong())

        }
        mBinder.setState(State.LAUNCHED)
    }

    private fun stopSleepTime() {
        cancelAlarmManagerBroadcast()
        stopMediaPlayer()

        val checkIn = mSleepTimeParameters?.checkIn as CheckIn?
        if (checkIn != null) {
            checkIn.end = System.currentTimeMillis()
            postProcessing(checkIn)
        }
        mSleepTimeParameters = null
        mSnoozeCount = 0

        if (mSensorManager != null) {
            mSensorManager!!.unregisterListener(this)
            mSensorManager = null
        }

        val wakeLock = mWakeLock
        if (wakeLock != null) {
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
            mWakeLock = null
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun handleMessage(message: Message) {
        when (message.what) {
            MESSAGE_WHAT_FORCE_SLEEP_TIME -> {
                startMediaPlayer()
            }
            MESSAGE_WHAT_START_SLEEP_TIME -> {
                // The message obj must be SleepTimeParameters and arg1 carries the snooze count to
                // restore; any other obj type makes this cast throw.
                val sleepTimeParameters = message.obj as SleepTimeParameters

                var alarmTimes: ArrayList<Long>? = null
                val arg = message.data
                if (arg != null) {
                    val list = arg.getLongArray(PARAM_ALARM_TIMES)
                    // An empty or missing long array leaves alarmTimes null, so startSleepTime
                    // only clears mAlarmTimes.
                    if (list != null && list.isNotEmpty()) {
                        alarmTimes = ArrayList(list.size)
                        for (alarm in list) {
                            alarmTimes.add(alarm)
                        }
                    }
                }
                startSleepTime(sleepTimeParameters, alarmTimes, message.arg1)
            }
            MESSAGE_WHAT_STOP_SLEEP_TIME -> {
                stopSleepTime()
            }
            MESSAGE_WHAT_SNOOZE_SLEEP_TIME -> {
                try {
                    // Snooze requests are handled only during an active session. A RemoteException
                    // from the binder drops the request.
                    if (mSleepTimeParameters != null && mBinder.isSnoozeEnabled) {
                        onSnoozeRequested()
                    }
                } catch (e: RemoteException) {
                }
            }
            MESSAGE_WHAT_BATTERY_STATUS_CHANGED -> {
                val batteryStatus = message.data
                if (batteryStatus != null) {
                    val level = batteryStatus.getInt(BatteryManager.EXTRA_LEVEL, 0)
                    val scale = batteryStatus.getInt(BatteryManager.EXTRA_SCALE, -1)

                    mBatteryStatus = batteryStatus.getInt(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                    // For example, a level of 42 on a scale of 100 gives 0.42.
                    mBatteryLevel = level / scale.toFloat()

                    // Battery changes act only during a session. A low battery stops sampling and
                    // releases the wake lock; a recovered battery restores both if they are
                    // missing.
                    if (mSleepTimeParameters != null) {
                        if (isBatteryLow()) {
                            if (mSensorManager != null) {
                                mSensorManager!!.unregisterListener(this)
                                mSensorManager = null
                                mAccelerometerCurrentRate = 0
                            }
                            val wakeLock = mWakeLock
                            if (wakeLock != null) {
                                if (wakeLock.isHeld) {
                                    wakeLock.release()
                                }
                                mWakeLock = null
                            }
                        } else {
                            if (mSensorManager == null) {
                                mSensorManager = mApplicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
                                mAccelerometerSensor = mSensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                                mAccelerometerCurrentRate = 0
                                updateSensorRate(DEFAULT_SAMPLE_RATE)
                            }
                            if (mWakeLock == null) {
                                val powerManager = mApplicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                                mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_NAME)
                                mWakeLock!!.acquire()
                            }
                        }
                    }
                }
            }
            else -> {
                message.toString()
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {
        val eventArray = event.values
        // Divides by standard gravity to turn m/s² into multiples of g before the values reach the
        // algorithm.
        val x = eventArray[0] / 9.81f
        val y = eventArray[1] / 9.81f
        val z = eventArray[2] / 9.81f
        onSensorChangedInternal(System.currentTimeMillis(), x, y, z, true)
    }

    /**
     * Also called by the watchdog with fromSensor false. In that case the liveness flag and the
     * per-second counter are left untouched. Samples are ignored when no session is active.
     */
    fun onSensorChangedInternal(timestamp: Long, x: Float, y: Float, z: Float, fromSensor: Boolean) {
        val parameters = mSleepTimeParameters
        if (parameters != null) {
            if (fromSensor) {
                mSensorDidUpdate!!.set(true)
                ++mSensorChangeCountInSecond
            }

            // Result bits: 0x01/0x02 orientation, 0x04 wake-up phase, 0x08 snooze
            val res = mSleepTimeInterface.addSample(x, y, z, timestamp.toDouble())
            if (res != mLastSleepTimeResult) {
                mLastSleepTimeResult = res

                String.format("res: %s",
                        Integer.toBinaryString(mLastSleepTimeResult))
            }
            if (res and 0x01 == 0x01) {
                onDeviceOrientationChanged(1)
            }
            if (res and 0x02 == 0x02) {
                onDeviceOrientationChanged(0)
            }

            if (res and 0x04 == 0x04) {

                val alarmTime = parameters.wakeUpTime

                val phaseDuration = parameters.wakeUpPhase
                // The wake-up phase is given in minutes. For example, with a wake-up time of 07:00
                // and a phase of 30, the window is 06:30 to 07:00, and wake-up happens only inside
                // it and only before any snooze.
                val startTime = alarmTime - 1000L * 60L * phaseDuration
                val now = System.currentTimeMillis()

                if (startTime < now &&
                        now < alarmTime &&
                        mSnoozeCount == 0) {
                    onWakeUpRequested()
                } else {
                    val format = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.US)
                    format.format(Date(now))
                    format.format(Date(startTime))
                    format.format(Date(alarmTime))
                }
            }


            try {
                if (res and 0x08 == 0x08) {
                    if (mSleepTimeParameters != null && mBinder.isSnoozeEnabled) {
                        onSnoozeRequested()
                    }
                }
            } catch (e: RemoteException) {
            }

            val time = System.currentTimeMillis()
            // Saves at most once a minute. The check-in gets a new timestamp and end time and a
            // raised version, and the algorithm's states are copied into the parameters.
            if (mLastStateSaveTime < time - 1000L * 60L) {

                val sleepParams = mSleepTimeParameters

                if (sleepParams != null) {
                    val checkIn = sleepParams.checkIn

                    checkIn.setTimestamp(time)
                    checkIn.end = time
                    checkIn.version = checkIn.version + 1

                    val motionDetectorState = mSleepTimeInterface.motionDetectorState
                    val sleepTimeState = mSleepTimeInterface.sleepTimeState
                    sleepParams.setInitialCheckIn(checkIn)
                    sleepParams.motionDetectionState = motionDetectorState
                    sleepParams.sleepTimeState = sleepTimeState

                    val sharedPreferencesEditor = mApplicationContext.getSharedPreferences(
                            "SleepTimeService", Context.MODE_PRIVATE).edit()
                    sleepParams.toSharedPreferencesEditor(sharedPreferencesEditor)
                    sharedPreferencesEditor.putInt(KEY_SNOOZE_COUNT, mSnoozeCount)
                    mAlarmTimes.size
                    // Uses commit, so the write finishes on this thread before mLastStateSaveTime
                    // moves forward.
                    sharedPreferencesEditor.commit()
                    mLastStateSaveTime = time
                }
            }
        }
    }

    fun updateSensorRate(sensorRate: Int) {
        // Converts a rate in Hz to a sampling period in microseconds minus 1000. For example, 50
        // Hz gives 20000 - 1000 = 19000 µs. A rate of zero would divide by zero.
        val interval = 1000000 / sensorRate - 1000

        val sensorManager = mSensorManager
        // Registration is skipped when the rate matches the stored one. Callers reset
        // mAccelerometerCurrentRate to force a new registration.
        if (sensorManager != null && mAccelerometerCurrentRate != sensorRate) {
            mAccelerometerCurrentRate = sensorRate
            sensorManager.unregisterListener(this)
            // Passing this handler as the last argument delivers sensor events on this looper's
            // thread.
            sensorManager.registerListener(this, mAccelerometerSensor, interval,
                    this)
        }
    }


    private fun onDeviceOrientationChanged(orientation: Int) {
        mBinder.setDeviceOrientation(orientation)
    }

    private fun cancelAlarmManagerBroadcast() {
    }

    private fun scheduleAlarmManagerBroadcast(alarmTime: Long) {
    }

    private fun startMediaPlayer() {
    }

    private fun stopMediaPlayer() {
    }

    /**
     * Called from stopSleepTime once the check-in end time has been set, which
     * fillSleepReportAndCharts requires.
     */
    private fun postProcessing(checkIn: CheckIn) {
        fillSleepReportAndCharts(checkIn)
    }

    companion object {

        const val BROADCAST_SLEEP_TIME_ACTION = "com.tellalio.android.sleeptime.sleeptime.WAKEUP"

        /**
         * The bundle key for the long array of alarm times read in MESSAGE_WHAT_START_SLEEP_TIME.
         */
        internal const val PARAM_ALARM_TIMES = "AlarmTimes"
        /**
         * The preference key that holds the snooze count next to the saved parameters.
         */
        private const val KEY_SNOOZE_COUNT = "snooze count"

        /**
         * The message.what codes that handleMessage dispatches on. Any other code falls into the
         * else branch and has no effect.
         */
        const val MESSAGE_WHAT_START_SLEEP_TIME = 1
        const val MESSAGE_WHAT_STOP_SLEEP_TIME = 2
        const val MESSAGE_WHAT_SNOOZE_SLEEP_TIME = 3
        const val MESSAGE_WHAT_FORCE_SLEEP_TIME = 4
        const val MESSAGE_WHAT_BATTERY_STATUS_CHANGED = 5

        private const val LOG_TAG = "SleepTimeHandler"
        private const val WAKE_LOCK_NAME = "SleepTimeService"
        /**
         * Given in Hz and turned into 19000 µs by updateSensorRate.
         */
        private const val DEFAULT_SAMPLE_RATE = 50
    }
}
