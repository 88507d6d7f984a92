/*
 * Holds a start and end long; their order is not checked.
 */
package app.model;

public final class Range {

    public final long start;
    public final long end;
    
    public Range(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
