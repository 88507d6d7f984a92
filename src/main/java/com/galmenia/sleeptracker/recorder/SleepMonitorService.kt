/*
 * Runs a foreground service that records 16 kHz mono 16-bit microphone audio and keeps the latest
 * 16000 samples in a circular buffer that other holders of bufferLock can read. When beginSegment
 * turns saving on, each read is also handed to an EncodeTask with a LAME encoder, and the MP3
 * files are listed in shared preferences. onCreate clears the stored session data and sends a
 * start message to SleepTimeHandler. onStartCommand posts the notification, schedules the wake-up
 * alarm, registers two broadcast receivers, loads labels and the TensorFlow model, then starts two
 * worker threads. onDestroy sends message 2, cancels the alarm and clears the flags that keep
 * those loops running.
 */
package com.galmenia.sleeptracker.recorder

import app.monitor.EncodeTask
import app.ellatix.AudioEntity
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import android.util.Pair
import androidx.core.app.NotificationCompat
import com.tellalio.android.sleeptime.algorithm.CheckIn
import com.tellalio.android.sleeptime.algorithm.SleepTimeBinder
import com.tellalio.android.sleeptime.algorithm.SleepTimeHandler
import com.tellalio.android.sleeptime.algorithm.SleepTimeParameters
import com.tellalio.android.sleeptime.algorithm.SleepTimePhases
import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.ui.activity.MainActivity
import com.naman14.androidlame.AndroidLame
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.google.gson.Gson
import lame.LameConfig
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayDeque
import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock
import org.koin.java.KoinJavaComponent
import org.tensorflow.contrib.android.TensorFlowInferenceInterface

class SleepMonitorService : Service() {
    /**
     * Replaced after every read by a clone of the whole samples array, not just the part the read
     * filled.
     */
    var lastSamples: ShortArray? = null
    var sampleCounter: Int = 0
    var volumeSampleCount: Int = 0
    var dbMapAverage: Double = 0.0
    var sleepHandler: SleepTimeHandler? = null
    var spectralCounter: Int = 0
    var flatCount: Int = 0
    var isSaving: Boolean = false
    /**
     * Holds inputLengthVoiceRegconition shorts, which is one second of audio at sampleRate, and
     * wraps back to index 0 when full.
     */
    val ringBuffer = ShortArray(inputLengthVoiceRegconition)
    /**
     * Loop condition of recordAudio; onDestroy clears it, so the loop stops after its current read
     * and the recorder is released.
     */
    var isRecording: Boolean = true
    var isActive: Boolean = true
    var recognizer: SilenceDetector? = null
    /**
     * Guards both ringBuffer and ringWriteIndex, so they change together.
     */
    val bufferLock = ReentrantLock()
    /**
     * Filled one entry per asset line in onStartCommand, before recognizer is built from it.
     */
    val labels: ArrayList<String> = ArrayList()
    var audioEnergy: Int = 2
    val dbMap = ArrayDeque<Pair<Long, Double>>()
    var currentFilePath: String = ""
    /**
     * Stored whole as JSON under key_list_audio by saveRecordingList.
     */
    val savedRecordings: ArrayList<AudioEntity> = ArrayList()

    init {
        KoinJavaComponent.inject<DataBaseManager>(DataBaseManager::class.java)
    }

    /**
     * Passed to SleepTimeHandler in onCreate; onBind returns null, so clients cannot bind to reach
     * it.
     */
    val binder: SleepTimeBinder = SleepTimeBinder()

    var silenceCount: Int = 0
    var currentVolume: Double = 0.0
    var inferenceInterface: TensorFlowInferenceInterface? = null
    /**
     * Assigned in recordAudio only after the recorder has initialized, and closed when that loop
     * ends.
     */
    lateinit var androidLame: AndroidLame
    var snoringFrames: Int = 0
    var volumeAccumulator: Int = 0
    /**
     * Next write position in ringBuffer, kept in 0..15999 by the modulo in recordAudio.
     */
    var ringWriteIndex: Int = 0
    /**
     * Counts beginSegment calls; while it is 0, the next call starts a new MP3 file.
     */
    var chunkCount: Int = 0

    /**
     * Acts only when at most 20 segments were begun and the current file is at most 10000 bytes.
     * It then drops the file's entry, saves the list and deletes the file. For example, chunkCount
     * 21 returns at once, whatever the file size. Exceptions are swallowed.
     */
    fun deleteShortRecording() {
        if (chunkCount > 20) return
        try {
            val file = File(currentFilePath)
            if (file.exists() && file.length() <= 10000) {
                savedRecordings.removeIf { it.path == currentFilePath }
                saveRecordingList()
                file.delete()
            }
        } catch (_: Exception) { }
    }

    /**
     * Overwrites the whole stored list each time; apply writes in the background.
     */
    fun saveRecordingList() {
        val prefs = getSharedPreferences("app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android", MODE_PRIVATE)
        val data = Gson().toJson(savedRecordings)
        prefs.edit().putString("key_list_audio", data).apply()
    }

    /**
     * Handles "com.action.close.sleep" by detaching the notification and cancelling id 1, the id
     * given to startForeground. The service itself keeps running.
     */
    val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            stopForeground(Service.STOP_FOREGROUND_DETACH)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(1)
        }
    }

    /**
     * Cancels and reschedules so the alarm follows changed alarm preferences.
     */
    val alarmUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            cancelAlarm()
            scheduleAlarm()
        }
    }

    /**
     * Builds a PendingIntent with the same component, action and request code 0 as scheduleAlarm,
     * so AlarmManager.cancel matches the scheduled alarm.
     */
    fun cancelAlarm() {
        try {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, AlarmReceiver::class.java).apply {
                action = "ACTION_WAKE_UP"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            alarmManager.cancel(pendingIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when key_is_alarm is false. Otherwise it schedules one exact wake-up broadcast
     * at the alarm time minus the smart window. Preference times are minutes after local midnight.
     */
    @SuppressLint("ScheduleExactAlarm", "WrongConstant")
    fun scheduleAlarm() {
        val prefs = getSharedPreferences("app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android", MODE_PRIVATE)
        if (!prefs.getBoolean("key_is_alarm", true)) return
        try {
            val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
            val prefs = getSharedPreferences("app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android", MODE_PRIVATE)
            val intent = Intent(this, AlarmReceiver::class.java).apply {
                action = "ACTION_WAKE_UP"
            }
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
            val calendar = Calendar.getInstance()
            val currentHour = calendar.get(java.util.Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(java.util.Calendar.MINUTE)
            val currentSecond = calendar.get(java.util.Calendar.SECOND)
            // Seconds since local midnight; for example, 23:00:00 gives 82800.
            val currentTotalSeconds = currentHour * 3600 + currentMinute * 60 + currentSecond
            val smartAlarmDuration = if (prefs.getBoolean("key_is_smart_alarm", true)) {
                prefs.getInt("key_wake_up_period", 30)
            } else {
                0
            }
            val prefAlarmTimeInMinutes = prefs.getInt("key_alarm_time", 480)
            // The default of 480 minutes is 08:00. With the default 30-minute window, the trigger
            // is 27000 s (07:30); with smart alarm off, the window is 0.
            val alarmTriggerSeconds = prefAlarmTimeInMinutes * 60 - smartAlarmDuration * 60
            // A trigger before midnight wraps to the previous day: an alarm at 00:10 with a
            // 30-minute window gives -1200, which becomes 85200 (23:40).
            val wakeUpTimeSeconds = if (alarmTriggerSeconds < 0) alarmTriggerSeconds + 86400 else alarmTriggerSeconds
            // Already inside the smart wake-up window: fire after one minute
            var firstDelaySecond = 60
            // True when now is outside the window between trigger and alarm time. For 08:00 with a
            // 30-minute window: at 06:00 (21600), 27000 >= 21600 is true; at 07:45 (27900), both
            // tests fail, so the delay stays 60. For 00:10 with a 30-minute window, 00:05 (300)
            // fails 300 >= 600, so the delay also stays 60.
            if (if (alarmTriggerSeconds < 0) (currentTotalSeconds < wakeUpTimeSeconds && currentTotalSeconds >= prefAlarmTimeInMinutes * 60) else (wakeUpTimeSeconds >= currentTotalSeconds || currentTotalSeconds >= prefAlarmTimeInMinutes * 60)) {
                // At 06:00 the delay is 28800 - 21600 - 1800 = 5400 s (07:30). At 23:00 it is
                // 28800 - 82800 - 1800 = -55800, and adding 86400 gives 30600 s, landing at 07:30
                // the next day.
                firstDelaySecond = prefAlarmTimeInMinutes * 60 - currentTotalSeconds - smartAlarmDuration * 60
                if (firstDelaySecond < 0) {
                    firstDelaySecond += 86400
                }
            }
            // Because currentTotalSeconds includes seconds, the sum lands on the exact trigger
            // minute; the 60-second case is simply one minute from now.
            var triggerAtMillis = calendar.timeInMillis + firstDelaySecond * 1000L
            // One-shot and allowed to fire during Doze, so each later alarm needs another
            // scheduleAlarm call.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs before the first onStartCommand, so each service instance begins with empty stored
     * points, phases and recordings.
     */
    override fun onCreate() {
        super.onCreate()
        val checkIn = SleepTimeParameters()
        val prefs = getSharedPreferences("app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android", MODE_PRIVATE)
        // Stored sleep points, phases and recordings are reset to empty before a new session
        // starts, with its check-in stamped now.
        val initalCheckin = Gson().toJson(ArrayList<Any>())
        prefs.edit().putString("key_sleep_point", initalCheckin).apply()
        val instanceJson = Gson().toJson(SleepTimePhases())
        prefs.edit().putString("key_sleep_phase", instanceJson).apply()
        prefs.edit().putString("key_list_audio", initalCheckin).apply()
        val initialCheckIn = CheckIn()
        initialCheckIn.setStart(System.currentTimeMillis())
        checkIn.setInitialCheckIn(initialCheckIn)
        // The handler uses the main looper, so message 1 here and message 2 from onDestroy are
        // processed on the main thread.
        sleepHandler = SleepTimeHandler(this, binder, Looper.getMainLooper())
        sleepHandler?.sendMessage(Message().apply {
            what = 1
            obj = checkIn
        })
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        isRunning = true
        // Notification channels exist only from API 26; the channel id matches the one given to
        // the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(
                NotificationManager::class.java
            )
            manager.createNotificationChannel(
                NotificationChannel(
                    "SleepMonitorService",
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        scheduleAlarm()
        val filter1 = IntentFilter("com.action.close.sleep")
        registerReceiver(stopReceiver, filter1)
        val alarmItent = IntentFilter("com.action.update.alarm")
        registerReceiver(alarmUpdateReceiver, alarmItent)
        val tapIntent = Intent(this, MainActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // From Android 12 (S), PendingIntents must declare mutability, so FLAG_IMMUTABLE is added
        // there.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, tapIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        val notification: Notification = NotificationCompat.Builder(this, "SleepMonitorService")
            .setContentTitle(getString(R.string.label_running))
            .setContentText(getString(R.string.app_name))
            .setSmallIcon(R.drawable.ic_app_notify)
            .setContentIntent(pendingIntent)
            .build()
        try {
            // A refused foreground start is only printed, and setup continues.
            startForeground(1, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Labels, recognizer and inferenceInterface are all set before either thread starts, so
        // both threads see them ready.
        synchronized(this) {
            val labelContent = "file:///android_asset/conv_actions_labels.txt"
                .split("file:///android_asset/")

            // Trailing empty parts are dropped first. The part after the asset prefix names the
            // asset that holds the labels.
            var targetLabelEncoded = labelContent.dropLastWhile { it.isEmpty() }.toTypedArray()[1]
            try {
                var line: String?
                val reader = BufferedReader(InputStreamReader(assets.open(targetLabelEncoded)))
                while (reader.readLine().also { line = it } != null) {
                    labels.add(line as String)
                }
                reader.close()
            } catch (e: IOException) {
                // An unreadable label asset ends the service with this exception instead of
                // continuing with partial labels.
                throw RuntimeException("Problem reading label file!", e)
            }
            recognizer = SilenceDetector(labels)

            inferenceInterface =
                TensorFlowInferenceInterface(assets, "file:///android_asset/conv_actions_frozen.pb")
            // Each task gets this service as its only argument and runs on its own thread.
            var directThread = Thread(RecordAudioTask(this))
            directThread.start()
            var directThread2 = Thread(SoundAnalysisTask(this))
            directThread2.start()
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    /**
     * Turns on isSaving so recordAudio encodes its reads. The first call creates a file in
     * filesDir named after the current millis and records it in the list. From the 12th call on
     * (chunkCount above 10), each call also clears silenceCount and flatCount.
     */
    fun beginSegment() {
        isSaving = true
        if (chunkCount == 0) {
            val currentTime = System.currentTimeMillis()
            val audioFile = File(filesDir, "$currentTime.mp3")
            currentFilePath = audioFile.absolutePath
            savedRecordings.add(AudioEntity(path = audioFile.absolutePath, time = System.currentTimeMillis()))
            saveRecordingList()
        }
        if (chunkCount > 10) {
            silenceCount = 0
            flatCount = 0
        }
        chunkCount++
    }

    /**
     * Returns null, so the service cannot be bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
    /**
     * Clearing isRecording ends the recordAudio loop. Errors from unregistering, for example
     * receivers never registered, are ignored.
     */
    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
        try {
            sleepHandler?.sendEmptyMessage(2)
            cancelAlarm()
            isRecording = false
            isSaving = false
            isActive = false
            sampleCounter = 0
            snoringFrames = 0
            spectralCounter = 0
            audioEnergy = 2
            unregisterReceiver(stopReceiver)
            unregisterReceiver(alarmUpdateReceiver)
        } catch (e: Exception) {
        }
    }
    companion object {
        init {
            AudioRecord.getMinBufferSize(sampleRate, encodeFormat, bitsPerSample)
        }

        /**
         * True from onStartCommand until onDestroy, and readable without a service instance.
         */
        @JvmField
        var isRunning: Boolean = false
        @JvmField
        var recordingMode: Int = 1

        /**
         * Runs on the calling thread at audio priority until service.isRecording is false. Each
         * read asks for at most minBufferSize shorts into a 160000-short array. State 1 is
         * STATE_INITIALIZED; any other state releases the recorder and returns without recording.
         */
        @JvmStatic
        fun recordAudio(service: SleepMonitorService) {
            var read: Int
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
            var samples = ShortArray(inputLengthVoiceRegconition * 10)
            val minBufferSize = AudioRecord.getMinBufferSize(sampleRate, encodeFormat,
                bitsPerSample)
            val audioRecord = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT, sampleRate,
                encodeFormat, bitsPerSample, minBufferSize * 2
            )
            if (audioRecord.state == 1) {
                // 7200 + 160000 × 2 × 1.25 = 407200 bytes of MP3 output space.
                val mp3Buffer =
                    ByteArray(((7200 + (samples.size.toDouble() * 2.0 * 1.25)).toInt()))
                val config = LameConfig()
                config.inSampleRate = sampleRate
                config.channels = 1
                // 32 kbps mono at the same in and out rate, so no resampling.
                config.bitRate = 32
                config.outSampleRate = sampleRate
                service.androidLame = AndroidLame(config)
                audioRecord.startRecording()
                while (service.isRecording) {
                    read = audioRecord.read(samples, 0, minBufferSize)
                    service.lastSamples = samples.clone()
                    val lame: AndroidLame = service.androidLame
                    // The encode thread is joined at once, so each chunk is encoded before the
                    // next read, and the read loop blocks while it runs.
                    if (service.lastSamples != null && service.isSaving) {
                        val encoder7thread = Thread(EncodeTask(lame, service, read, mp3Buffer))
                        encoder7thread.start()
                        encoder7thread.join()
                    }
                    val numberOfShort = read
                    // Splits the read at the buffer end. With ringWriteIndex 15000 and read 2560:
                    // free is 1000, new_free is 1560 and rightChunk is 1000. The first copy fills
                    // 15000..15999, the second puts samples 1000..2559 at 0..1559, and the next
                    // index is (15000 + 2560) % 16000 = 1560. When read fits before the end,
                    // new_free is 0 and the second copy writes nothing.
                    val free: Int = inputLengthVoiceRegconition - service.ringWriteIndex
                    var new_free: Int = numberOfShort - free
                    if (new_free <= 0) {
                        new_free = 0
                    }
                    val rightChunk: Int = numberOfShort - new_free
                    val nextWriteIndex: Int
                    // Both copies and the index update happen under bufferLock, so another holder
                    // of the lock never sees a half-written wrap or a moving index.
                    service.bufferLock.lock()
                    try {
                        System.arraycopy(
                            samples, 0, service.ringBuffer,
                            service.ringWriteIndex, rightChunk
                        )
                        System.arraycopy(
                            samples, rightChunk, service.ringBuffer, 0,
                            new_free
                        )
                        nextWriteIndex = (service.ringWriteIndex + read) % inputLengthVoiceRegconition
                        service.ringWriteIndex = nextWriteIndex
                    } finally {
                        service.bufferLock.unlock()
                    }
                }
                // The encoder is closed and the recorder stopped and released only after the loop
                // exits.
                service.androidLame.close()
                audioRecord.stop()
                audioRecord.release()
            } else {
                audioRecord.release()
            }
        }

        private const val sampleRate: Int = 16000
        private const val encodeFormat: Int = AudioFormat.CHANNEL_IN_MONO
        private const val bitsPerSample: Int = AudioFormat.ENCODING_PCM_16BIT
        /**
         * Equal to sampleRate, so ringBuffer spans exactly one second.
         */
        private const val inputLengthVoiceRegconition: Int = 16000
    }
}
