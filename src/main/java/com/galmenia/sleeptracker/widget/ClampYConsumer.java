/*
 * Caps a PathPoint's vertical start coordinate at a fixed threshold, for use as a consumer over
 * points.
 */
package com.galmenia.sleeptracker.widget;

import java.util.function.Consumer;

public final class ClampYConsumer implements Consumer {
    public final int threshold;

    public ClampYConsumer(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public final void accept(Object obj) {
        PathPoint pathPoint = (PathPoint) obj;
        int mode = CanvasView.DEFAULT_MODE;
        float y = pathPoint.startY;
        int limit = this.threshold;
        // With threshold 100, startY 150 becomes 100, while 80 stays as it is.
        if (y >= limit) {
            pathPoint.startY = limit;
        }
    }
}
