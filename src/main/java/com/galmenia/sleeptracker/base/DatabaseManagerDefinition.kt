/*
 * Supplies Koin with one shared Room database, built on first use from the Context resolved in the
 * given scope, with the 1-to-2 migration and the seeding callback attached. Every later call
 * returns that same instance, whatever scope it comes from.
 */
package com.galmenia.sleeptracker.base

import android.content.Context

import androidx.room.Room

import com.galmenia.sleeptracker.room.db.DataBaseManager
import com.galmenia.sleeptracker.room.db.SeedDatabaseCallback

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DatabaseManagerDefinition : (Scope, ParametersHolder) -> DataBaseManager {
    override fun invoke(s: Scope, parametersHolder: ParametersHolder): DataBaseManager {
        val context = s.get<Context>(Context::class, null, null)
        // Lazily build the Room database singleton (double-checked locking)
        if (DataBaseManager.instance == null) {
            synchronized(DataBaseManager::class.java) {
                // The second check inside the lock stops two threads that both saw null from each
                // building a database.
                if (DataBaseManager.instance == null) {
                    DataBaseManager.instance = Room.databaseBuilder(context, DataBaseManager::class.java, "Sleep_Tracker")
                        .addMigrations(DataBaseManager.MIGRATION_1_2)
                        .addCallback(SeedDatabaseCallback())
                        .build()
                }
            }
        }
        // Not null here, because the block above assigns it whenever it was null.
        return DataBaseManager.instance!!
    }
}
