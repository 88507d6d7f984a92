/*
 * Keeps a sleep window, stored in appPreference as start and end minutes of the day, between 1 and
 * 20 hours long and publishes the results to observers. calculateGoal reads both ends and clamps
 * the span by moving the end the user did not change. It reports any clamp through message and the
 * callback, posts the goal in minutes, then calls calculatePeriod, which posts the wake-up range
 * text.
 */
package com.galmenia.sleeptracker.viewmodel

import androidx.lifecycle.MutableLiveData

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R

import com.galmenia.sleeptracker.base.BaseViewModel
import com.galmenia.sleeptracker.base.SingleLiveEvent

import app.ui.TimeUtils

import callback.ClickAction

class SettingViewModel : BaseViewModel() {
    /**
     * Goal length in minutes; calculateGoal only posts it after clamping, so it is always 60 to
     * 1200.
     */
    val goal = MutableLiveData<Int>()
    /**
     * One-shot text "wake-up - end" posted by calculatePeriod.
     */
    val period = SingleLiveEvent<String>()
    val isAlarm = SingleLiveEvent<Boolean>()

    /**
     * Recomputes the sleep goal and moves the other end of the range
     * so that the goal stays between 1 and 20 hours.
     */
    fun calculateGoal(isEndTimeChanged: Boolean = false, callback: ClickAction) {
        // With the schedule disabled nothing is clamped or posted, so goal and period keep their
        // last values.
        if (!appPreference.isEnabled) {
            return
        }
        val startTime = appPreference.startMinute
        val endTime = appPreference.endMinute
        var goalMinute = endTime - startTime
        // Wraps a window that crosses midnight: start 1380 (23:00) and end 420 (07:00) give -960,
        // plus 1440 is 480.
        if (goalMinute < 0) goalMinute += 1440
        if (isEndTimeChanged) {
            // If end time changed
            if (goalMinute < 60) {
                // Keeps the new end and pulls the start back one hour: end 30 gives (30 - 60 +
                // 1440) % 1440 = 1410. A zero span, where start equals end, also lands here.
                appPreference.startMinute = (endTime - 60 + 1440) % 1440
                message.postValue(R.string.content_time_min)
                // The callback runs only when a preference was rewritten, and only after the
                // write.
                callback.invoke()
                goalMinute = 60
            } else if (goalMinute > 20 * 60) {
                // Moves the start to 20 hours before the end: end 120 gives -1080, wrapped to 360.
                var start = endTime - 20 * 60
                if (start < 0) start += 1440
                appPreference.startMinute = start
                message.postValue(R.string.content_time_max)
                callback.invoke()
                goalMinute = 20 * 60
            }

        } else {
            // If start time changed
            if (goalMinute < 60) {
                // Keeps the new start and pushes the end one hour later, wrapping past midnight:
                // start 1410 gives 30.
                appPreference.endMinute = (startTime + 60) % 1440
                message.postValue(R.string.content_time_min)
                callback.invoke()
                goalMinute = 60
            } else if (goalMinute > 20 * 60) {
                // 240 minutes before the start is 20 hours after it on the next day
                var end = startTime - 240
                if (end < 0) end += 1440
                appPreference.endMinute = end
                message.postValue(R.string.content_time_max)
                callback.invoke()
                goalMinute = 20 * 60
            }
        }
        goal.postValue(goalMinute)
        // Runs after any end adjustment, so the period text uses the clamped end minute.
        calculatePeriod()
    }

    fun calculatePeriod() {
        // The wake-up window length is subtracted from the end minute to get the first time shown.
        // The local goal holds the end minute and shadows the goal field.
        val durationMinute = appPreference.getWakeUpPeriod()
        val goal = appPreference.endMinute
        val wakeUpTime = TimeUtils.formatMinuteOfDay(goal - durationMinute)
        val goalTime = TimeUtils.formatMinuteOfDay(goal)
        period.postValue("$wakeUpTime - $goalTime")
    }


}
