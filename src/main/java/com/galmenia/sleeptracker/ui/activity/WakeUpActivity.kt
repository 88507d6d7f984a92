/*
 * Runs the alarm screen: it rings and may vibrate, lets the user snooze, and ends sleep tracking
 * on a held press. initView calls handleAudio, which starts the sound and posts messagePause one
 * minute later. The handler routes messagePause to autoStopAudio, which silences the alarm and,
 * unless snooze was tapped, schedules an AlarmReceiver broadcast and a messageSnooze for the
 * snooze delay. messageSnooze calls handleAudio again, so ringing and silence alternate. A 1.5 s
 * hold calls wakeUp, which stops the sound and SleepMonitorService, saves the record and opens
 * MainActivity.
 */
package com.galmenia.sleeptracker.ui.activity

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseActivity
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.ActivityWakeUpBinding
import com.galmenia.sleeptracker.recorder.AlarmReceiver
import com.galmenia.sleeptracker.recorder.SleepMonitorService
import com.galmenia.sleeptracker.viewmodel.SleepViewModel
import java.util.Calendar
import app.ui.TimeUtils
import app.ui.ViewExtensions.hide
import app.ui.ViewExtensions.invisible
import app.ui.ViewExtensions.setDebouncedClickListener
import app.ui.ViewExtensions.setTextColorRes
import app.ui.ViewExtensions.setVisibleOrGone
import app.ui.ViewExtensions.show

class WakeUpActivity : BaseActivity<ActivityWakeUpBinding>() {

    private val viewModel: SleepViewModel by viewModels()
    /**
     * Handler message codes: messageSnooze restarts ringing and messagePause silences it.
     * onDestroy removes both so neither fires after teardown.
     */
    private val messageSnooze = 1
    private val messagePause = 2
    /**
     * Set by handleSnoozeClick. Once it is true, a later one-minute timeout in autoStopAudio only
     * silences the alarm and does not re-arm it.
     */
    private var isInit = false
    /**
     * Only handleCountDown sets this timer. onPause cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Bound to the main looper so its callbacks can update views. Returning true marks every
     * message as handled.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            messageSnooze -> handleAudio()
            messagePause -> autoStopAudio()
        }
        true
    }
    /**
     * Kept as fields so every stop path (timeout, snooze, wake-up, destroy) can cancel the same
     * instances. Both stay null until playAudio or vibrate assign them.
     */
    private var ringTone: Ringtone? = null
    private var vib: Vibrator? = null
    override fun getLayoutRes() = R.layout.activity_wake_up

    /**
     * On API 27+, when both MTCore.isn() and Cpc.kp() return true, it uses the activity-level
     * lock-screen methods. Every other case adds window flags, and only the flag path also keeps
     * the screen on.
     */
    override fun beforeCreateView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (MTCore.isn()) {
                if (Cpc.kp()) {
                    setShowWhenLocked(true)
                    setTurnScreenOn(true)
                    val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                    // The empty callback means the result of the keyguard dismissal is ignored.
                    keyguardManager.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
                } else {
                    window.addFlags(
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                                or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                                or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    )
                }
            } else {
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                            or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                )
            }
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            )
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // Swallow back presses so the alarm can only be stopped by the long press
        onBackPressedDispatcher.addCallback {}
        handleAudio()
        binding.llWakeup.setOnLongClickListener {
            // Ticks up to every millisecond over 1500 ms. For example, p0=1200 shows 1200/500+1 =
            // 3 with progress 100-80 = 20, and p0=400 shows 1 with progress 100-26 = 74.
            object : CountDownTimer(1500, 1) {
                override fun onTick(p0: Long) {
                    // If the press is released early and Cpc.kp() is true, the UI resets and the
                    // timer cancels, so wakeUp is never reached. Otherwise the countdown keeps
                    // running.
                    if (!binding.llWakeup.isPressed) {
                        if (Cpc.kp()) {
                            binding.progressBar.progress = 0
                            binding.tvWakeUp.text = getString(R.string.label_stop_tracking)
                            binding.tvWakeUp.setTextColorRes(R.color.black)
                            cancel()
                            return
                        }
                    }
                    binding.tvWakeUp.text = (p0.toInt() / 500 + 1).toString()
                    binding.tvWakeUp.setTextColorRes(R.color.white)
                    binding.progressBar.progress =
                        100 - (p0.toFloat() / 1500 * 100).toInt()
                }

                override fun onFinish() {
                    binding.progressBar.progress = 0
                    wakeUp()
                }
            }.start()
            // Consuming the long click stops a normal click from following it.
            return@setOnLongClickListener true
        }
        binding.tvSnooze.setDebouncedClickListener { handleSnoozeClick() }
    }

    /**
     * Silences the alarm and stops the service first. MainActivity opens only after saveRecord
     * invokes its callback.
     */
    private fun wakeUp() {
        vib?.cancel()
        ringTone?.stop()
        val intent = Intent(applicationContext, SleepMonitorService::class.java)
        applicationContext.stopService(intent)
        removeNotification()
        viewModel.saveRecord {
            openMain()
        }
    }

    private fun removeNotification() {
        val manager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Clears every notification this app has posted, not just the alarm's own.
        manager.cancelAll()
    }

    /**
     * Tự động dừng âm thanh sau 1p
     */
    private fun autoStopAudio() {
        (vib ?: null)?.cancel()
        (ringTone ?: null)?.stop()
        if (isInit) return
        // The snooze setting is in minutes. For example, 5 becomes 300000 ms.
        val time = getAppPreference().snoozeMinutes() * 60 * 1000L
        // Không start nếu = 0
        if (time == 0L) return
        binding.tvSnooze.hide()
        binding.tvNextAlarm.show()
        binding.tvLongPress.hide()
        // This value is only shown on screen. createAlarmManager reads the clock again for the
        // real trigger time.
        val pendingTime = System.currentTimeMillis() + time
        binding.tvNextAlarm.text =
            getString(R.string.label_next_alarm, TimeUtils.formatClock(pendingTime))
        // The AlarmReceiver broadcast and the handler message are scheduled for the same delay.
        createAlarmManager()
        handler.sendEmptyMessageDelayed(
            messageSnooze, time
        )
    }

    /**
     * Hides the overlay and restarts a single 5 s timer. When the timer ends, the overlay is shown
     * again.
     */
    private fun handleCountDown() {
        binding.viewScreenOff.invisible()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(5000, 100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                binding.viewScreenOff.show()
            }

        }
        countDownTimer?.start()
    }

    private fun handleSnoozeClick() {
        // Set before the zero check, so even a zero snooze setting stops autoStopAudio from
        // re-arming later.
        isInit = true
        vib?.cancel()
        ringTone?.stop()
        val time = getAppPreference().snoozeMinutes() * 60 * 1000L
        if (time == 0L) return
        binding.tvSnooze.hide()
        binding.tvNextAlarm.show()
        binding.tvLongPress.hide()
        val pendingTime = System.currentTimeMillis() + time
        binding.tvNextAlarm.text =
            getString(R.string.label_next_alarm, TimeUtils.formatClock(pendingTime))
        createAlarmManager()
        // Drops the pending one-minute auto-stop so it cannot interrupt the snooze period.
        handler.removeMessages(messagePause)
        handler.sendEmptyMessageDelayed(
            messageSnooze, time
        )
    }

    private fun createAlarmManager() {
        val sharedPreferences =
            getSharedPreferences(
                "app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android",
                MODE_PRIVATE
            )
        // Missing key defaults to true, so alarms are scheduled unless the flag was explicitly
        // saved as false.
        if (!sharedPreferences.getBoolean(
                "key_is_alarm", true
            )
        ) return
        try {
            removeNotification()
            val alarmManager =
                getSystemService(ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, AlarmReceiver::class.java)
            intent.action = "ACTION_WAKE_UP"
            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending broadcast, so
            // repeated snoozes leave one scheduled alarm.
            val pendingIntent = PendingIntent.getBroadcast(
                this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
            )
            val calendar = Calendar.getInstance()
            val triggerAlarm = calendar.timeInMillis
            val triggerTime =
                triggerAlarm + (getAppPreference().snoozeMinutes() * 60 * 1000L)
            // RTC_WAKEUP uses wall-clock time and wakes the device. This call also lets the alarm
            // fire in idle mode.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerTime,
                pendingIntent
            )
        } catch (e: Exception) {
            // Exceptions are only printed, so the snooze UI still updates even if no alarm was
            // set.
            e.printStackTrace()
        }
    }

    private fun handleAudio() {
        binding.viewScreenOff.hide()
        // The snooze button appears only when the snooze setting is above zero.
        binding.tvSnooze.setVisibleOrGone(getAppPreference().snoozeMinutes() > 0)
        binding.tvNextAlarm.hide()
        binding.tvLongPress.show()
        playAudio()
        // Vibration needs key_is_vibrate (default true) and both MTCore.isn() and Cpc.kp() to
        // return true.
        if (getAppPreference().sharedPreferences.getBoolean("key_is_vibrate", true) && MTCore.isn()) {
            if (Cpc.kp()) {
                vibrate()
            }
        }
        // 1 × 60 × 1000 = 60000 ms, after which the handler calls autoStopAudio.
        handler.sendEmptyMessageDelayed(
            messagePause, 1 * 60 * 1000L
        )
    }

    private fun vibrate() {
        // API 31+ gets the vibrator from VibratorManager, and older versions use the deprecated
        // service.
        vib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
        // No delay, 1000 ms on, then 1000 ms off. Repeat index 0 loops the whole pattern until
        // cancel() is called.
        val pattern = longArrayOf(0, 1000, 1000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vib?.vibrate(
            VibrationEffect.createWaveform(
                pattern, 0
            )
        )
        else {
            @Suppress("DEPRECATION")
            vib?.vibrate(pattern, 0)
        }
    }

    override fun onDestroy() {
        // Clears key_wake_up whenever the screen is destroyed, whether or not wakeUp ran.
        getAppPreference().sharedPreferences.edit {
            putBoolean("key_wake_up", false)
        }
        vib?.cancel()
        ringTone?.stop()
        handler.removeMessages(messageSnooze)
        handler.removeMessages(messagePause)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops the overlay timer so the overlay is not shown while the screen is in the
        // background.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        binding.viewScreenOff.invisible()
    }

    private fun playAudio() {
        // Tries the default alarm sound first, then the notification sound, then the ringtone.
        val notification: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // getRingtone may return null, which is why every later use goes through a safe call.
        ringTone = RingtoneManager.getRingtone(applicationContext, notification)
        // Looping is only set on API 28+, so on older versions the sound plays once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringTone?.let { it.isLooping = true }
        }
        ringTone?.play()
    }

    private fun openMain() {
        getAppPreference().sharedPreferences.edit {
            putBoolean("key_wake_up", false)
        }
        vib?.cancel()
        ringTone?.stop()
        val intent = Intent(this@WakeUpActivity, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK starts MainActivity as the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
