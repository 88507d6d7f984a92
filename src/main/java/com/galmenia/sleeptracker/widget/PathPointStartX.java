package com.galmenia.sleeptracker.widget;

import functions.UnaryFunction;

/**
 * Maps a PathPoint to its startX boxed as a Float. Any other argument throws ClassCastException.
 */
public final class PathPointStartX implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        PathPoint pathPoint = (PathPoint) obj;
        int mode = CanvasView.DEFAULT_MODE;
        return Float.valueOf(pathPoint.startX);
    }
}
