/*
 * Shared ViewModel base exposing one-shot events for loading, logout and messages, plus lazily
 * injected database and preference singletons. scopeLaunch runs a block in viewModelScope under a
 * LaunchExceptionHandler, so an exception is logged and clears loadingStatus. setAlarm turns the
 * stored bedtime into a daily reminder broadcast to DailyReceiver.
 */
package com.galmenia.sleeptracker.base

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galmenia.sleeptracker.recorder.DailyReceiver
import com.galmenia.sleeptracker.room.db.DataBaseManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject
import java.util.Calendar

open class BaseViewModel : ViewModel() {

    /**
     * Starting at false means the first observer receives false, because SingleLiveEvent marks
     * each set value as pending.
     */
    val loadingStatus = SingleLiveEvent<Boolean>().apply {
        this.value = false
    }
    val logOut = SingleLiveEvent<Boolean>().apply {
        this.value = false
    }
    val message = SingleLiveEvent<Any>()
    val dbManager: DataBaseManager by inject(DataBaseManager::class.java)

    @get:JvmName("appPreference")
    val appPreference: AppPreference by inject(AppPreference::class.java)
    fun getAppPreference() = appPreference


    open fun handlerException(action: (() -> Unit)? = null): CoroutineExceptionHandler {
        return LaunchExceptionHandler(CoroutineExceptionHandler.Key, this, action)
    }

    fun <T> MutableLiveData<T>.notifyObserver() {
        // Reassigning the same value dispatches it again, so observers see in-place changes to a
        // held object.
        this.value = this.value
    }

    fun scopeLaunch(action: () -> Unit) {
        viewModelScope.launch(handlerException()) {
            action.invoke()
        }
    }

    open fun setAlarm(context: Context) {
        if (!appPreference.prefs.getBoolean("key_is_remind_sleep", true)) return

        // Times are kept as minutes from midnight
        val beforeBedTime = appPreference.prefs.getInt("key_remind_before_bed", 30)
        val bedTime = appPreference.getBedTime()
        // Subtracting the lead can go below midnight, so a day of 1440 minutes is added: bedtime
        // 15 with a 30-minute lead gives 1425, that is 23:45.
        val remindTime = if (bedTime - beforeBedTime < 0) bedTime - beforeBedTime + 1440
        else bedTime - beforeBedTime
        val remindHour = remindTime / 60
        val remindMinute = remindTime - 60 * remindHour

        val calendar: Calendar = Calendar.getInstance().apply {
            this.set(Calendar.HOUR_OF_DAY, remindHour)
            this.set(Calendar.MINUTE, remindMinute)
            this.set(Calendar.SECOND, 0)
            this.set(Calendar.MILLISECOND, 0)
        }

        // If that time has already passed today, the first trigger moves to tomorrow.
        if (Calendar.getInstance().after(calendar)) calendar.add(Calendar.DATE, 1)

        // The fixed request code 10000 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
        // calling again replaces the earlier repeating alarm.
        val alarmIntent =
            PendingIntent.getBroadcast(
                context,
                10000,
                Intent(context, DailyReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            AlarmManager.INTERVAL_DAY,
            alarmIntent
        )
    }
}
