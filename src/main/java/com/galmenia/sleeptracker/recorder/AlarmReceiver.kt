/*
 * Reacts to the wake-up alarm broadcast, but only while the sleep monitor service reports it is
 * running and the alarm preference is not turned off. It records that a wake-up happened,
 * broadcasts a request to close the sleep screen, and then brings up WakeUpActivity. Above API 28
 * the activity is started directly only when the screen is interactive and the app is resumed;
 * otherwise a high-priority full-screen notification opens it. On API 28 and below the activity is
 * always started directly. The counter in SleepMonitorService.recordingMode is shared state that
 * gives each alarm notification its own request code and id.
 */
package com.galmenia.sleeptracker.recorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager

import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseApplication
import com.galmenia.sleeptracker.ui.activity.WakeUpActivity

class AlarmReceiver : BroadcastReceiver() {
    val CHANNEL_ID = "CHANNEL_ID"
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored.
        if (intent?.action != "ACTION_WAKE_UP") return

        // If the service is not running, nothing happens at all: no preference write, no
        // broadcast, no screen.
        if (SleepMonitorService.isRunning){
            if (context != null){
                val spWakeUp = context.getSharedPreferences(
                    "app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android",
                    Context.MODE_PRIVATE
                )
                // A missing key counts as true, so the alarm is on unless it was explicitly
                // switched off; returning here also skips the close broadcast and the wake-up
                // screen.
                if (!spWakeUp.getBoolean("key_is_alarm", true)) return
                spWakeUp.edit().putBoolean("key_wake_up", true).apply()
            }

            // An implicit broadcast with no package set; with a null context it is skipped.
            context?.sendBroadcast(Intent("com.action.close.sleep"))

            val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager?
            val isScreenOn = powerManager?.isInteractive

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P){
                // A null PowerManager makes isScreenOn null, which fails the == true test and
                // falls through to the notification path.
                if (isScreenOn == true && BaseApplication.appState == Lifecycle.Event.ON_RESUME)
                {
                    val intent1 = Intent(context, WakeUpActivity::class.java)
                    intent1.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent1)
                    return
                }

                if (context != null) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // The value is read before the increment, so if it is 3 this alarm uses
                    // request code and id 3, and the next alarm uses 4. Distinct request codes
                    // keep FLAG_UPDATE_CURRENT from overwriting an earlier alarm's PendingIntent.
                    val id = SleepMonitorService.recordingMode
                    SleepMonitorService.recordingMode ++
                    val intent1 = Intent(context, WakeUpActivity::class.java)
                    intent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // FLAG_IMMUTABLE is added only from API 31, where a mutability flag is
                    // required.
                    val flag =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent = PendingIntent.getActivity(context, id, intent1, flag)


                    val title = context.getString(R.string.app_name)
                    val message = context.getString(R.string.label_wake_up)
                    val channelId = CHANNEL_ID
                    // The same PendingIntent serves both tap and full-screen launch. The
                    // notification is ongoing, so it cannot be swiped away, but auto-cancel
                    // removes it once tapped. The second setDefaults call replaces the first.
                    val builder = NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_app_notify)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setWhen(0)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setFullScreenIntent(pendingIntent, true)
                        .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_LIGHTS)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setOngoing(true)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_ALARM)
                        .setLocalOnly(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setSound(null)
                        .setVibrate(longArrayOf(1000, 1000))
                    // Channels exist only from API 26. Creating the channel on every alarm is
                    // allowed; an existing channel keeps the importance it already has.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(
                            channelId, "Activity Opening Notification",
                            importance
                        )
                        notificationChannel.enableLights(true)
                        notificationChannel.enableVibration(true)
                        notificationChannel.description =
                            "Activity opening notification"
                        builder.setChannelId(channelId)
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                    val notificationId = "TAG_NOTIFICATION"
                    // The notification is keyed by tag and id together, so cancelling it needs
                    // both values.
                    notificationManager.notify(notificationId, id, builder.build())
                }

            }else{
                // API 28 and below: the activity is started even when the app is in the background
                // or the screen is off.
                val intent1 = Intent(context, WakeUpActivity::class.java)
                intent1.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context?.startActivity(intent1)
            }
        }
    }
}
