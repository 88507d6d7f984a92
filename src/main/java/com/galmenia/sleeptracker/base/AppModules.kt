/*
 * Groups the preference and database Koin definitions into loadable modules.
 */
package com.galmenia.sleeptracker.base

import org.koin.dsl.module

object AppModules {
    val appPreferenceModule = module(moduleDeclaration = AppPreferenceDefinition)
    val databaseModule = module(moduleDeclaration = DbManagerDefinition)
}
