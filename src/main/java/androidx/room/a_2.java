package androidx.room;

import android.app.job.JobParameters;

import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class a_2 implements Runnable {
    public final int oOOOooo;
    public final Object OOOOooo;
    public final Object ooooOoo;

    @Override
    public final void run() {
        int i = this.oOOOooo;
        Object obj = this.ooooOoo;
        // The first constructor object is always the receiver and the second the argument; keep
        // that order when adding cases.
        Object obj2 = this.OOOOooo;
        // Any tag other than 0 or 1 falls through to the job branch.
        switch (i) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.OOOOooo((MultiInstanceInvalidationClient) obj2, (String[]) obj);
                return;
            case 1:
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.ooooooo((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) obj2, (WindowLayoutInfo) obj);
                return;
            default:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) obj2;
                JobParameters jobParameters = (JobParameters) obj;
                int i2 = JobInfoSchedulerService.oOOOooo;
                // Passing false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
        }
    }

    public a_2(int i, Object obj, Object obj2) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
        this.ooooOoo = obj2;
    }
}
