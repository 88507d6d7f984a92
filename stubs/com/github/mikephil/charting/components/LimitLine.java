// Stand-in for MPAndroidChart's LimitLine: a straight line at one value of an axis, solid or dashed.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine extends ComponentBase {
    private final float mLimit;
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private int mLineColor = Color.RED;
    private DashPathEffect mDashPathEffect = null;
    private boolean mLabelEnabled = true;

    public LimitLine(float limit) {
        mLimit = limit;
    }

    public float getLimit() { return mLimit; }
    public float getLineWidth() { return mLineWidth; }
    public int getLineColor() { return mLineColor; }
    public void setLineColor(int color) { mLineColor = color; }
    public DashPathEffect getDashPathEffect() { return mDashPathEffect; }

    /** Draws the line dashed: dashes and gaps of the given lengths in dp, starting at phase. */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(
                new float[] {Utils.convertDpToPixel(lineLength), Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public void disableLabel() { mLabelEnabled = false; }
    public boolean isLabelEnabled() { return mLabelEnabled; }
}
