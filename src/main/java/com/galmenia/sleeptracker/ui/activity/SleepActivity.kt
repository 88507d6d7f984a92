/*
 * Runs the screen shown while a night is being tracked. On a fresh start, initView records the
 * start time and launches SleepMonitorService; a recreated activity skips both because restored
 * comes from the saved state. A broadcast receiver shows each sound level the service reports and
 * is unregistered in onDestroy. Wake-up either stops the service and saves the record directly,
 * or, for a short sleep, defers to ConfirmQuitTrackingDialog, whose fragment result picks quit or
 * saveRecord.
 */
package com.galmenia.sleeptracker.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import app.ui.ViewExtensions.setDebouncedClickListener

import com.galmenia.sleeptracker.base.BaseActivity
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.FragmentSleepBinding
import com.galmenia.sleeptracker.recorder.SleepMonitorService
import com.galmenia.sleeptracker.ui.dialog.ConfirmQuitTrackingDialog
import com.galmenia.sleeptracker.viewmodel.SleepViewModel

class SleepActivity : BaseActivity<FragmentSleepBinding>() {
    
    // Receiver nhận cập nhật mức âm thanh (dB) để hiển thị
    private var updateUIReceiver: BroadcastReceiver? = null

    private val viewModel by viewModels<SleepViewModel>()

    /**
     * True when the activity is rebuilt from saved state, so tracking setup is not repeated.
     */
    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place if initView runs during base
        // creation.
        restored = savedInstanceState != null
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        if (!restored) {
            // Only written on a fresh start, so recreation never replaces the first timestamp.
            appPreference.prefs.edit().putLong("key_start_time", System.currentTimeMillis()).apply()

            val serviceIntent = Intent(applicationContext, SleepMonitorService::class.java)

            serviceIntent.putExtra("inputExtra", "Foreground Service Example in Android");
            // A foreground start needs API 26 or later and both checks passing; otherwise a plain
            // startService is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && MTCore.isn() && Cpc.kp()) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }

        // Khởi tạo IntentFilter để nhận cập nhật mức âm thanh
        val filter = IntentFilter()
        filter.addAction("com.action.update.voice")

        updateUIReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Kiểm tra xem Intent có chứa tham số "db" hay không
                if (intent.hasExtra("db")) {
                    // Lấy giá trị của tham số "db" từ Intent
                    val db = intent.getIntExtra("db", 0)
                    // An extra of 42 shows as "42 dB"; intents without the extra leave the text
                    // unchanged.
                    binding.tvNoise.text = "$db dB"
                }
            }
        }
        registerReceiver(updateUIReceiver, filter)
        handleBackPress(EmptyCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null only if initView never ran, so no unregister is attempted then.
        if (updateUIReceiver != null) {
            unregisterReceiver(updateUIReceiver)
        }
    }

    override fun getLayoutRes() = R.layout.fragment_sleep

    override fun initData() {
        binding.tvWakeUp.setDebouncedClickListener {
            // A night under 30 minutes asks first: keep tracking, quit and save, or discard.
            if (viewModel.isShortSleep()) {
                ConfirmQuitTrackingDialog().show(supportFragmentManager, null)
                return@setDebouncedClickListener
            }
            val serviceIntent = Intent(applicationContext, SleepMonitorService::class.java)
            applicationContext.stopService(serviceIntent)
            viewModel.saveRecord(FinishActivityAction(this))
        }
        // Result from the confirm dialog: the service is stopped either way, then true quits and
        // false saves the record.
        supportFragmentManager.setFragmentResultListener("key_quit_now", this) { _, result ->
            applicationContext.stopService(Intent(applicationContext, SleepMonitorService::class.java))
            if (result.getBoolean("key_quit_now")) viewModel.quit(FinishActivityAction(this))
            else viewModel.saveRecord(FinishActivityAction(this))
        }
    }
}
