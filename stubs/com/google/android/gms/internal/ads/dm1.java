// Stand-in for an obfuscated Google internal (com.google.android.gms.internal.ads.dm1): a task's listener queue,
// guarded by its lock object, drained when the task completes.
package com.google.android.gms.internal.ads;

import java.util.Queue;

import task.AppUpdateInfoTask;
import task.AppUpdateTask;

public final class dm1 {
    public final Object OOOOooo = new Object();
    public Object ooooOoo;

    /** Hands the completed task to every queued listener, in order. */
    public void ooooooo(AppUpdateInfoTask task) {
        while (true) {
            AppUpdateTask listener;
            synchronized (OOOOooo) {
                if (ooooOoo == null) {
                    return;
                }
                listener = ((Queue<AppUpdateTask>) ooooOoo).poll();
                if (listener == null) {
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
