/*
 * Requires the given network request on a job being built, as a scheduling constraint.
 */
package androidx.core.content.pm;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class ooooooo {
    public static void ooooooo(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
