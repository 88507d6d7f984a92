// Stand-in for MPAndroidChart's LineDataSet: the points of one line, how the line joins them, its circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** How consecutive points are joined: straight, in steps, or by curves. */
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mCubicIntensity = 0.2f;
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private List<Integer> mCircleColors = new ArrayList<>();
    private int mCircleHoleColor = Color.WHITE;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled = false;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;

    public LineDataSet(List<Entry> values) {
        this(values, "");
    }

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public float getCubicIntensity() { return mCubicIntensity; }
    /** Between 0.05 and 1: how far the curve's control points reach towards the neighbours. */
    public void setCubicIntensity(float intensity) { mCubicIntensity = Math.max(0.05f, Math.min(1f, intensity)); }
    /** The width in pixels. */
    public float getLineWidth() { return mLineWidth; }
    /**
     * This stub stores the width in pixels as given. MPAndroidChart's setLineWidth takes dp,
     * limits the width to 0 to 10, then converts it to pixels.
     */
    public void setLineWidth(float widthPx) { mLineWidth = widthPx; }
    /** The radius in pixels. */
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * This stub stores the radius in pixels as given and accepts any value. MPAndroidChart's
     * setCircleRadius takes dp, converts it, and ignores radii below 1.
     */
    public void setCircleRadius(float radiusPx) { mCircleRadius = radiusPx; }
    public List<Integer> getCircleColors() { return mCircleColors; }
    public void setCircleColors(List<Integer> colors) { mCircleColors = new ArrayList<>(colors); }
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }
    public int getCircleHoleColor() { return mCircleHoleColor; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean draw) { mDrawCircles = draw; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean draw) { mDrawCircleHole = draw; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean draw) { mDrawFilled = draw; }
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
}
