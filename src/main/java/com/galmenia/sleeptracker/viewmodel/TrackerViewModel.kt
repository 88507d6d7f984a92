/*
 * Builds the alarm text for the tracker screen from appPreference. It posts an off label when the
 * schedule is disabled, only the end time when the smart alarm is off, and otherwise the wake-up
 * window that closes at the end time.
 */
package com.galmenia.sleeptracker.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseViewModel

import app.ui.TimeUtils

class TrackerViewModel : BaseViewModel() {
    val period = MutableLiveData<String>()

    fun listenTimeChange(startTime: Int? = null, endTime: Int? = null) {}

    fun calculatePeriod(context: Context) {
        if (!appPreference.isEnabled) {
            // A disabled schedule posts the localized off label instead of any time.
            period.postValue(context.getString(R.string.label_off))
            return
        }
        val goal = appPreference.endMinute
        val goalTime = TimeUtils.formatMinuteOfDay(goal)
        // An unset key counts as smart alarm on.
        val isSmartAlarm = appPreference.preferences.getBoolean("key_is_smart_alarm", true)
        if (!isSmartAlarm) {
            period.postValue(goalTime)
            return
        }
        // Uses the same derivation as SettingViewModel.calculatePeriod: the end minute minus the
        // wake-up period length.
        val wakeUpMinute = goal - appPreference.getWakeUpPeriod()
        val wakeUpTime = TimeUtils.formatMinuteOfDay(wakeUpMinute)
        period.postValue("$wakeUpTime - $goalTime")
    }


}
