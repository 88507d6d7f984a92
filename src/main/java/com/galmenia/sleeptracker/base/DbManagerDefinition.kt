/*
 * Registers DataBaseManager as a Koin singleton, with DatabaseManagerDefinition as its factory.
 */
package com.galmenia.sleeptracker.base

import com.galmenia.sleeptracker.room.db.DataBaseManager
import org.koin.core.module.Module

object DbManagerDefinition: (Module) -> Unit {
    override fun invoke(m: Module) {
        m.single<DataBaseManager>(definition = DatabaseManagerDefinition)

    }
}
