/*
 * Registers a forwarder on the event source at construction, and holds the message listener plus
 * the set of event names that the forwarder lets through.
 */
package app.analytics;

import app.session.SessionHost;
import measurement.EventSource;
import messaging.MessageListener;

import java.util.HashSet;

public final class AnalyticsBridge {
    public final HashSet eventNames;
    public final SessionHost.SessionListener listener;

    public AnalyticsBridge(EventSource eventSource, MessageListener messageListener) {
        this.listener = messageListener;
        eventSource.registerListener(new AnalyticsEventForwarder(this));
        this.eventNames = new HashSet();
    }
}
