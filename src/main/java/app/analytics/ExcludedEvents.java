package app.analytics;

import java.util.HashSet;

/**
 * Event names the analytics forwarders drop. The project names none, so the set starts empty.
 */
public final class ExcludedEvents {
    public static final HashSet<String> names = new HashSet<>();

    private ExcludedEvents() {
    }
}
