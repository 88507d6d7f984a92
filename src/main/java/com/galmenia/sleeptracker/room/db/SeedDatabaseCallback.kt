/*
 * On first creation of the database file, seeds the tag table with ten rows, at positions 0 to 9,
 * each with a resourceId one higher than its position. The insert runs on an IO coroutine rather
 * than inside onCreate. Nothing is seeded if DataBaseManager.instance is still null at that
 * moment.
 */
package com.galmenia.sleeptracker.room.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ellatix.EllaTixEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SeedDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        DataBaseManager.instance?.let { dataBaseManager ->
            val scope = CoroutineScope(Dispatchers.IO)
            val list = ArrayList<EllaTixEntity>()
            for (i in 0..9) {
                val ellaTixEntity = EllaTixEntity()
                ellaTixEntity.position = i
                ellaTixEntity.resourceId = i + 1
                list.add(ellaTixEntity)
            }
            scope.launch {
                dataBaseManager.sleepDao().insertTags(list)
            }
        }
    }
}
