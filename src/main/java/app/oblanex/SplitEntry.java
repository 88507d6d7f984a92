/*
 * TaskError that also carries a size and a timestamp. n and s pass to TaskError unchanged.
 */
package app.oblanex;

public final class SplitEntry extends TaskError {
    public final int size;
    public final long timestamp;

    public SplitEntry(final int n, final int size, final long timestamp, final String s) {
        super(n, s);
        this.size = size;
        this.timestamp = timestamp;
    }
}
