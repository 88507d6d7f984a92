/*
 * Builds an "_err" event with origin "auto" from the captured parameters, timestamped with the
 * current wall-clock time. It then passes the event and the captured message to the processor's
 * logAppEvent.
 */
package app.measurement;

import events.EventReporter;

import common.Preconditions;

import util.Clock;

import android.os.Bundle;

public final class ErrorEventTask implements Runnable {
    public final String message;
    public final Bundle params;
    public final EventReporter owner;

    public ErrorEventTask(EventReporter erm, String str, Bundle bundle) {
        this.owner = erm;
        this.message = str;
        this.params = bundle;
    }

    @Override
    public final void run() {
        EventReporter reporter = this.owner;
        EventHelper eventHelper = ((BundleProcessor) reporter.processor).getEventHelper();
        Bundle params = this.params;
        // Null check on the clock.
        ((Clock) ((BundleProcessor) reporter.processor).getAppMeasurementBackend()).getClass();
        IncomingEvent event = eventHelper.buildEvent("_err", params, "auto", System.currentTimeMillis(), false);
        Preconditions.checkNotNull(event);
        ((BundleProcessor) reporter.processor).logAppEvent(event, this.message);
    }
}
