/*
 * Receives events from an event source and, for names present in the bridge's name set, sends the
 * mapped name to the bridge's listener as message type 2.
 */
package app.analytics;

import mapping.NameMapper;
import mapping.NameTables;
import measurement.EventSource;
import messaging.MessageListener;

import android.os.Bundle;

import java.util.HashSet;

public final class AnalyticsEventForwarder implements EventSource.EventListener {
    public final AnalyticsBridge bridge;

    public AnalyticsEventForwarder(AnalyticsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name) {
        AnalyticsBridge analyticsBridge = this.bridge;
        // Events whose name is not in the set are dropped, so an empty set drops every event.
        if (!analyticsBridge.eventNames.contains(name)) {
            return;
        }
        Bundle data = new Bundle();
        HashSet excludedNames = ExcludedEvents.names;
        String mapValue = NameMapper.map(name, NameTables.sourceNames, NameTables.targetNames);
        // Names with no mapping are sent unchanged.
        if (mapValue == null) {
            mapValue = name;
        }
        data.putString("events", mapValue);
        ((MessageListener) analyticsBridge.listener).onMessage(2, data);
    }
}
