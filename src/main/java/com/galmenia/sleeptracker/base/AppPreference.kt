/*
 * Persists the sleep schedule in one private SharedPreferences file and reads it back with a
 * default whenever a key was never written. Bedtime and alarm are stored as minutes from midnight,
 * so the defaults 23 * 60 and 8 * 60 mean 23:00 and 08:00. The alias members further down add no
 * storage of their own; each forwards to one of the getters or setters above, so all of them share
 * the same keys.
 */
package com.galmenia.sleeptracker.base

import android.content.Context
import android.content.SharedPreferences
import app.ellatix.AudioEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class AppPreference (context: Context) {

    val prefs: SharedPreferences =
        context.getSharedPreferences(
            "app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android",
            Context.MODE_PRIVATE
        )

    fun getBedTime(): Int {
        return prefs.getInt("key_bed_time", 23 * 60)
    }

    fun setBedTime(bedTime: Int) {
        // apply() writes to disk asynchronously, but later reads on this instance already see the
        // new value.
        prefs.edit().putInt("key_bed_time", bedTime).apply()
    }

    fun isAlarmEnabled(): Boolean {
        return prefs.getBoolean("key_is_alarm", true)
    }

    fun getAlarmTime(): Int {
        return prefs.getInt("key_alarm_time", 8 * 60)
    }

    fun setAlarmTime(alarmTime: Int) {
        prefs.edit().putInt("key_alarm_time", alarmTime).apply()
    }

    fun getSnoozeTime(): Int {
        return prefs.getInt("key_snooze_time", 5)
    }

    fun getWakeUpPeriod(): Int {
        return prefs.getInt("key_wake_up_period", 30)
    }

    // The other names that callers use for the members above.
    val sharedPreferences: SharedPreferences get() = prefs
    val preferences: SharedPreferences get() = prefs
    fun bedTime() = getBedTime()
    fun getBedtimeMinute() = getBedTime()
    fun getStartMinute() = getBedTime()
    @get:JvmName("startMinute")
    var startMinute: Int get() = getBedTime(); set(value) = setBedTime(value)
    fun alarmTime() = getAlarmTime()
    fun getAlarmMinute() = getAlarmTime()
    fun getEndMinute() = getAlarmTime()
    fun getSleepGoal() = getAlarmTime()
    fun saveSleepGoal(alarmTime: Int) = setAlarmTime(alarmTime)
    @get:JvmName("endMinute")
    var endMinute: Int get() = getAlarmTime(); set(value) = setAlarmTime(value)
    fun alarmEnabled() = isAlarmEnabled()
    fun isAlarmOn() = isAlarmEnabled()
    fun isGoalEnabled() = isAlarmEnabled()
    val isEnabled: Boolean get() = isAlarmEnabled()
    fun snoozeMinutes() = getSnoozeTime()
    fun getSnoozeMinutes() = getSnoozeTime()

    fun getAudioList(): ArrayList<AudioEntity> {
        return try {
            // Any failure while parsing the stored JSON or converting the result yields an empty
            // list instead of an exception.
            Gson().fromJson<List<AudioEntity>>(
                prefs.getString("key_list_audio", ""),
                object : TypeToken<List<AudioEntity>>() {}.type
            ).toMutableList() as ArrayList<AudioEntity>
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
