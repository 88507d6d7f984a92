/*
 * Loads the native sleep-algorithm library through the single INSTANCE, guarded by a static flag
 * so that load does nothing once the flag is set. If loadLibrary throws, the flag stays false and
 * a later load call retries. Calling setLoaded(true) beforehand skips loading entirely.
 */
package com.tellalio.android.sleeptime.algorithm;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class SleepAlgorithm {
    @NotNull
    public static final SleepAlgorithm INSTANCE = new SleepAlgorithm();

    private static boolean isLoaded;

    private SleepAlgorithm() {
    }

    public final boolean isLoaded() {
        return isLoaded;
    }

    public final void setLoaded(boolean isLoaded) {
        SleepAlgorithm.isLoaded = isLoaded;
    }

    public final synchronized void load() {
        synchronized (SleepAlgorithm.class) {
            if (!this.isLoaded()) {
                System.loadLibrary("sleep-algorithm");
                this.setLoaded(true);
            }

            Unit result = Unit.INSTANCE;
        }
    }
}
