/*
 * Counter that keeps a fixed start value, while its mutable count begins at 1 rather than 0.
 */
package app.state;

public final class Counter {
    public final int start;

    public int count;

    public Counter(int start) {
        this.start = start;
        this.count = 1;
    }
}
