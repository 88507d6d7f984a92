/*
 * Room data access for the tag, sleep and audio tables; inserts and updates replace on key
 * conflict. Sleep queries compare epoch-millisecond start_sleep with a given time by local day,
 * week or month, and the start listings give one start_sleep per period.
 */
package app.dao

import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import app.ellatix.EllaTixEntity

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Every method is a suspend function: on the JVM it takes a continuation as its last argument,
 * which is how SleepRecordDao implements it.
 */
@Dao
interface SleepDao {
    // table/tag
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTags(tagEntities: List<EllaTixEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTags(tagEntities: List<EllaTixEntity>)

    @Delete
    suspend fun deleteTags(tagEntities: List<EllaTixEntity>)



    @Query("SELECT * FROM tag ORDER BY position ASC")
    suspend fun getAllTags(): List<EllaTixEntity>

    // table/sleep
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateSleep(sleepEntity: SleepEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSleep(sleepEntity: SleepEntity)

    @Delete
    suspend fun deleteSleep(sleepEntity: SleepEntity)


    /**
     * Both sides turn milliseconds into Unix seconds, shift to local time and format the date, so
     * any time in a local day selects every sleep started that day.
     */
    @Query("SELECT * FROM sleep where strftime('%Y-%m-%d', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m-%d', :time/ 1000, 'unixepoch','localtime')")
    suspend fun getSleepsOnDay(time: Long): List<SleepEntity>

    /**
     * Shifting by one day before the Monday-based %W number moves each Sunday into the next week,
     * so weeks run Sunday to Saturday; the year also comes from the shifted date.
     */
    @Query("SELECT * FROM sleep where strftime('%Y-%W', start_sleep/ 1000, 'unixepoch','localtime','+1 day') =  strftime('%Y-%W', :time/ 1000, 'unixepoch','localtime','+1 day')")
    suspend fun getSleepsInWeek(time: Long): List<SleepEntity>


    @Query("SELECT * FROM sleep where strftime('%Y-%m', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m', :time/ 1000, 'unixepoch','localtime')")
    suspend fun getSleepsInMonth(time: Long): List<SleepEntity>

    /**
     * Groups by the same shifted year and Sunday-start week number as getSleepsInWeek.
     * Results come oldest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%W',start_sleep/1000, 'unixepoch','localtime','+1 day') ORDER BY start_sleep ASC")
    suspend fun getWeeklySleepStarts(): List<Long>

    /**
     * Dates are taken in local time here. Results come newest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m-%d',start_sleep/1000, 'unixepoch','localtime') ORDER BY start_sleep DESC")
    suspend fun getDailySleepStarts(): List<Long>

    /**
     * A bare column in a grouped SQLite query takes one row's value per group, so this yields one
     * start_sleep per month, oldest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m',start_sleep/1000, 'unixepoch','localtime') ORDER BY start_sleep ASC")
    suspend fun getMonthlySleepStarts(): List<Long>

    // table/audio
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAudios(audioEntities: ArrayList<AudioEntity>): List<Long>

    @Delete
    suspend fun deleteRecords(audioEntities: List<AudioEntity>)

    /**
     * Room expands the id list into the IN clause; ids with no row are simply absent from the
     * result.
     */
    @Query("SELECT * FROM audio WHERE id in (:audioId)")
    suspend fun getAudiosByIds(audioId: ArrayList<Int>): List<AudioEntity>

}
