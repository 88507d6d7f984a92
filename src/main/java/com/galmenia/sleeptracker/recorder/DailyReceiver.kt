/*
 * Posts a go-to-sleep reminder notification whenever this receiver fires, unless the reminder
 * preference is switched off; the intent's action is never checked. Tapping the notification opens
 * MainActivity. The notification id is fixed, so a new reminder replaces any earlier one that is
 * still showing.
 */
package com.galmenia.sleeptracker.recorder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.ui.activity.MainActivity

class DailyReceiver : BroadcastReceiver() {
    val channelId = "Sleep_Tracker"
    override fun onReceive(context: Context, intent: Intent?) {
        val pref = context.getSharedPreferences(
            "app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android",
            Context.MODE_PRIVATE
        )
        // A missing key counts as true, so reminders stay on until they are explicitly disabled.
        if (!pref.getBoolean("key_is_remind_sleep", true)) return
        val time = System.currentTimeMillis()
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT means every reminder reuses and refreshes one
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_app_notify)
            .setContentTitle(context.getString(R.string.go_to_sleep))
            .setContentText(context.getString(R.string.app_name))
            .setSound(defaultSoundUri)
            .setAutoCancel(true)
            .setWhen(time)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher
                )
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText("Sleep"))
            .setContentIntent(pendingIntent)
        // On API 26+ the sound and vibration settings of the channel apply in place of the
        // builder's sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "channel name",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
            builder.setChannelId(channelId)
        }
        // The fixed id 5 makes each reminder replace the previous one instead of stacking.
        notificationManager.notify(5, builder.build())

    }
}
