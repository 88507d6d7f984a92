package com.galmenia.sleeptracker.recorder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class SilenceDetector {
    public final long windowMillis;
    public final float threshold;
    public final int minDurationMs;
    public final int minChunks;

    public final ArrayDeque history;
    public long lastSilenceAt;
    public int silentCount;
    public String silenceLabel;
    public final int segmentCount;
    public List<String> segments;

    public SilenceDetector(ArrayList<String> segments) {
        this.segments = segments;
        this.history = new ArrayDeque<>();
        this.silentCount = 0;
        this.windowMillis = 500L;
        this.threshold = 0.7f;
        this.minDurationMs = 1500;
        this.minChunks = 3;
        // Taken once from the list's current size, so later changes to segments do not update it.
        // A null list throws here.
        this.segmentCount = segments.size();
        this.silenceLabel = "_silence_";
        // Starts at Long.MIN_VALUE, which is earlier than any real timestamp.
        this.lastSilenceAt = Long.MIN_VALUE;
        this.sessionTimeout = 30L;
    }

    public final long sessionTimeout;

    public static final class ScoreEntry implements Comparable {
        public final float score;
        public final int index;

        public ScoreEntry(float score, int index) {
            this.score = score;
            this.index = index;
        }

        // Orders entries by descending score.
        @Override
        public final int compareTo(Object other) {
            float otherScore = ((ScoreEntry) other).score;
            float ownScore = this.score;
            // Returns 0 for equal scores and whenever either score is NaN, so NaN entries compare
            // equal to everything.
            return ownScore > otherScore ? -1 : ownScore < otherScore ? 1 : 0;
        }
    }

    public static final class FlagHolder {
        public final boolean flag;

        public FlagHolder(boolean flag) {
            this.flag = flag;
        }
    }
}
