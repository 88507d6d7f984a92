/*
 * Holds fixed tuning values and mutable state for ranking per-label audio scores: a deque of
 * timestamped score arrays, the last top label with its time, and a streak counter. A comparable
 * score/index pair and a one-flag result type sit alongside.
 */
package com.galmenia.sleeptracker.recorder;

import android.util.Pair;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class SilenceDetector {
    public final long averageWindowMs;
    public final float detectionThreshold;
    public final int suppressionMs;
    public final int minimumCount;

    public final ArrayDeque<Pair<Long, float[]>> previousResults;
    public long previousTopLabelTime;
    public int confidentStreak;
    public String previousTopLabel;
    public final int labelCount;
    public List<String> labels;

    /**
     * The label count is read once from the list's size here. Later changes to the list do not
     * update it, and a null list throws at that call.
     */
    public SilenceDetector(ArrayList<String> segments) {
        this.labels = segments;
        this.previousResults = new ArrayDeque<>();
        this.confidentStreak = 0;
        this.averageWindowMs = 500L;
        this.detectionThreshold = 0.7f;
        this.suppressionMs = 1500;
        this.minimumCount = 3;
        this.labelCount = segments.size();
        // Starts with "_silence_" as the previous top label, so no other label is treated as
        // already on top.
        this.previousTopLabel = "_silence_";
        // Long.MIN_VALUE sits below any real timestamp, marking that no top-label time has been
        // recorded yet.
        this.previousTopLabelTime = Long.MIN_VALUE;
        this.minTimeBetweenSamplesMs = 30L;
    }

    public final long minTimeBetweenSamplesMs;

    public static final class ScoredLabel implements Comparable {
        public final float score;
        public final int index;

        public ScoredLabel(float score, int index) {
            this.score = score;
            this.index = index;
        }

        // Orders entries by descending score.
        @Override
        public final int compareTo(Object other) {
            // The cast throws ClassCastException if the other object is not a ScoredLabel.
            float otherScore = ((ScoredLabel) other).score;
            float ownScore = this.score;
            // For example, 0.9 against 0.4 gives -1, so a sort puts 0.9 first. A NaN on either
            // side fails both tests and counts as equal.
            return ownScore > otherScore ? -1 : ownScore < otherScore ? 1 : 0;
        }
    }

    public static final class DetectionResult {
        public final boolean flag;

        public DetectionResult(boolean flag) {
            this.flag = flag;
        }
    }
}
