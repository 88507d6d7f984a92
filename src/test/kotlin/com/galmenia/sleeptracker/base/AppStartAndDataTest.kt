/*
 * Robolectric tests that rely on the application having started Koin, which serves AppPreference
 * and one shared DataBaseManager. The first test checks bed-time preferences and the seeded tag
 * table. The second round-trips a sleep row with linked audio rows through the DAO. The third
 * writes a version-1 database file by hand and checks the values read after Room opens it.
 * tearDown closes and clears the shared database and stops Koin, so the next test's application
 * can start both again.
 */
package com.galmenia.sleeptracker.base

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import app.ellatix.AudioEntity
import app.ellatix.ListAudioQuery
import app.ellatix.SleepEntity
import com.galmenia.sleeptracker.room.db.DataBaseManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartAndDataTest {
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()
    /**
     * Resolved from Koin on each call, so every test sees the same instance the app holds.
     */
    private fun database(): DataBaseManager = GlobalContext.get().get()

    @After
    fun tearDown() {
        // Clearing the static instance and stopping Koin lets the next test start with a fresh
        // database and Koin context.
        DataBaseManager.instance?.close()
        DataBaseManager.instance = null
        stopKoin()
    }

    @Test
    fun applicationStartsKoinServesPreferencesAndSeededDatabase() {
        val preference: AppPreference = GlobalContext.get().get()
        // The default bed time is 23:00, stored as minutes from midnight: 23 × 60 = 1380.
        assertEquals(23 * 60, preference.getBedTime())
        preference.setBedTime(22 * 60 + 30)
        // 22:30 is 1350 minutes. It is set through setBedTime and read back through getStartMinute
        // on a freshly resolved instance.
        assertEquals(22 * 60 + 30, GlobalContext.get().get<AppPreference>().getStartMinute())

        val db = database()
        assertTrue(db === GlobalContext.get().get<DataBaseManager>())
        // The seed runs on the IO dispatcher once the new database is created.
        var tags = runBlocking { db.sleepDao().getAllTags() }
        // Polls every 50 ms for up to 10 s until ten tags exist. On timeout the assertions below
        // fail and show what was found.
        val deadline = System.currentTimeMillis() + 10_000
        while (tags.size < 10 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            tags = runBlocking { db.sleepDao().getAllTags() }
        }
        // The seeded tags come back in order, with positions 0 to 9 and resource ids 1 to 10.
        assertEquals((0..9).toList(), tags.map { it.position })
        assertEquals((1..10).toList(), tags.map { it.resourceId })
    }

    @Test
    fun sleepRecordWithAudioRowsRoundTrip() = runBlocking {
        val dao = database().sleepDao()
        // insertAudios returns the new row ids. The sleep row stores them joined with commas, and
        // ListAudioQuery reads them back.
        val ids = dao.insertAudios(arrayListOf(AudioEntity(path = "a.mp3", time = 1L), AudioEntity(path = "b.mp3", time = 2L)))
        val start = 1_700_000_000_000L
        // wakeUp is 5,400,000 ms after start, which is 90 minutes, so formatDuration gives 1h30m.
        dao.insertSleep(SleepEntity(startSleep = start, wakeUp = start + 5_400_000L, audioIds = ids.joinToString(",")))

        val stored = dao.getSleepsOnDay(start).single()
        assertEquals("1h30m", stored.formatDuration())
        assertEquals(listOf("a.mp3", "b.mp3"), ListAudioQuery(stored).query().map { it.path })
        // A day two days earlier finds no row, so getSleepsOnDay selects by day.
        assertEquals(0, dao.getSleepsOnDay(start - 2 * 86_400_000L).size)

        stored.note = "slept well"
        dao.updateSleep(stored)
        assertEquals("slept well", dao.getSleepsOnDay(start).single().note)

        // The audio rows are removed while the sleep row still exists, because ListAudioQuery
        // finds them through it.
        dao.deleteRecords(ListAudioQuery(stored).query())
        dao.deleteSleep(stored)
        assertEquals(0, dao.getSleepsOnDay(start).size)
        // The Long ids from insertAudios are narrowed to Int for getAudiosByIds.
        assertEquals(0, dao.getAudiosByIds(ArrayList(ids.map { it.toInt() })).size)
    }

    @Test
    fun versionOneDatabaseIsMigratedToVersionTwo() {
        val file = app.getDatabasePath("Sleep_Tracker")
        file.parentFile!!.mkdirs()
        // Builds the version-1 schema at the path the database opens, so the first database() call
        // meets version 1.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `sleep` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start_sleep` INTEGER NOT NULL, `wake_up` INTEGER NOT NULL, `noise` INTEGER NOT NULL, `deep_sleep` INTEGER NOT NULL, `light_sleep` INTEGER NOT NULL, `rem` INTEGER NOT NULL, `awake` INTEGER NOT NULL, `aSleep` INTEGER NOT NULL, `sleep_after` INTEGER NOT NULL, `list_audio` TEXT NOT NULL, `note` TEXT NOT NULL, `tagId` TEXT NOT NULL, `mood` INTEGER NOT NULL, `feeling` TEXT NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `time` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE `tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `resourceTitle` INTEGER, `position` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL)")
            // Start 1000, wake-up 10000, noise 40, and every stage duration 0.
            v1.execSQL("INSERT INTO sleep VALUES (1, 1000, 10000, 40, 0, 0, 0, 0, 0, 0, '', '', '', 0, '', 0, 0)")
            v1.version = 1
        }

        val sleep = runBlocking { database().sleepDao().getSleepsOnDay(1000L) }.single()
        // 6000 and 3000 add up to the 9000 ms between start 1000 and wake-up 10000. Noise keeps
        // its 40, and the newer sleepPhase and sleepDebt read empty and -1.
        assertEquals(6000L, sleep.deepSleep)
        assertEquals(3000L, sleep.lightSleep)
        assertEquals("", sleep.sleepPhase)
        assertEquals(-1L, sleep.sleepDebt)
        assertEquals(40, sleep.noise)
    }
}
