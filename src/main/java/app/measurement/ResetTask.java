/*
 * Runnable that resets the core's data, passing true and the stored delay, and only afterwards
 * asks the service client to fetchInto a new AtomicReference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetTask implements Runnable {
    public final AppMeasurementCore owner;
    public final long delay;

    public ResetTask(AppMeasurementCore owner, long delay) {
        this.owner = owner;
        this.delay = delay;
    }

    @Override
    public final void run() {
        AppMeasurementCore core = this.owner;
        core.resetData(true, this.delay);
        // The reference is not kept, so nothing written into it is read here.
        core.runtime.getServiceClient().fetchInto(new AtomicReference<>());
    }
}
