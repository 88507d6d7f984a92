/*
 * Uncaught-exception handler that writes the throwable, together with the stored process name, to
 * the error log of the owner's runtime.
 */
package app.measurement;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
   public final String processName;
   public final WorkerScheduler owner;

   /**
    * The method is synchronized, so crashes on several threads are logged one after another.
    */
   @Override
   public final synchronized void uncaughtException(Thread thread, Throwable error) {
      MeasurementLog log = this.owner.runtime.log;
      MeasurementRuntime.checkInitialized(log);
      log.errorLog.logWithValue(error, this.processName);
   }

   public CrashReportHandler(WorkerScheduler owner, String processName) {
      this.owner = owner;
      this.processName = processName;
   }
}
