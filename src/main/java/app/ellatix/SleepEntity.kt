/*
 * Room table of one night's sleep: start and wake-up timestamps, per-stage durations, linked audio
 * ids, mood, notes and sync fields. Durations are derived from the two timestamps, while
 * chartPoint picks one stored or derived value to plot against the start time.
 */
package app.ellatix

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R
import java.io.Serializable

@Entity(tableName = "sleep")
data class SleepEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @JvmField
    val id: Int = 0,
    @ColumnInfo(name = "start_sleep")
    @JvmField
    val startSleep: Long = 0,
    @ColumnInfo(name = "wake_up")
    @JvmField
    val wakeUp: Long = 0,
    @ColumnInfo(name = "noise")
    @JvmField
    val noise: Int = 0,
    @ColumnInfo(name = "deep_sleep")
    @JvmField
    val deepSleep: Long = 0,
    @ColumnInfo(name = "light_sleep")
    @JvmField
    val lightSleep: Long = 0,
    @ColumnInfo(name = "rem")
    @JvmField
    val rem: Long = 0,
    @ColumnInfo(name = "awake")
    @JvmField
    val awake: Long = 0,
    @ColumnInfo(name = "aSleep")
    @JvmField
    val aSleep: Long = 0,
    @ColumnInfo(name = "sleep_after")
    @JvmField
    val sleepAfter: Long = 0,
    @ColumnInfo(name = "list_audio")
    @JvmField
    var audioIds: String = "",
    @ColumnInfo(name = "note")
    @JvmField
    var note: String = "",
    @ColumnInfo(name = "tagId")
    @JvmField
    val tagId: String = "",
    @ColumnInfo(name = "mood")
    @JvmField
    var wakeUpMood: Int = 0,
    @ColumnInfo(name = "feeling")
    @JvmField
    var feeling: String = "",
    @ColumnInfo(name = "isSync")
    @JvmField
    val isSync: Boolean = false,
    @ColumnInfo(name = "deleteAt")
    @JvmField
    val deleteAt: Long = 0,
    @ColumnInfo(name = "sleep_phase")
    @JvmField
    val sleepPhase: String = "",
    @ColumnInfo(name = "debt")
    @JvmField
    val sleepDebt: Long = 0
) : Serializable {

    fun formatDuration(): String {
        // The ms difference is cut to whole seconds before splitting, so 27,900,000 ms becomes
        // 27900 s, giving 7 hours and a remainder of 2700 s, which is 45 minutes, so the result is
        // "7h45m".
        val seconds = (wakeUp - startSleep) / 1000
        val iHour = (seconds / 3600).toInt()
        val mMinute = (seconds - iHour * 60 * 60) / 60
        // The hour part is left out when under an hour, so 2700 s gives "45m"; leftover seconds
        // are always dropped.
        return if (iHour == 0) "${mMinute}m" else "${iHour}h${mMinute}m"
    }

    // The first argument is always startSleep; chartType picks the second, with unknown types
    // getting 0.
    fun chartPoint(chartType: Int): SleepPoint {
        return SleepPoint(startSleep, when (chartType) {
            1 -> {
                startSleep
            }
            2 -> {
                wakeUp
            }
            3 -> {
                // Type 3 stays in milliseconds, a timestamp offset from the start, unlike types 4
                // to 7, which give seconds.
                val d1 = sleepAfter + startSleep
                d1
            }
            4 -> {
                // Types 4 to 7 divide ms fields by 1000, so 5400000 ms of awake time gives 5400
                // for type 7.
                getDurationSeconds()
            }
            5 -> {
                sleepAfter / 1000
            }
            6 -> {
                (deepSleep + lightSleep) / 1000
            }
            7 -> {
                awake / 1000
            }
            else -> 0L
        })
    }

    // Splits the comma-separated audioIds; any piece that fails to parse, such as one with spaces,
    // becomes -1 rather than being dropped, so positions are kept.
    fun getAudioIdList(): ArrayList<Int> {
        return audioIds.split(",").map {
            try {
                Integer.parseInt(it)
            } catch (e: Exception) {
                -1
            }
        } as ArrayList<Int>
    }

    // Mood codes 1 to 4 map to great, enjoy, sleepy and bad icons; any other value, including the
    // default 0, shows the info icon.
    fun getMoodIconRes(): Int {
        return when (wakeUpMood) {
            4 -> R.drawable.ic_bad
            3 -> R.drawable.ic_sleepy
            2 -> R.drawable.ic_enjoy
            1 -> R.drawable.ic_great
            else -> R.drawable.ic_info
        }
    }

    fun getDurationSeconds(): Long {
        return (wakeUp - startSleep) / 1000
    }
}
