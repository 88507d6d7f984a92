/*
 * Runs one of two jobs, chosen by kind, which the constructor used sets. Kind 0 stores the app
 * setting for the current app id in an AtomicReference and notifies a thread waiting on it, which
 * pairs with WorkerScheduler.callAndWait. Kind 1 appends a runnable to the processor's pending
 * list, creating the list if absent, then triggers an upload.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object payload;

    public TaskRunnable(AppMeasurementCore core, AtomicReference reference) {
        this.kind = 0;
        this.payload = core;
        this.target = reference;
    }

    
    public TaskRunnable(BundleProcessor processor, Runnable runnable) {
        this.kind = 1;
        this.target = processor;
        this.payload = runnable;
    }    

    @Override
    public final void run() {
        int current = this.kind;
        if (current != 0) {
            
            BundleProcessor processor = (BundleProcessor) target;
            Runnable runnable = (Runnable) payload;
            processor.initializeStorage();
            processor.getAppExecutor().checkOnWorkerThread();
            
            if (processor.pendingEvents == null) {
                processor.pendingEvents = new ArrayList();
            }
            
            processor.pendingEvents.add(runnable);
            processor.uploadData();

        } else {
            // notify needs the reference's monitor, and the finally block wakes the waiter even if
            // the lookup throws, so it does not sit out its full timeout.
            synchronized ((AtomicReference) target) {
                try {
                    ((AtomicReference) target).set(((AppMeasurementCore) payload).container.config.getSetting(
                            ((AppMeasurementCore) payload).container.getAppInfo().getAppId(), Flags.APP_SETTING));
                } finally {
                    ((AtomicReference) target).notify();
                }

            }
        }
    }

}
