/*
 * Holds a fixed start and end pair plus an offset that callers may change after construction.
 */
package app.state;

public final class Span {
    public final int end;
    public final int start;

    public int offset;

    /**
     * The arguments come as start, end, offset, which is not the order the fields are declared in.
     */
    public Span(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }
}
