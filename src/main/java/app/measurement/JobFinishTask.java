/*
 * A Runnable that, when run, logs that the last upload request was processed and then passes its
 * saved JobParameters to the service delegate's handleJobStop.
 */
package app.measurement;

import android.app.job.JobParameters;

public final class JobFinishTask implements Runnable {
   public final AppJobService service;
   public final AppLogger logger;
   public final JobParameters params;

   public JobFinishTask(AppJobService service, AppLogger logger, JobParameters params) {
      this.service = service;
      this.logger = logger;
      this.params = params;
   }

   @Override
   public final void run() {
      // The delegate is cast to IJobServiceDelegate, so a delegate of any other type fails here
      // with ClassCastException.
      AppJobService jobService = this.service;
      this.logger.verbose.log("AppMeasurementJobService processed last upload request.");
      ((IJobServiceDelegate)jobService.delegate).handleJobStop(this.params);
   }
}
