/*
 * Extracts a PathPoint's horizontal start coordinate as a boxed Float for Kotlin function callers;
 * other argument types throw ClassCastException.
 */
package com.galmenia.sleeptracker.widget;

import kotlin.jvm.functions.Function1;

public final class PathPointStartX implements Function1<Object, Float> {
    @Override
    public final Float invoke(Object obj) {
        PathPoint pathPoint = (PathPoint) obj;
        int mode = CanvasView.DEFAULT_MODE;
        return Float.valueOf(pathPoint.startX);
    }
}
