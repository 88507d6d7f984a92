package com.galmenia.sleeptracker.base

import com.google.gson.reflect.TypeToken
import com.tellalio.android.sleeptime.algorithm.SleepTimeDataPoint

/** Gson type of the stored sleep points (SleepEntity.sleepPhase, "key_sleep_point"). */
class SleepPointListType : TypeToken<List<SleepTimeDataPoint>>()
