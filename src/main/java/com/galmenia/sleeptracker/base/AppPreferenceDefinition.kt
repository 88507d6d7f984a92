/*
 * Registers AppPreference as a Koin singleton built by AppPreferenceFactory.
 */
package com.galmenia.sleeptracker.base

import org.koin.core.module.Module

object AppPreferenceDefinition: (Module) -> Unit {
    override fun invoke(m: Module) {
        m.single<AppPreference>(definition = AppPreferenceFactory)

    }
}
