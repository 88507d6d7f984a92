/*
 * Holds three separate interface implementations and two static helpers that share no state. These
 * are a target SDK lookup, a payload hand-off to FirebaseInstallationsRegistrar, and a cursor
 * check, plus a linear rescale and a builder factory.
 */
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.AnalyticsProxy;
import components.Payload;

import eventstore.Lookup;

import datastore.SleepDataStore;

public final class ooooooo implements AnalyticsProxy, SleepDataStore.BundleConsumer, Lookup.Converter  {

    @Override
    public String resolveTargetSdk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The target SDK is given as a decimal string, for example "33", and is empty when the
        // context has no ApplicationInfo.
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    @Override
    public Object consume(Payload bundle) {
        return FirebaseInstallationsRegistrar.ooooooo(bundle);
    }

    @Override
    public Object apply(Object input) {
        // A cursor with 0 rows gives false and one with 3 rows gives true, boxed as a Boolean.
        return ((Cursor) input).getCount() > 0;
    }

    public static float scaleAndOffset(float value, float offset, float scale, float targetOffset) {
        // For example, value 5, offset 1, scale 2 and targetOffset 10 give (5 - 1) * 2 + 10 = 18.
        return ((value - offset) * scale) + targetOffset;
    }

    public static StringBuilder factory(String packageName) {
        // The builder is returned, not a String, so callers can keep appending to it.
        return new StringBuilder().append(packageName);
    }
}
