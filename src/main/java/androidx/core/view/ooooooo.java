/*
 * Two static helpers, each setting one field on a platform builder passed in by the caller. They
 * mutate that builder and return nothing.
 */
package androidx.core.view;

import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ooooooo {
    public static void Ooooooo(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static void oOooooo(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
