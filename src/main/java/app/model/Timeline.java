/*
 * Holds a single Range, which may be null; nothing checks it.
 */
package app.model;

public final class Timeline {

    public final Range range;
    
    public Timeline(Range range) {
        this.range = range;
    }
}
