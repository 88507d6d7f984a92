/*
 * Holds a rectangle's four edges as immutable floats, set once by the constructor and never
 * checked for order.
 */
package com.galmenia.sleeptracker.widget;

public final class FourFloatRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public FourFloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
