/*
 * Bridges three callbacks to a single held target. A bottom-navigation selection goes to the main
 * fragment, a provider change stores the new component in a proxy, and a cursor is drained so that
 * each row is marked as dropped in the data store. Each method casts target to its own type, so an
 * instance is usable only for the callback that matches what it was built with.
 */
package com.galmenia.sleeptracker.ui.fragment;

import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

import component.ComponentProxy;
import component.ProvidedComponent;

import encoding.PayloadEncoding;

import events.DroppedEvent;

import provider.DataSource;
import provider.ListenerProvider;

import store.SleepDataStore;

public final class MainFragmentCallbacks implements com.google.android.material.navigation.a_2.a_3, SleepDataStore.BundleConsumer, ListenerProvider.ChangeListener {
    public final Object target;

    public MainFragmentCallbacks(Object obj) {
        this.target = obj;
    }

    @Override // com.google.android.material.navigation.a_2.a_3
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return MainFragment.onBottomItemSelected((MainFragment) this.target, menuItem);
    }

    @Override // provider.ListenerProvider.ChangeListener
    public final void onChange(DataSource dataSource) {
        ComponentProxy componentProxy = (ComponentProxy) this.target;
        Log.isLoggable("FirebaseCrashlytics", 3);
        ProvidedComponent provided = (ProvidedComponent) dataSource.get();
        // Replaces whatever component the proxy held before with the one the data source now
        // provides.
        componentProxy.currentComponent.set(provided);
    }

    @Override // store.SleepDataStore.BundleConsumer
    public final Object apply(Object obj) {
        SleepDataStore sleepDataStore = (SleepDataStore) this.target;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding payloadEncoding = SleepDataStore.DEFAULT_ENCODING;
        // Each row is recorded as dropped after reaching the retry limit
        while (cursor.moveToNext()) {
            // The integer in column 0 and the string in column 1 are passed unchanged to
            // recordDropped; an empty cursor records nothing.
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            sleepDataStore.recordDropped(i, DroppedEvent.Reason.MAX_RETRIES_REACHED, string);
        }
        return null;
    }
}
