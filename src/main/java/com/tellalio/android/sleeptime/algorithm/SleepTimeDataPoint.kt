package com.tellalio.android.sleeptime.algorithm

import java.io.Serializable

/**
 * Class that model raw data point used to calculate sleep phases
 */
data class SleepTimeDataPoint(

        var timestamp: Long = 0,
        var value: Double = 0.0

) : Serializable
