/*
 * Declares the Room database for the sleep, audio and tag entities at schema version 2 and exposes
 * SleepDao for queries. The companion holds a shared instance slot and the migration from version
 * 1 to 2. That migration adds two columns to the sleep table and then fills deep_sleep and
 * light_sleep for every existing row from its start and wake-up times.
 */
package com.galmenia.sleeptracker.room.db

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.dao.SleepDao
import app.ellatix.AudioEntity
import app.ellatix.SleepEntity
import app.ellatix.EllaTixEntity

@Database(
    entities = [SleepEntity::class, AudioEntity::class, EllaTixEntity::class], version = 2
)
abstract class DataBaseManager : RoomDatabase() {
    abstract fun sleepDao(): SleepDao


    companion object {
        /**
         * Volatile so a value written on one thread is seen by the others; it stays null until
         * something assigns it, and SeedDatabaseCallback reads it.
         */
        @Volatile
        var instance: DataBaseManager? = null

        private const val DATABASE_NAME = "Sleep_Tracker"

        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            @SuppressLint("Range")
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL columns added to a table that already has rows need a default, so old
                // rows get an empty sleep_phase and a debt of -1.
                database.execSQL("ALTER TABLE 'sleep' ADD COLUMN 'sleep_phase' TEXT NOT NULL DEFAULT \"\"")
                database.execSQL("ALTER TABLE 'sleep' ADD COLUMN 'debt' INTEGER NOT NULL DEFAULT -1")

                // Populate `deep_sleep` and `light_sleep` columns
                val cursor: Cursor = database.query("SELECT * FROM sleep")

                // Each row is updated on its own; a failure on one row leaves that row unchanged
                // and the loop goes on to the next.
                while (cursor.moveToNext()) {
                    try {
                        val id = cursor.getLong(cursor.getColumnIndex("id"))
                        val startSleep = cursor.getLong(cursor.getColumnIndex("start_sleep"))
                        val wakeUp = cursor.getLong(cursor.getColumnIndex("wake_up"))

                        // two thirds of the sleep duration count as deep sleep, one third as light sleep
                        val deepSleep = (wakeUp - startSleep) * 2 / 3
                        val lightSleep = (wakeUp - startSleep) / 3

                        val query =
                            "UPDATE sleep SET deep_sleep = $deepSleep, light_sleep = $lightSleep WHERE id = $id;"
                        database.execSQL(query)
                    } catch (e: Exception) {
                    }
                }
                // The cursor is closed only after every row has been read.
                cursor.close()
            }
        }
    }
}
