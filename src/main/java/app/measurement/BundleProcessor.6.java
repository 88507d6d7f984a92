package app.measurement;

import common.Clock;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.WorkerThread;
import com.google.android.gms.internal.measurement.n0_2;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileLock;
import java.util.ArrayList;

/**
 * Decides when stored measurement data is next uploaded. It either cancels pending work, waits for
 * connectivity, or schedules an alarm and a job.
 */
public final class BundleProcessor implements BundleJob {
   public static volatile BundleProcessor instance;

   public final DiagnosticsSink appState;
   public final BundleUtils bundleSerializer;
   public final AppContainer appMeasurement;
   public AdIdStore adIdStore;
   public EventCache audienceState;
   public boolean dirty;
   public NetworkReceiver networkReceiver;
   public boolean dataLoaded;
   public int retryCount;
   public final AppServices appBundleState;
   public AccountChecker accountChecker;
   public long lastUploadTime;
   public EventFilterSet eventFilters;
   public BundleDatabase database;
   public boolean initialized;
   public boolean started = false;
   public FileLock fileLock;
   public ArrayList deferredEvents;

   @WorkerThread
   public final void scheduleUpload() {
      this.getAppExecutor().checkOnWorkerThread();
      this.checkInitialized();
      if (this.lastUploadTime > 0L) {
         ((Clock)this.getAppMeasurementBackend()).getClass();
         // Uploads stay suspended for one hour after lastUploadTime. For example, 1,800,000 ms
         // elapsed leaves 1,800,000 ms of suspension.
         long delay = 3600000L - Math.abs(SystemClock.elapsedRealtime() - this.lastUploadTime);
         if (delay > 0L) {
            AppLogger logger = this.getLogger();
            Long value = delay;
            logger.verbose.logValue(value, "Upload has been suspended. Will update scheduling later in approximately ms");
            this.getNetworkReceiver().unregister();
            AccountChecker acc = this.accountChecker;
            checkComponentReady(acc);
            acc.cancel();
            return;
         }

         // Once the hour has passed the marker is cleared, so later calls skip this check.
         this.lastUploadTime = 0L;
      }

      if (this.appMeasurement.isEnabled() && this.hasPendingEvents()) {
         ((Clock)this.getAppMeasurementBackend()).getClass();
         long timeFirstPacket = System.currentTimeMillis();
         this.getMeasurementConfig();
         long delay1 = Math.max(0L, ((Long)Flags.uploadInterval.get(null)).longValue());
         boolean hasRealtime = false;

         BundleDatabase db = this.database;
         checkComponentReady(db);

         // The queue is only queried when no raw event is marked realtime.
         if (db.queryLong("select count(1) > 0 from raw_events where realtime = 1", null) != 0L) {
            hasRealtime = true;
         } else {
            BundleDatabase db1 = this.database;
            checkComponentReady(db1);
            if (db1.queryLong("select count(1) > 0 from queue where has_realtime = 1", null) != 0L) {
               hasRealtime = true;
            }
         }

         long maxDelay;
         if (hasRealtime) {
            String vs = this.getMeasurementConfig().getSystemProperty("debug.firebase.analytics.app");
            // A debug app property that is neither empty nor ".none." selects the debug interval.
            if (!TextUtils.isEmpty(vs) && !".none.".equals(vs)) {
               this.getMeasurementConfig();
               maxDelay = Math.max(0L, ((Long)Flags.realtimeDebugUploadInterval.get(null)).longValue());
            } else {
               this.getMeasurementConfig();
               maxDelay = Math.max(0L, ((Long)Flags.realtimeUploadInterval.get(null)).longValue());
            }
         } else {
            this.getMeasurementConfig();
            maxDelay = Math.max(0L, ((Long)Flags.standardUploadInterval.get(null)).longValue());
         }

         long lastTimestamp = this.adIdStore.lastAttemptTime.get();
         long lastTimestamp2 = this.adIdStore.lastFailureTime.get();
         BundleDatabase db2 = this.database;
         checkComponentReady(db2);
         // A default of 0 means empty tables. Both being 0 leads to "Next upload time is 0".
         long lastTimestamp3 = db2.queryLongOrDefault("select max(bundle_end_timestamp) from queue", null, 0L);
         BundleDatabase db3 = this.database;
         checkComponentReady(db3);
         long lastTimestamp4 = db3.queryLongOrDefault("select max(timestamp) from raw_events", null, 0L);
         lastTimestamp3 = Math.max(lastTimestamp3, lastTimestamp4);
         BundleUtils ex = this.bundleSerializer;

         long delay2;
         computeTime: {
            giveUp: {
               if (lastTimestamp3 != 0L) {
                  // Folding with Math.abs maps future timestamps into the past. With now = 10,000
                  // and an event at 12,000, lastEventTime is 8,000.
                  long lastEventTime = timeFirstPacket - Math.abs(lastTimestamp3 - timeFirstPacket);
                  lastTimestamp = Math.abs(lastTimestamp - timeFirstPacket);
                  lastTimestamp2 = timeFirstPacket - Math.abs(lastTimestamp2 - timeFirstPacket);
                  // This is the later of the last attempt and the last failure, each folded the
                  // same way. It is 0 or less only when neither is set.
                  lastTimestamp4 = Math.max(timeFirstPacket - lastTimestamp, lastTimestamp2);
                  // delay2 is an absolute wall-clock time, not a duration.
                  delay2 = delay1 + lastEventTime;
                  if (hasRealtime && lastTimestamp4 > 0L) {
                     delay2 = Math.min(lastEventTime, lastTimestamp4) + maxDelay;
                  }

                  checkComponentReady(ex);
                  // While the interval since the last attempt or failure has not passed, the
                  // upload is pinned to that time plus maxDelay. This overrides both earlier
                  // values.
                  if (!ex.isPastInterval(lastTimestamp4, maxDelay)) {
                     delay2 = lastTimestamp4 + maxDelay;
                  }

                  // Exponential backoff after a failed upload; no upload once the retries run out
                  if (lastTimestamp2 != 0L && lastTimestamp2 >= lastEventTime) {
                     int n = 0;

                     while(true) {
                        this.getMeasurementConfig();
                        // The retry count is clamped to 0..20, so the shift below never exceeds 1L
                        // << 19. A count of 0 gives up at once.
                        if (n >= Math.min(20, Math.max(0, ((Integer)Flags.uploadRetryCount.get(null)).intValue()))) {
                           break giveUp;
                        }

                        this.getMeasurementConfig();
                        // Example: retry time 1,000, delay2 5,000, failure 7,500. The first pass
                        // gives 6,000, the second 8,000, which passes the failure time.
                        delay2 += Math.max(0L, ((Long)Flags.uploadRetryTime.get(null)).longValue()) * (1L << n);
                        if (delay2 > lastTimestamp2) {
                           break;
                        }

                        ++n;
                     }
                  }

                  break computeTime;
               }
            }

            delay2 = 0L;
         }

         if (delay2 != 0L) {
            AppServices state = this.appBundleState;
            checkComponentReady(state);
            // Without a network nothing is scheduled, and the receiver triggers a later retry.
            if (!state.isNetworkConnected()) {
               this.getLogger().verbose.log("No network");
               NetworkReceiver receiver = this.getNetworkReceiver();
               BundleProcessor processor = receiver.processor;
               processor.checkInitialized();
               processor.getAppExecutor().checkOnWorkerThread();
               // Wait for connectivity before trying again
               if (!receiver.registered) {
                  processor.appMeasurement.context.registerReceiver(receiver,
                        new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                  AppServices services = processor.appBundleState;
                  checkComponentReady(services);
                  // Connectivity is sampled once at registration so later broadcasts can be
                  // compared with it.
                  receiver.connected = services.isNetworkConnected();
                  AppLogger logger = processor.getLogger();
                  Boolean connected = receiver.connected;
                  logger.verbose.logValue(connected, "Registering connectivity change receiver. Network connected");
                  receiver.registered = true;
               }

               AccountChecker acc = this.accountChecker;
               checkComponentReady(acc);
               acc.cancel();
               return;
            }

            long lastTimestamp5 = this.adIdStore.lastSuccessTime.get();
            this.getMeasurementConfig();
            long maxDelay2 = Math.max(0L, ((Long)Flags.uploadMinInterval.get(null)).longValue());
            checkComponentReady(ex);
            long timeFirstPacket2;
            if (!ex.isPastInterval(lastTimestamp5, maxDelay2)) {
               // Keeps at least uploadMinInterval after the last successful upload.
               timeFirstPacket2 = Math.max(delay2, lastTimestamp5 + maxDelay2);
            } else {
               timeFirstPacket2 = delay2;
            }

            // A network is available, so the connectivity receiver is no longer needed.
            this.getNetworkReceiver().unregister();
            ((Clock)this.getAppMeasurementBackend()).getClass();
            // Converts the absolute upload time into a delay from now.
            timeFirstPacket2 -= System.currentTimeMillis();
            long delay3;
            if (timeFirstPacket2 <= 0L) {
               this.getMeasurementConfig();
               // An upload that is already due runs after the initial delay. Recording the attempt
               // time feeds the next computation's lastTimestamp.
               timeFirstPacket2 = Math.max(0L, ((Long)Flags.uploadInitialDelay.get(null)).longValue());
               TimestampStore sv = this.adIdStore.lastAttemptTime;
               ((Clock)this.getAppMeasurementBackend()).getClass();
               sv.set(System.currentTimeMillis());
               delay3 = timeFirstPacket2;
            } else {
               delay3 = timeFirstPacket2;
            }

            AppLogger logger = this.getLogger();
            Long value = delay3;
            logger.verbose.logValue(value, "Upload scheduled in approximately ms");
            AccountChecker acc = this.accountChecker;
            checkComponentReady(acc);
            acc.ensureInitialized();
            AppContainer container = acc.container;
            container.getClass();
            Context context = container.context;
            boolean receiverEnabled = ManifestUtils.isReceiverEnabled(context);
            AppLogger containerLogger = container.logger;
            // Missing receiver or service only produces warnings; scheduling still continues.
            if (!receiverEnabled) {
               AppContainer.checkReady(containerLogger);
               containerLogger.warning.log("Receiver not registered/enabled");
            }

            boolean serviceEnabled;
            try {
               PackageManager packageManager = context.getPackageManager();
               if (packageManager != null) {
                  ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                        "com.google.android.gms.measurement.AppMeasurementJobService"), 0);
                  serviceEnabled = serviceInfo != null && serviceInfo.enabled;
               } else {
                  serviceEnabled = false;
               }
            } catch (PackageManager.NameNotFoundException e) {
               serviceEnabled = false;
            }

            if (!serviceEnabled) {
               AppContainer.checkReady(containerLogger);
               containerLogger.warning.log("Service not registered/enabled");
            }

            // Clears any earlier alarm or job before a new one is set.
            acc.cancel();
            AppContainer.checkReady(containerLogger);
            Long scheduleDelay = delay3;
            containerLogger.verbose.logValue(scheduleDelay, "Scheduling upload, millis");
            container.clock.getClass();
            SystemClock.elapsedRealtime();
            // An alarm is only added for delays shorter than alarmWindow, and only when none is
            // already pending.
            if (delay3 < Math.max(0L, ((Long)Flags.alarmWindow.get(null)).longValue())
                  && acc.getAlarm().scheduledTime == 0L) {
               acc.getAlarm().schedule(delay3);
            }

            ComponentName name = new ComponentName(context,
                  "com.google.android.gms.measurement.AppMeasurementJobService");
            int jobId = acc.getJobId();
            PersistableBundle bundle = new PersistableBundle();
            ((BaseBundle)bundle).putString("action", "com.google.android.gms.measurement.UPLOAD");
            // The job may run between delay3 and twice delay3. For example, 30,000 gives a 30 to
            // 60 second window, and 0 runs it immediately.
            JobInfo info = new JobInfo.Builder(jobId, name).setMinimumLatency(delay3).setOverrideDeadline(delay3 + delay3)
                  .setExtras(bundle).build();
            Method scheduleAsPackage = n0_2.ooooooo;
            JobScheduler scheduler = (JobScheduler)context.getSystemService("jobscheduler");
            // getClass throws NullPointerException if the service is absent.
            scheduler.getClass();
            // Schedule on behalf of the GMS package when allowed, else schedule the job directly
            if (scheduleAsPackage != null && context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS") == 0) {
               Method myUserId = n0_2.Ooooooo;
               int userId;
               if (myUserId != null) {
                  try {
                     // Falls back to user 0 when the reflected call is unavailable, fails, or
                     // returns null.
                     Integer result = (Integer)myUserId.invoke(UserHandle.class);
                     if (result != null) {
                        userId = result;
                     } else {
                        userId = 0;
                     }
                  } catch (IllegalAccessException | InvocationTargetException e) {
                     Log.isLoggable("JobSchedulerCompat", 6);
                     userId = 0;
                  }
               } else {
                  userId = 0;
               }

               try {
                  Integer result = (Integer)scheduleAsPackage.invoke(scheduler, info, "com.google.android.gms",
                        userId, "UploadAlarm");
                  if (result != null) {
                     result.intValue();
                  }
               } catch (IllegalAccessException | InvocationTargetException e) {
                  // A failed reflective call still schedules the job directly. The returned result
                  // is ignored in both paths.
                  scheduler.schedule(info);
               }
            } else {
               scheduler.schedule(info);
            }

            return;
         }

         this.getLogger().verbose.log("Next upload time is 0");
         this.getNetworkReceiver().unregister();
         AccountChecker acc = this.accountChecker;
         checkComponentReady(acc);
         acc.cancel();
         return;
      }

      // Covers a disabled app as well as an empty event store.
      this.getLogger().verbose.log("Nothing to upload or uploading impossible");
      this.getNetworkReceiver().unregister();
      AccountChecker acc = this.accountChecker;
      checkComponentReady(acc);
      acc.cancel();
   }
}
