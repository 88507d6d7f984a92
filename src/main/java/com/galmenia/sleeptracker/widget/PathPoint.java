/*
 * Serializable coordinate pair whose x is fixed and whose y can be rewritten in place, as the
 * clamping consumer does; equality and hashing are value based.
 */
package com.galmenia.sleeptracker.widget;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PathPoint implements Serializable {
    public final float startX;
    /**
     * Changing it changes hashCode, so don't mutate a point held in a hash-based collection.
     */
    public float startY;

    public PathPoint() {
        this(0.0f, 0.0f);
    }

    public PathPoint(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof PathPoint)) {
            return false;
        } else {
            PathPoint other = (PathPoint) obj;
            // Float.compare makes NaN equal itself and keeps 0.0f and -0.0f distinct, which
            // matches the Float.hashCode values used for hashing.
            if (Float.compare(startX, other.startX) != 0) {
                return false;
            }
            return Float.compare(startY, other.startY) == 0;
        }
    }

    public final int hashCode() {
        return Float.hashCode(startY) + (Float.hashCode(startX) * 31);
    }

    @NotNull
    public final String toString() {
        return "PathPoint(startX=" + startX + ", startY=" + startY + ")";
    }
}
