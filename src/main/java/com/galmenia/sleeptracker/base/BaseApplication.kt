/*
 * Application class that sets process-wide UI defaults, forces light mode, starts Koin with the
 * preference and database modules, and copies the latest process lifecycle event into appState.
 */
package com.galmenia.sleeptracker.base

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApplication : MultiDexApplication(), LifecycleEventObserver {
    companion object{
        /**
         * Stays ON_ANY until the first process lifecycle event arrives.
         */
        var appState: Lifecycle.Event = Lifecycle.Event.ON_ANY
    }
    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Started here so Koin is ready before any injected property is first read.
        startKoin {
            androidContext(this@BaseApplication)
            modules(AppModules.appPreferenceModule)
            modules(AppModules.databaseModule)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        appState = event
        event.name
    }
}
