/*
 * Captures a manager, a status bundle and a state snapshot at construction and uses all three when
 * run. The snapshot is what gets posted, not a state read back from storage.
 */
package app.oblanex;

import android.os.Bundle;

import com.google.android.gms.internal.ads.bh0;
import com.google.android.gms.internal.ads.xx;
import com.google.android.play.core.assetpacks.AssetPackState;

// Applies the bundle to the storage and, if that reports a change, posts the new state and refreshes the service.
public final class PackStateNotifier implements Runnable {
    public final AssetPackManager manager;
    public final Bundle extras;
    public final AssetPackState packState;

    public PackStateNotifier(AssetPackManager assetPackManager, Bundle bundle, PackStateSnapshot assetPackState) {
        manager = assetPackManager;
        extras = bundle;
        packState = assetPackState;
    }

    @Override
    public final void run() {
        AssetPackManager assetPackManager = manager;
        AssetPackStorage assetPackStorage = assetPackManager.storage;
        // Throws NullPointerException here if the manager has no storage, before the bundle is
        // applied.
        assetPackStorage.getClass();
        // The result is unboxed from Boolean, so a null result would throw instead of counting as
        // no change.
        if (((Boolean) assetPackStorage.execute(new xx(assetPackStorage, extras)))) {
            assetPackManager.handler.post(new bh0(2, assetPackManager, packState));
            assetPackManager.packService.get().refresh();
        }
    }
}
