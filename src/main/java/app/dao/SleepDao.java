package app.dao;

import app.ellatix.AudioEntity;
import app.ellatix.SleepEntity;
import app.ellatix.EllaTixEntity;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import f1.l_2;

import java.util.ArrayList;
import java.util.List;

import k1.c_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method takes a continuation as its last argument.
 */
@Dao
public interface SleepDao {
    // table/tag
    @Update(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object updateTags(@NotNull List<EllaTixEntity> tagEntities, @NotNull c_2<? super l_2> continuation);

    /**
     * REPLACE deletes any row with a clashing key, then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertTags(@NotNull List<EllaTixEntity> tagEntities, @NotNull c_2<? super l_2> continuation);

    @Delete
    @Nullable
    Object deleteTags(@NotNull List<EllaTixEntity> tagEntities, @NotNull c_2<? super l_2> continuation);



    /**
     * Tags come back sorted by their position column, lowest first.
     */
    @Query("SELECT * FROM tag ORDER BY position ASC")
    @Nullable
    Object getAllTags(@NotNull c_2<? super List<EllaTixEntity>> continuation);

    // table/sleep
    @Update(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object updateSleep(@NotNull SleepEntity sleepEntity, @NotNull c_2<? super l_2> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertSleep(@NotNull SleepEntity sleepEntity, @NotNull c_2<? super l_2> continuation);

    @Delete
    @Nullable
    Object deleteSleep(@NotNull SleepEntity sleepEntity, @NotNull c_2<? super l_2> continuation);


    /**
     * start_sleep and :time are milliseconds, so both are divided by 1000 before 'unixepoch'. Rows
     * match when both fall on the same local calendar date, e.g. 1700000000000 becomes 1700000000
     * seconds.
     */
    @Query("SELECT * FROM sleep where strftime('%Y-%m-%d', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m-%d', :time/ 1000, 'unixepoch','localtime')")
    @Nullable
    Object getSleepsOnDay(long time, @NotNull c_2<? super List<SleepEntity>> continuation);

    /**
     * %W counts Monday-start weeks, and '+1 day' shifts each date forward. A Sunday therefore
     * lands on Monday and opens a new week, so weeks run Sunday to Saturday. The year is taken
     * from the shifted date too.
     */
    @Query("SELECT * FROM sleep where strftime('%Y-%W', start_sleep/ 1000, 'unixepoch','localtime','+1 day') =  strftime('%Y-%W', :time/ 1000, 'unixepoch','localtime','+1 day')")
    @Nullable
    Object getSleepsInWeek(long time, @NotNull c_2<? super List<SleepEntity>> continuation);


    @Query("SELECT * FROM sleep where strftime('%Y-%m', start_sleep/ 1000, 'unixepoch','localtime') =  strftime('%Y-%m', :time/ 1000, 'unixepoch','localtime')")
    @Nullable
    Object getSleepsInMonth(long time, @NotNull c_2<? super List<SleepEntity>> continuation);

    /**
     * Groups by the same shifted Sunday-start week number as getSleepsInWeek, without the year.
     * Results come oldest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%W',start_sleep/1000, 'unixepoch','localtime','+1 day') ORDER BY start_sleep ASC")
    @Nullable
    Object getWeeklySleepStarts(@NotNull c_2<? super List<Long>> continuation);

    /**
     * Without 'localtime', dates are taken in UTC here. Results come newest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m-%d',start_sleep/1000, 'unixepoch') ORDER BY start_sleep DESC")
    @Nullable
    Object getDailySleepStarts(@NotNull c_2<? super List<Long>> continuation);

    /**
     * Groups by local year and month, oldest first.
     */
    @Query("SELECT start_sleep FROM sleep GROUP BY strftime('%Y-%m',start_sleep/1000, 'unixepoch','localtime') ORDER BY start_sleep ASC")
    @Nullable
    Object getMonthlySleepStarts(@NotNull c_2<? super List<Long>> continuation);

    // table/audio
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insertAudios(@NotNull ArrayList audioEntities, @NotNull c_2 continuation);

    /**
     * Rows are matched by primary key.
     */
    @Delete
    @Nullable
    Object deleteRecords(@NotNull List<AudioEntity> audioEntities, @NotNull c_2<? super l_2> continuation);

    /**
     * The id list is expanded into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM audio WHERE id in (:audioId)")
    @Nullable
    Object getAudiosByIds(@NotNull ArrayList audioId, @NotNull c_2 continuation);

}
