/*
 * Captures every argument of an event-logging call so the call can run later. When run, it
 * forwards them unchanged to the target's logEvent.
 */
package app.measurement;

import android.os.Bundle;

public final class DeferredEventTask implements Runnable {
    public final AppMeasurementCore target;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;
    public final String extra;

    public DeferredEventTask(AppMeasurementCore target, String origin, String name, long timestamp, Bundle params, boolean flagOne, boolean flagTwo, boolean flagThree) {
        this.target = target;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.flagThree = flagThree;
        // No constructor sets this, so the last logEvent argument is always null.
        this.extra = null;
    }

    @Override
    public final void run() {
        // The three booleans are passed by position, so their order must match logEvent's
        // parameters.
        target.logEvent(origin, name, timestamp, params, flagOne, flagTwo, flagThree, extra);
    }
}
