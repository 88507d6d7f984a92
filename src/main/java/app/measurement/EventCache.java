/*
 * Holds per-app filter state and gives out one FilterRow per integer id, creating each row on its
 * first request.
 */
package app.measurement;

import androidx.collection.ArrayMap;

import java.util.HashSet;

public final class EventCache extends RequiredValue {
    public ArrayMap rowsById;
    public HashSet seenKeys;
    public String appId;
    public Long lastTimestamp;
    public Long firstTimestamp;

    public EventCache(BundleProcessor bundleProcessor) {
        super(bundleProcessor);
    }

    @Override
    public final void reset() {
    }

    public final FilterRow getOrCreateRow(Integer row) {
        // rowsById must be assigned before the first call, because the constructor leaves it null;
        // a repeated id returns the same row.
        if (rowsById.containsKey(row)) {
            return (FilterRow) rowsById.get(row);
        }
        // Row with ID does not exist, create a new one
        FilterRow newRow = new FilterRow(this, appId);
        rowsById.put(row, newRow);
        return newRow;
    }
}
