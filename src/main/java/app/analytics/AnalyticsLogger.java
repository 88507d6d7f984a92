/*
 * Holds the message listener and, at construction, registers a log forwarder on the event source
 * that reads this listener whenever events arrive.
 */
package app.analytics;

import app.session.SessionHost;
import measurement.EventSource;
import messaging.MessageListener;

public final class AnalyticsLogger {
    public final SessionHost.SessionListener listener;

    public AnalyticsLogger(EventSource eventSource, MessageListener messageListener) {
        this.listener = messageListener;
        eventSource.registerListener(new AnalyticsLogForwarder(this));
    }
}
