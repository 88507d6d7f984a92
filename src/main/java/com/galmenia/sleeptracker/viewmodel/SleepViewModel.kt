/*
 * Turns sleep sessions into SleepEntity rows and deletes recorded audio. fake builds a session
 * from drawn chart points: it maps each point's x onto the start–end time range and its height
 * through a cubic onto a sleep value, then lets SleepTimeDataProcessor derive the phase durations.
 * saveRecord instead reads the phases, points, noise and start time stored in preferences, saves
 * the qualifying audio first and links their ids. Both compute sleep debt from the alarm settings
 * and call success only after the IO insert. quit deletes the audio files listed in preferences.
 */
package com.galmenia.sleeptracker.viewmodel

import androidx.lifecycle.viewModelScope
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataProcessor
import com.tellalio.android.sleeptime.algorithm.SleepTimePhases
import com.galmenia.sleeptracker.base.BaseViewModel
import com.galmenia.sleeptracker.base.SleepPointListType
import com.galmenia.sleeptracker.widget.PathPoint
import com.google.gson.Gson
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SleepViewModel : BaseViewModel() {

    /**
     * Needs at least one point, a nonzero time and distinct first and last startX, since the curve
     * and the time mapping divide by these.
     */
    fun fake(lstPoint1: List<PathPoint>, startTime: Long, endTime: Long, noise: Int, time: Float, success: () -> Unit) {
        val dao = dbManager.sleepDao()
        viewModelScope.launch(handlerException(success)) {
            val x1 = lstPoint1.first().startX
            val x2 = lstPoint1.last().startX

            // Coefficients of the cubic curve that maps a point's height to a sleep value
            val p = -1 / time
            val p11 = 0.4f
            val p12 = 0.9f
            val d = 1.0
            val k = p12 - d
            // With time = 1 the coefficients come out c = 0.8, b = -4.05, a = 2.25, so the value
            // is 1 at height 0, 0.9 at 1/3, 0.4 at 2/3 and 0 at 1.
            val c = p - ((p11 - d) / time - 2 * k / time) * 4.5f
            val b = ((k / time - c / 3) * 27 + 1 / time + c) / (2 * time)
            val a = (p - c - time * b) / (time * time)

            val dataPoints = mutableListOf<SleepTimeDataPoint>()
            // Linear mapping of the x coordinates onto the time range
            val div = (endTime - startTime) / (x2 - x1)
            // The first point lands on startTime and the last on endTime; e.g. startTime 0,
            // endTime 1000 and x from 100 to 600 give div 2 and div2 -200, so x 350 maps to 500.
            val div2 = startTime - x1 * div
            lstPoint1.forEach { point ->
                val x = div2.toLong() + (point.startX * div).toLong()
                val y = point.startY.toDouble()
                // Evaluates d + c·y + b·y² + a·y³ with the coefficients above.
                val sleep = SleepTimeDataPoint(x, y * c + (y * b * y + y * a * y * y) + d)
                dataPoints.add(sleep)
            }
            val sleepTimePhases = SleepTimeDataProcessor().countSleepTimePhases(startTime, endTime, dataPoints)

            val sdTot = endTime - startTime
            // Planned sleep in minutes, wrapped past midnight
            var plan = 0
            if (getAppPreference().isAlarmEnabled()) {
                val bedtime = getAppPreference().getBedtimeMinute()
                plan = getAppPreference().getAlarmMinute() - bedtime
                if (plan < 0) {
                    // E.g. bedtime 1380 (23:00) and alarm 420 (07:00) give -960, which wraps to
                    // 480 minutes.
                    plan += 1440
                }
            }

            // Only alarm set
            val sdDebt = if (!getAppPreference().isAlarmEnabled()) {
                -1L
            } else {
                // Plan minutes become milliseconds; 7 h between start and end against a 480-minute
                // plan gives 25,200,000 - 28,800,000 = -3,600,000. A negative debt means sleep was
                // shorter than planned, while -1 means no alarm.
                val tmpResult = sdTot - plan * 60 * 1000L
                tmpResult
            }

            val sleep = SleepEntity(
                    startSleep = startTime,
                    wakeUp = endTime,
                    noise = noise,
                    deepSleep = sleepTimePhases.getDeepDuration(),
                    lightSleep = sleepTimePhases.getLightDuration(),
                    rem = sleepTimePhases.getRemDuration(),
                    awake = sleepTimePhases.getAwakeDuration(),
                    sleepAfter = sleepTimePhases.getSleepAfter(),
                    sleepPhase = Gson().toJson(dataPoints),
                    sleepDebt = sdDebt
            )
            // The insert runs on the IO dispatcher, and success is invoked only after it returns.
            withContext(Dispatchers.IO) {
                dao.insertSleep(sleep)
            }
            success.invoke()
        }
    }

    fun isShortSleep(): Boolean {
        val duration = System.currentTimeMillis() - getAppPreference().prefs.getLong("key_start_time", 0L)
        // 1,800,000 ms is 30 minutes; with no stored start time the default 0 makes the duration
        // the whole epoch time, so the result is false.
        return duration < 1800000L
    }

    fun quit(success: () -> Unit) {
        viewModelScope.launch(handlerException(success)) {
            val lstAsync = arrayListOf<Deferred<Unit>>()
            getAppPreference().getAudioList().forEach {
                // One IO coroutine per listed audio; a missing file is skipped, and the audio list
                // in preferences is left unchanged.
                lstAsync.add(async(Dispatchers.IO) {
                    val fileMatrix = File(it.path)
                    if (fileMatrix.exists()) {
                        fileMatrix.delete()
                    }
                })
            }
            // Waits for every deletion before reporting success.
            lstAsync.awaitAll()
            success.invoke()
        }
    }

    fun saveRecord(success: () -> Unit) {
        val dao = dbManager.sleepDao()
        viewModelScope.launch(handlerException {
            success.invoke()
        }) {
            val audios = withContext(Dispatchers.IO) {
                val lst = arrayListOf<AudioEntity>()
                getAppPreference().getAudioList().forEach { audio ->
                    if (audio.discardIfTooSmall()) lst.add(audio)
                }
                dao.insertAudios(lst)
            }

            delay(200)

            // Any exception while reading or parsing falls back to a default SleepTimePhases here,
            // and to an empty point list below.
            val sleepTimePhases: SleepTimePhases = try {
                val value = getAppPreference().prefs.getString("key_sleep_phase", "")
                Gson().fromJson(value, SleepTimePhases::class.java)
            } catch (e: Exception) {
                SleepTimePhases()
            }
            val lstPathPoint: MutableList<SleepTimeDataPoint> = try {
                val value = getAppPreference().prefs.getString("key_sleep_point", "")
                Gson().fromJson<List<SleepTimeDataPoint>>(value, SleepPointListType().type).toMutableList()
            } catch (e: Exception) {
                mutableListOf()
            }

            val noise = getAppPreference().prefs.getInt("key_noise", 0)
            // Planned sleep in minutes, wrapped past midnight
            var plan = 0
            if (getAppPreference().isAlarmEnabled()) {
                val bedtime = getAppPreference().getBedtimeMinute()
                plan = getAppPreference().getAlarmMinute() - bedtime
                if (plan < 0) {
                    plan += 1440
                }
            }
            val endTime = System.currentTimeMillis()
            // With no stored start time both reads yield 0, so startSleep is 0 and sdTot equals
            // the current time.
            val sdTot = endTime - getAppPreference().prefs.getLong("key_start_time", 0L)
            val startTime = getAppPreference().prefs.getLong("key_start_time", 0L)

            // The result of insertAudios is joined with commas into the audioIds column.
            val audioIds = audios.joinToString(",")

            val sleep = SleepEntity(
                    startSleep = startTime,
                    wakeUp = endTime,
                    noise = noise,
                    deepSleep = sleepTimePhases.getDeepDuration(),
                    lightSleep = sleepTimePhases.getLightDuration(),
                    rem = sleepTimePhases.getRemDuration(),
                    awake = sleepTimePhases.getAwakeDuration(),
                    sleepAfter = sleepTimePhases.getSleepAfter(),
                    audioIds = audioIds,
                    sleepPhase = Gson().toJson(lstPathPoint),
                    sleepDebt = if (getAppPreference().isAlarmEnabled()) sdTot - plan * 60 * 1000L else -1L
            )
            withContext(Dispatchers.IO) {
                dao.insertSleep(sleep)
            }
            success.invoke()
        }
    }

}
