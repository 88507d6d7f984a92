/*
 * Holds a manifest's header interval, track list, timeline and label. A mutable Builder starts
 * with a null header and timeline and a new, empty track list. The constructor stores the list it
 * is given without copying it.
 */
package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Manifest {

    public final Interval header;
    public final List<Track> tracks;
    public final Timeline timeline;
    public final String label;
    
    public static final int DEFAULT_VERSION = 0;

    static {
        Collections.unmodifiableList(new ArrayList());
    }        

    public Manifest(Interval header, List<Track> tracks, Timeline timeline, String label) {
        this.header = header;
        // The caller's list is kept as is, so later changes to it show through tracks.
        this.tracks = tracks;
        this.timeline = timeline;
        this.label = label;
    }
    
    /**
     * Fields are public and can be set freely; nothing here checks or freezes them.
     */
    public static final class Builder {

        public Interval header;
        public final ArrayList tracks;
        public Timeline timeline;
        public String label;

        public Builder() {
            this.header = null;
            this.tracks = new ArrayList();
            this.timeline = null;
            this.label = "";
        }
    }
    
}
