package app.callbacks;

import java.util.concurrent.Executor;

import analytics.AnalyticsEvent;

public interface ListenerHost {
    void addListener(Executor executor, ResultListener listener);
    /**
     * Removal is keyed by an AnalyticsEvent, not by the listener that was added.
     */
    void removeListener(AnalyticsEvent event);
}
