/*
 * Main screen that checks for an app update and asks for notification permission on start, then
 * rechecks the update state on every resume. The update type chosen in checkUpdate is kept in
 * appUpdateType and read later by checkUpdateOnResume, so the flexible or immediate choice carries
 * across pauses. Both update checks add a listener to the info task's queue and hand the task to
 * the queue at once only if it has already completed. On resume the screen may also give way to
 * WakeUpActivity.
 */
package com.galmenia.sleeptracker.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import com.galmenia.sleeptracker.base.BaseActivity
import com.galmenia.sleeptracker.core.Cpc
import com.galmenia.sleeptracker.core.MTCore
import com.galmenia.sleeptracker.databinding.ActivityMainBinding
import com.galmenia.sleeptracker.recorder.SleepMonitorService
import com.google.android.gms.internal.ads.dm1
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import app.permission.ActionClickListener
import app.permission.DeniedPermissionDialog
import task.AppUpdateInfoTask
import task.AppUpdateTask
import task.UpdateTaskSchedulers
import update.AppUpdateManager
import update.AppUpdateManagerConfig
import update.AppUpdateManagerHolder
import update.AppUpdateManagerImpl
import update.AppUpdateResult
import java.util.ArrayDeque
import java.util.Queue

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * The shared holder is built only once, under a lock on its class, from the application
     * context, which falls back to this activity if it is null. Later calls reuse the same
     * instance.
     */
    private val appUpdateManager: AppUpdateManager by lazy {
        val context: Context = this
        val component = synchronized(AppUpdateManagerHolder::class.java) {
            if (AppUpdateManagerHolder.instance == null) {
                val applicationContext = context.applicationContext
                AppUpdateManagerHolder.instance =
                    AppUpdateManagerImpl(AppUpdateManagerConfig(0, applicationContext ?: context))
            }
            AppUpdateManagerHolder.instance
        }
        component.managerProvider.get()
    }

    /**
     * Stays 0 unless checkUpdate finds an available update that is at least 10 days stale.
     */
    private var appUpdateType: Int = 0
    private val GOOGLE_PLAY_UPDATE_REQUEST_CODE = 101

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. On a
     * denial it reacts only on API 33 or higher and only when both MTCore.isn() and Cpc.kp()
     * return true.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (!isGranted && Build.VERSION.SDK_INT >= 33 && MTCore.isn() && Cpc.kp()) {
            if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                showNotificationPermissionRationale()
            } else {
                showSettingDialog()
            }
        }
    }

    /**
     * Every exception here is swallowed, so a failed update check is silent.
     */
    private fun checkUpdate() {
        try {
            val appUpdateInfoTask: AppUpdateInfoTask = appUpdateManager.appUpdateInfo
            // Example: an available update that is 12 days stale gives type 1. One that is 5 days
            // stale, or has no staleness value, keeps type 0.
            val successListener = AppUpdateTask(UpdateTaskSchedulers.DEFAULT_EXECUTOR) { result: AppUpdateResult? ->

                // 2: an update is available
                if (null != result && result.updateAvailability() == 2) {

                    // 0: flexible update, 1: immediate update
                    appUpdateType = 0
                    if (null != result.clientVersionStalenessDays()) {
                        if (result.clientVersionStalenessDays()!! >= 10) {
                            appUpdateType = 1
                        }
                    }

                    try {
                        // The InstallState lambda passed to ooooooo shows the restart snackbar
                        // once the status reads 11.
                        appUpdateManager.ooooooo { state: InstallState ->
                            // 11: the update has been downloaded
                            if (state.installStatus() == 11) {
                                showSnackBarForCompleteUpdate()
                            }
                        }
                        appUpdateManager.startUpdateFlowForResult(
                            result,
                            appUpdateType,
                            this,
                            GOOGLE_PLAY_UPDATE_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
            // The queue is created lazily under the OOOOooo lock on first use, so listeners added
            // from different threads go into the same deque.
            val listenerQueue: dm1 = appUpdateInfoTask.listenerQueue
            synchronized(listenerQueue.OOOOooo) {
                if (listenerQueue.ooooOoo == null) {
                    listenerQueue.ooooOoo = ArrayDeque<Any>()
                }
                (listenerQueue.ooooOoo as Queue<Any>).add(successListener)
            }
            // If the task has not completed, the listener stays queued and the method returns
            // without handing the task over.
            synchronized(appUpdateInfoTask.lock) {
                if (!appUpdateInfoTask.complete) {
                    return
                }
            }
            appUpdateInfoTask.listenerQueue.ooooooo(appUpdateInfoTask)
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same queue steps as checkUpdate but has no surrounding try, so an exception here
     * reaches onResume.
     */
    private fun checkUpdateOnResume() {
        val appUpdateInfoTask: AppUpdateInfoTask = appUpdateManager.appUpdateInfo
        // A flexible download that finished while the activity was paused still gets its snackbar.
        // An immediate update with availability 3 is restarted so it carries on.
        val successListener = AppUpdateTask(UpdateTaskSchedulers.DEFAULT_EXECUTOR) { result: AppUpdateResult ->
            if (appUpdateType == 0) {
                // 11: the update has been downloaded
                if (result.installStatus() == 11) {
                    showSnackBarForCompleteUpdate()
                }
            } else if (appUpdateType == 1) {
                // 3: an update started by the app is in progress
                if (result.updateAvailability() == 3) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            result,
                            appUpdateType,
                            this,
                            GOOGLE_PLAY_UPDATE_REQUEST_CODE
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val listenerQueue: dm1 = appUpdateInfoTask.listenerQueue
        synchronized(listenerQueue.OOOOooo) {
            if (listenerQueue.ooooOoo == null) {
                listenerQueue.ooooOoo = ArrayDeque<Any>()
            }
            (listenerQueue.ooooOoo as Queue<Any>).add(successListener)
        }
        synchronized(appUpdateInfoTask.lock) {
            if (!appUpdateInfoTask.complete) {
                return
            }
        }
        appUpdateInfoTask.listenerQueue.ooooooo(appUpdateInfoTask)
    }

    /**
     * The update check is queued first, and the notification prompt follows in the same call.
     */
    override fun initData() {
        checkUpdate()
        showNotificationPermissionRationale()
    }

    override fun onResume() {
        super.onResume()
        checkUpdateOnResume()
        // Goes to WakeUpActivity only when the key_wake_up preference is set and the monitor
        // service is running. finish() removes this screen from the back stack.
        if (getAppPreference().sharedPreferences.getBoolean("key_wake_up", false) && SleepMonitorService.isRunning) {
            startActivity(Intent(this, WakeUpActivity::class.java))
            finish()
        }
        // Called only for its effect; its return value is discarded.
        Cpc.kp()
    }


    /**
     * Does nothing when notifications are already enabled. Below TIRAMISU (API 33) there is no
     * runtime request, so the settings dialog is shown instead.
     */
    private fun showNotificationPermissionRationale() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            showSettingDialog()
        }
    }


    private fun showSnackBarForCompleteUpdate() {
        try {
            // LENGTH_INDEFINITE keeps the snackbar up until it is acted on or dismissed; it is
            // attached to the viewUpdateInApp view.
            val snackbar = Snackbar.make(findViewById(R.id.viewUpdateInApp), R.string.app_update_downloaded, Snackbar.LENGTH_INDEFINITE)
            val snackbarView: ViewGroup = snackbar.view as ViewGroup
            val listener = View.OnClickListener { v: View? -> appUpdateManager.completeUpdate() }
            val text = snackbar.context.getText(R.string.app_update_action)
            val actionView = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
            // With an empty action text the action is hidden and its listener cleared. Otherwise a
            // tap reaches completeUpdate through ActionClickListener.
            if (!TextUtils.isEmpty(text)) {
                actionView.visibility = View.VISIBLE
                actionView.text = text
                actionView.setOnClickListener(ActionClickListener(1, snackbar, listener))
            } else {
                actionView.visibility = View.GONE
                actionView.setOnClickListener(null)
            }
            val color = ContextCompat.getColor(this, R.color.primary)
            (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            snackbar.show()
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the dialog with the denied_permission_camera text for both the denied-notification
     * case and the pre-33 case.
     */
    private fun showSettingDialog() {
        val string = getString(R.string.denied_permission_camera)
        val deniedPermissionDialog = DeniedPermissionDialog(this, string!!)
        deniedPermissionDialog.show()
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
    }
}
