/*
 * Serves three unrelated callbacks, and each one casts type to its own target. A permission result
 * goes to MainActivity, a bundle goes to a CrashReporter's timeout policy, and a Cursor is read
 * into a date-keyed map.
 */
package app.ui.listeners;

import app.index.EntryIndex;

import android.database.Cursor;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;

import com.galmenia.sleeptracker.ui.activity.MainActivity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.crash.CrashReporter;

import app.analytics.StateBundleListener;

import app.store.SleepDataStore;

public final class ActivityResultHandler implements ActivityResultCallback<Boolean>, SleepDataStore.BundleConsumer, StateBundleListener {
    public final Object type;

    public ActivityResultHandler(Object type) {
        this.type = type;
    }

    @Override
    public void onActivityResult(Boolean aBoolean) {
        MainActivity.notificationPermissionCallback((MainActivity) type, aBoolean);
    }

    @Override
    public void accept(Bundle bundle) {
        ((CrashReporter) type).timeoutPolicy.accept(bundle);
    }

    /**
     * Reads rows from the cursor's current position onward. Column 0 is the date key, and columns
     * 1 and 2 build a SleepEntry. Each entry is added to a set for its date, which is created on
     * first sight. The map is filled in place, the cursor is not closed here, and the result is
     * always null.
     */
    @Override
    public Object apply(Object obj) {
        Map<Long, Set<SleepDataStore.SleepEntry>> entriesByDate =
                (Map<Long, Set<SleepDataStore.SleepEntry>>) type;
        Cursor cursor = (Cursor) obj;
        EntryIndex index = SleepDataStore.entries;

        while (cursor.moveToNext()) {
            long date = cursor.getLong(0);
            Set<SleepDataStore.SleepEntry> set = entriesByDate.get(date);
            if (set == null) {
                set = new HashSet<>();
                entriesByDate.put(date, set);
            }

            SleepDataStore.SleepEntry e = new SleepDataStore.SleepEntry(
                    cursor.getString(1),
                    cursor.getString(2)
            );
            set.add(e);
        }

        return null;
    }
}
