/*
 * Drives a sleep statistics screen that pages through periods, weeks or months depending on
 * isWeek. Period start timestamps come from the sleep DAO into lstMonths, and an index into that
 * list is published through positionSelect. selectMonth then loads that period's sleeps and posts
 * one entry per day to lstEntity. Paging, reloading and opening from the journal all change the
 * index and call selectMonth for the chosen start. calculateGoal works on its own, formatting the
 * goal span from preferences.
 */
package com.galmenia.sleeptracker.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import app.ellatix.SleepEntity
import app.ui.TimeUtils
import com.galmenia.sleeptracker.base.BaseViewModel
import com.galmenia.sleeptracker.base.SingleLiveEvent
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StatisticsViewModel : BaseViewModel() {
    /**
     * Starts as an empty list, so observers receive a list before any load finishes.
     */
    val lstEntity = MutableLiveData<List<SleepEntity>>().apply { value = mutableListOf() }
    val positionSelect = SingleLiveEvent<Int>()
    val sleepSelect = MutableLiveData<SleepEntity>()
    val lstMonths = SingleLiveEvent<List<Long>>()
    /**
     * Decides whether every DAO query and period comparison below works on weeks or on months.
     */
    var isWeek = true
    private fun isEqualMonth(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar1.time = Date(time1)
        calendar2.time = Date(time2)
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
    }

    internal fun isEqualTime(time1: Long, time2: Long): Boolean {
        if (isWeek) {
            return isEqualWeek(time1, time2)
        }
        return isEqualMonth(time1, time2)
    }

    /**
     * Two times are in the same week when their week starts fall on the same year and day of year.
     * Only the date is compared, so the time of day that weekStart keeps does not matter.
     */
    private fun isEqualWeek(time1: Long, time2: Long): Boolean {
        // Weeks start on the default locale's first day of the week.
        val calendar1 = weekStart(time1)
        val calendar2 = weekStart(time2)
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }

    private fun weekStart(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        // This is the number of days since the first day of the week. With Monday (2) first, a
        // Wednesday (4) gives (4-2+7)%7 = 2, and a Sunday (1) gives (1-2+7)%7 = 6.
        val offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
        calendar.add(Calendar.DAY_OF_MONTH, -offset)
        return calendar
    }

    fun calculateGoal(
        context: Context,
        success: (String) -> Unit
    ) {
        if (!appPreference.isGoalEnabled()) {
            success.invoke(context.getString(R.string.label_off))
            return
        }
        // Goal times are minutes of the day. With start 1380 and end 420, total is -960 + 1440 =
        // 480, which formats as "8h 0m". A span of 45 gives "45 m", and equal start and end give
        // "0 m".
        val time = appPreference.getStartMinute()
        val timeEnd = appPreference.getEndMinute()
        var total = timeEnd - time
        // End before start means the goal wraps past midnight
        if (total < 0) total += 1440
        val hour = total / 60
        if (hour == 0) success.invoke("$total m")
        else {
            val min = total - (hour * 60)
            success.invoke("${hour}h ${min}m")
        }
    }

    fun openFromJournal(time: Long) {
        // Reuses the loaded period list if there is one. If it is null or empty, the same query
        // loadData uses is run again.
        var months = lstMonths.value?.toMutableList()
        viewModelScope.launch(handlerException()) {
            if (months.isNullOrEmpty()) {
                val sleeps = withContext(Dispatchers.IO) {
                    if (isWeek) dbManager.sleepDao().getWeeklySleepStarts() else dbManager.sleepDao()
                        .getMonthlySleepStarts()
                }
                months = mutableListOf<Long>().apply {
                    addAll(sleeps)
                }
            }
            // Each period containing the time selects that period and posts its index.
            months?.forEachIndexed { index, aLong ->
                if (isEqualTime(time, aLong)) {
                    selectMonth(aLong)
                    positionSelect.postValue(index)
                }
            }
        }
    }

    fun selectBackWard() {
        val lstMonth = lstMonths.value
        // A missing position counts as 0, so going back from it gives -1 and does nothing.
        val idx = (positionSelect.value ?: 0) - 1
        if (lstMonth != null && lstMonth.isNotEmpty() && idx >= 0 && lstMonth.size > idx) {
            selectMonth(lstMonth[idx])
            positionSelect.postValue(idx)
        }
    }

    fun selectForWard() {
        val lstMonth = lstMonths.value
        // A missing position counts as 0, so going forward from it moves to index 1.
        val idx = (positionSelect.value ?: 0) + 1
        if (lstMonth != null && lstMonth.isNotEmpty() && idx >= 0 && lstMonth.size > idx) {
            selectMonth(lstMonth[idx])
            positionSelect.postValue(idx)
        }
    }

    internal fun selectMonth(month: Long) {
        viewModelScope.launch(handlerException()) {
            val sleeps = withContext(Dispatchers.IO) {
                if (isWeek) dbManager.sleepDao()
                    .getSleepsInWeek(month) else dbManager.sleepDao().getSleepsInMonth(month)
            }.filter {
                // Sleeps shorter than 1800 seconds (30 minutes) are dropped before grouping.
                it.getDurationSeconds() >= 30 * 60
            }
            // Keep only the longest sleep of each day
            val lstData = sleeps.groupBy {
                TimeUtils.dayOfMonth(it.startSleep)
            }.map { map ->
                map.value.maxBy { it.getDurationSeconds() }
            }.sortedBy {
                it.startSleep
            }
            lstEntity.postValue(lstData)
        }
    }

    fun loadData() {
        viewModelScope.launch(handlerException()) {
            val months = withContext(Dispatchers.IO) {
                if (isWeek) dbManager.sleepDao().getWeeklySleepStarts() else dbManager.sleepDao()
                    .getMonthlySleepStarts()
            }
            // The previous index is read before new values are posted, so reloading keeps the same
            // position when it is still in range.
            val lastIdx = positionSelect.value
            lstMonths.postValue(months)
            if (months.isEmpty()) return@launch
            // With no earlier selection, or an index beyond the new list, the last entry is
            // selected.
            if (lastIdx == null || lastIdx >= months.size) {
                val lastItem = months.last()
                positionSelect.postValue(months.size - 1)
                selectMonth(lastItem)
            } else {
                positionSelect.postValue(lastIdx)
                selectMonth(months[lastIdx])
            }
        }
    }

    /**
     * Always queries weekly starts whatever isWeek is, though selectMonth still branches on
     * isWeek.
     */
    fun loadDataByWeek() {
        viewModelScope.launch(handlerException()) {
            val months = withContext(Dispatchers.IO) {
                dbManager.sleepDao().getWeeklySleepStarts()
            }
            val lastIdx = positionSelect.value
            lstMonths.postValue(months)
            if (months.isEmpty()) return@launch
            if (lastIdx == null || lastIdx >= months.size) {
                val lastItem = months.last()
                positionSelect.postValue(months.size - 1)
                selectMonth(lastItem)
            } else {
                positionSelect.postValue(lastIdx)
                selectMonth(months[lastIdx])
            }
        }
    }
}
