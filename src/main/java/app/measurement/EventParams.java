/*
 * Immutable record of a named value with its origin, app id and timestamp; construction requires a
 * non-empty name and appId and a non-null value, while origin is unchecked.
 */
package app.measurement;

import common.connection.Preconditions;

public final class EventParams {
    public final String name;
    public final String origin;
    public final long timestamp;
    public final String appId;
    public final Object value;

    public EventParams(String name, String origin, String appId, long timestamp, Object value) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(appId);
        Preconditions.checkNotNull(value);
        this.name = name;
        this.origin = origin;
        this.appId = appId;
        this.timestamp = timestamp;
        this.value = value;
    }
}
