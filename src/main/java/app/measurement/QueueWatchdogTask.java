/*
 * Delayed task tied to a BundleJob. When executed, it checks that the scheduler runtime's log is
 * initialized and then writes a warning to it.
 */
package app.measurement;

public final class QueueWatchdogTask extends DelayedTask {
   public final TaskScheduler scheduler;

   @Override
   public final void execute() {
      MeasurementLog log = this.scheduler.runtime.log;
      MeasurementRuntime.checkInitialized(log);
      log.warningLog.log("Tasks have been queued for a long time");
   }

   public QueueWatchdogTask(TaskScheduler scheduler, BundleJob job) {
      super(job);
      this.scheduler = scheduler;
   }
}
