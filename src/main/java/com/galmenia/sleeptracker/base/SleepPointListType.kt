package com.galmenia.sleeptracker.base

import com.google.gson.reflect.TypeToken
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint

/** Gson type of the night's data points, stored as JSON under key_sleep_point and in SleepEntity.sleepPhase. */
class SleepPointListType : TypeToken<List<SleepTimeDataPoint>>()
