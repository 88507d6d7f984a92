/*
 * Runs a subclass's execute() after a delay by posting this task's runnable to one process-wide
 * handler on the main looper. schedule always cancels any pending post before posting again, so
 * each task has at most one post queued, and lastScheduledTime holds the clock time when that post
 * was queued, or 0 after cancel.
 */
package app.measurement;

import common.connection.Preconditions;

import android.os.Handler;

import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.measurement.o0_2;

public abstract class DelayedTask {
   /**
    * Shared by every DelayedTask; being volatile, together with the locked recheck in getHandler,
    * means only one handler is ever created.
    */
   public static volatile o0_2 mainHandler;
   public final EventHandler hub;
   public final x20 runnable;
   public volatile long lastScheduledTime;

   public DelayedTask(EventHandler hub) {
      Preconditions.checkNotNull(hub);
      this.hub = hub;
      this.runnable = new x20(this, hub, 2);
   }

   public final Handler getHandler() {
      if (mainHandler != null) {
         return mainHandler;
      } else {
         synchronized(DelayedTask.class) {
            if (mainHandler == null) {
               mainHandler = new o0_2(this.hub.getContext().getMainLooper());
            }

            return mainHandler;
         }
      }
   }

   // Work to run once the delayed post fires.
   public abstract void execute();

   public final void cancel() {
      this.lastScheduledTime = 0L;
      this.getHandler().removeCallbacks(this.runnable);
   }

   public final void schedule(long delayMillis) {
      this.cancel();
      // A negative delay leaves the task cancelled and posts nothing.
      if (delayMillis >= 0L) {
         this.lastScheduledTime = this.hub.getClock().currentTimeMillis();
         // Handler.postDelayed returns false when the post cannot be queued, and that case is only
         // logged.
         if (!this.getHandler().postDelayed(this.runnable, delayMillis)) {
            this.hub.getLogger().error.logValue(delayMillis, "Failed to schedule delayed post. time");
         }
      }

   }
}
