/*
 * Converts between IncomingEvent and a flat record of name, origin, parameter bundle and creation
 * timestamp, and has a readable toString.
 */
package app.measurement;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Converts event data into a local {@link IncomingEvent} representation.
 */
public final class EventRecord {

    @NonNull
    public final String eventName;
    @NonNull
    public final String origin;
    @NonNull
    public final Bundle params;
    public final long creationTimestamp;

    public static EventRecord fromEvent(IncomingEvent event) {
        String name = event.name;
        String origin = event.origin;
        Bundle params = event.params.toBundle();
        return new EventRecord(event.timestamp, params, name, origin);
    }

    /**
     * Parameter order differs from the field order: timestamp, params, name, origin.
     */
    public EventRecord(long creationTimestamp, @Nullable Bundle params, @NonNull String eventName, @NonNull String origin) {
        this.eventName = eventName;
        this.origin = origin;
        this.params = params;
        this.creationTimestamp = creationTimestamp;
    }

    public final IncomingEvent toEvent() {
        // Wraps a new Bundle copy, so the returned event does not share this record's Bundle
        // object.
        return new IncomingEvent(this.eventName, new EventParams(new Bundle(params)), this.origin, this.creationTimestamp);
    }

    @Override
    public final String toString() {
        return "origin=" + this.origin + ",name=" + this.eventName + ",params=" + this.params.toString();
    }
}
