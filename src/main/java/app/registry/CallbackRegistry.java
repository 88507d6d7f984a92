package app.registry;

import android.content.Context;

import androidx.annotation.GuardedBy;
import androidx.annotation.VisibleForTesting;

import client.RegistryClient;
import data.DataSource;

import java.util.HashMap;

public final class CallbackRegistry {

    /**
     * Read and write entries only while holding this instance's monitor.
     */
    @GuardedBy("this")
    public final HashMap entries = new HashMap();
    public final DataSource<RegistryClient> dataSource;

    /**
     * Outside tests, treat this constructor as package-private.
     */
    @VisibleForTesting(otherwise = 3)
    public CallbackRegistry(Context context, DataSource<RegistryClient> dataSource) {
        this.dataSource = dataSource;
    }
}
