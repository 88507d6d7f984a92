/*
 * Turns each event with a non-null origin and a name outside the excluded set into a bundle of
 * name, timestamp and params, sent to the logger's listener as message type 3.
 */
package app.analytics;

import android.os.Bundle;

import measurement.EventSource;
import messaging.MessageListener;

public final class AnalyticsLogForwarder implements EventSource.EventListener {
    public final AnalyticsLogger logger;

    public AnalyticsLogForwarder(AnalyticsLogger logger) {
        this.logger = logger;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        if (origin != null && !ExcludedEvents.names.contains(name)) {
            Bundle data = new Bundle();
            data.putString("name", name);
            data.putLong("timestampInMillis", timestamp);
            // Params are stored as given, including null.
            data.putBundle("params", params);
            ((MessageListener) this.logger.listener).onMessage(3, data);
        }
    }
}
