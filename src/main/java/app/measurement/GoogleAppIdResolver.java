/*
 * Groups unrelated stateless helpers behind several interfaces. They are a positional lookup in
 * parallel arrays, a string-resource lookup of the app id, a failure listener that logs, a
 * stack-trace trimmer, and a flag value read through a static accessor chain.
 */
package app.measurement;

import tasks.FailureListener;

import app.oblanex.AssetPackLogging;

import common.connection.Preconditions;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.ba;

import java.util.HashMap;
import java.util.List;

import trimming.StackTraceTrimmer;

/**
 * Resolves the Google App ID associated with a package name or app configuration.
 */
public final class GoogleAppIdResolver implements FlagValueSource, FailureListener, StackTraceTrimmer {

    public static final GoogleAppIdResolver defaultInstance = new GoogleAppIdResolver();
    public static final GoogleAppIdResolver fallbackInstance = new GoogleAppIdResolver();

    // Returns the entry of values at the first index where keys holds value
    public static String mapValue(String value, String[] keys, String[] values) {
        int len = Math.min(keys.length, values.length);

        for (int i = 0; i < len; i++) {
            String key = keys[i];

            if ((value == null && key == null) ||
                    (value != null && value.equals(key))) {
                return values[i];
            }
        }

        return null;
    }

    public static String getGoogleAppId(Context context, String packageName) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        // A null or empty package name falls back to the resolved package name. getIdentifier
        // returns 0 when no such resource exists, and both that and a missing resource yield null.
        int resourceId = resources.getIdentifier("google_app_id",
                "string",
                TextUtils.isEmpty(packageName)
                        ? PackageNameResolver.resolvePackageName(context)
                        : packageName);
        if (resourceId != 0) {
            try {
                return resources.getString(resourceId);
            } catch (Resources.NotFoundException e) {
                // ignored
            }
        }
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        // Logs the exception text at level 5 with no format arguments.
        AssetPackLogging.logger.log(5,
                String.format("Could not sync active asset packs. %s", e), new Object[0]);
    }

    // Collapses repeated runs of frames, keeping at most ten occurrences of each run
    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        HashMap<StackTraceElement, Integer> map = new HashMap<StackTraceElement, Integer>();
        StackTraceElement[] compressedEntries = new StackTraceElement[stackTrace.length];
        int outIndex = 0;
        int maxDuplicates = 1;
        int index = 0;
        while (index < stackTrace.length) {
            StackTraceElement element = stackTrace[index];
            Integer previousIndex = map.get(element);
            boolean skip = false;
            if (previousIndex != null) {
                // The frame was seen at previousIndex, so the candidate run has length index -
                // previousIndex. It repeats only if the next run of that length fits in the array
                // and equals the previous one frame by frame.
                int nextIndex = index + (index - previousIndex);
                boolean matches = nextIndex <= stackTrace.length;
                for (int i = previousIndex; matches && i < index; ++i)
                    matches = stackTrace[i].equals(stackTrace[index + (i - previousIndex)]);
                if (matches) {
                    skip = true;
                    // Example: A,B repeated twelve times keeps the first A,B normally, then
                    // matches each later repeat as a run of two. Copying stops at ten occurrences,
                    // so 20 of the 24 frames remain.
                    if (maxDuplicates < 10) {
                        System.arraycopy(stackTrace, index, compressedEntries, outIndex, index - previousIndex);
                        outIndex += index - previousIndex;
                        ++maxDuplicates;
                    }
                    map.put(element, index);
                    index += index - previousIndex;
                }
            }
            if (skip)
                continue;
            map.put(element, index);
            compressedEntries[outIndex++] = element;
            // A non-repeating frame resets the count, so a run broken by other frames can add up
            // to ten more occurrences later.
            maxDuplicates = 1;
            ++index;
        }
        StackTraceElement[] result = new StackTraceElement[outIndex];
        System.arraycopy(compressedEntries, 0, result, 0, outIndex);
        // When nothing was dropped, the input array itself is returned instead of the copy.
        return outIndex < stackTrace.length ? result : stackTrace;
    }

    @Override
    public Object getValue() {
        List flags = Flags.allFlags;
        return ba.OOOOooo.zza().zzk();
    }
}
