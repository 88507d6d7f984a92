// Stand-in for an SDK-internal type (package `analytics`, not published): the key that
// app.callbacks.ListenerHost.removeListener takes. Its callers read no member of it.
package analytics;

public final class AnalyticsEvent {
}
