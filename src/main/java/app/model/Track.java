/*
 * Holds a track's name and its segment list. The constructor keeps the given list itself, so the
 * caller's later changes show through segments.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Track {

    public final String name;
    public final List<Segment> segments;

    public static final int DEFAULT_VERSION = 0;

    public Track(String name, List<Segment> segments) {
        this.name = name;
        this.segments = segments;
    }

    static {
        Collections.unmodifiableList(new ArrayList());
    }
    
}
