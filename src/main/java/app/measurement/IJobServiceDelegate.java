/*
 * Callbacks a job service forwards: job start by id, an incoming Intent, and job stop.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface IJobServiceDelegate {
    boolean handleJobStart(int jobId);
    void handleIntent(Intent intent);
    void handleJobStop(JobParameters parameters);
}
