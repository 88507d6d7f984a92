/*
 * Immutable record of per-name counters, timestamps and optional values; each change yields a new
 * instance through the full constructor, so its argument checks apply to every copy.
 */
package app.measurement;

import common.connection.Preconditions;

public final class EventState {
    public final Boolean booleanValue;
    public final long countValue;
    public final Long doubleValue;
    public final long firstTimestamp;
    public final long flagValue;
    public final Long longValue;
    public final long lastTimestamp;
    public final String name;
    public final String origin;
    public final long sessionCount;
    public final Long stringValue;

    /**
     * name and origin must be non-empty, and firstTimestamp, lastTimestamp, countValue and
     * flagValue non-negative; sessionCount and the boxed values are not checked.
     */
    public EventState(String name, String origin, long firstTimestamp, long lastTimestamp, long countValue, long sessionCount, long flagValue, Long longValue, Long doubleValue, Long stringValue, Boolean booleanValue) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        Preconditions.checkArgument(firstTimestamp >= 0L);
        Preconditions.checkArgument(lastTimestamp >= 0L);
        Preconditions.checkArgument(countValue >= 0L);
        Preconditions.checkArgument(flagValue >= 0L);
        this.name = name;
        this.origin = origin;
        this.firstTimestamp = firstTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.countValue = countValue;
        this.sessionCount = sessionCount;
        this.flagValue = flagValue;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.booleanValue = booleanValue;
    }

    public final EventState withConsent(Long longValue, Long stringValue, Boolean booleanValue) {
        Boolean booleanParam = booleanValue;
        // Boolean.FALSE is stored as null, so booleanValue ends up either null or TRUE; the first
        // argument fills doubleValue and the second stringValue, while longValue is kept.
        if (booleanValue != null && !booleanParam.booleanValue()) {
            booleanParam = null;
        }
        return new EventState(this.name, this.origin, this.firstTimestamp, this.lastTimestamp, this.countValue, this.sessionCount, this.flagValue, this.longValue, longValue, stringValue, booleanParam);
    }

    /**
     * Keeps this instance's own timestamps; the arguments go into flagValue and longValue, so a
     * negative firstTimestamp fails the constructor's flagValue check.
     */
    public final EventState withTimestamps(long firstTimestamp, long lastTimestamp) {
        return new EventState(this.name, this.origin, this.firstTimestamp, this.lastTimestamp, this.countValue, this.sessionCount, firstTimestamp, Long.valueOf(lastTimestamp), this.doubleValue, this.stringValue, this.booleanValue);
    }
}
