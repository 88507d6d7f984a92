/*
 * Caches one boolean SharedPreferences entry so that getValue reads the file at most once per
 * instance, falling back to the default when the key is absent. setValue writes through with apply
 * and updates the cached copy.
 */
package app.measurement;

import common.Preconditions;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

public final class CachedBooleanPref {

    public final String key;
    public final boolean defaultValue;
    public final PreferenceHolder holder;
    public boolean cachedValue;
    public boolean isLoaded;

    public CachedBooleanPref(PreferenceHolder holder, String key, boolean defaultValue) {
        this.holder = holder;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @WorkerThread
    public final boolean getValue() {
        if (!isLoaded) {
            isLoaded = true;
            cachedValue = holder.getPreferences().getBoolean(key, defaultValue);
        }
        return cachedValue;
    }

    @WorkerThread
    public final void setValue(boolean value) {
        SharedPreferences prefs = holder.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
        // isLoaded stays unchanged here, so a first getValue afterwards still reads the
        // preferences. apply updates the in-memory map at once, so that read returns the value
        // just written.
        cachedValue = value;
    }
}
