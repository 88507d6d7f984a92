/*
 * LRU cache of at most 20 entries keyed by non-empty strings; on a miss, create has the
 * DiagnosticsSink load or re-cache that key's config and returns the sink's resourceCache entry,
 * or null, which LruCache does not store.
 */
package app.measurement;

import common.connection.Preconditions;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.q0_2;

public final class ResourceCache extends LruCache {
    public final DiagnosticsSink store;

    public ResourceCache(DiagnosticsSink v) {
        super(20);
        store = v;
    }

    @Override
    public final Object create(Object key) {
        String str = (String) key;
        Preconditions.checkNotEmpty(str);
        DiagnosticsSink v = store;
        v.checkInitialized();
        Preconditions.checkNotEmpty(str);
        q0_2 result = null;
        if (!TextUtils.isEmpty(str)) {
            d3 config = (d3) v.configs.get(str);
            // A result comes only from a known config whose ooOoOoo() is nonzero; a missing config
            // or zero gives null.
            if (config != null && config.ooOoOoo() != 0) {
                if (!v.configs.containsKey(str) || v.configs.get((Object) str) == null) {
                    v.loadConfig(str);
                } else {
                    v.cacheConfig(str, (d3) v.configs.get(str));
                }
                result = (q0_2) v.resourceCache.snapshot().get(str);
            }
        }
        return result;
    }
}
