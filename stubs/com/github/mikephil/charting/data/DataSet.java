// Stand-in for MPAndroidChart's DataSet: a series of entries with its colours, axis and value text.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> mValues;
    protected final String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected float mValueTextSize = Utils.convertDpToPixel(9f);
    protected boolean mHighlightEnabled = true;
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;

    protected DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return mValues; }
    public int getEntryCount() { return mValues.size(); }
    public T getEntryForIndex(int index) { return mValues.get(index); }
    public String getLabel() { return mLabel; }

    public List<Integer> getColors() { return mColors; }
    public void setColors(List<Integer> colors) { mColors = new ArrayList<>(colors); }
    public int getColor() { return mColors.get(0); }
    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }
    /** The colour of entry index; the colours repeat when there are fewer of them. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setDrawValues(boolean draw) { mDrawValues = draw; }
    public boolean isDrawValuesEnabled() { return mDrawValues; }
    public void setDrawIcons(boolean draw) { mDrawIcons = draw; }
    public float getValueTextSize() { return mValueTextSize; }
    /** The size in dp. */
    public void setValueTextSize(float sizeDp) { mValueTextSize = Utils.convertDpToPixel(sizeDp); }
    public boolean isHighlightEnabled() { return mHighlightEnabled; }
    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }

    /**
     * In this stub these four extremes are worked out again on each call. MPAndroidChart's DataSet
     * keeps the extremes from its last calcMinMax, so there a change to an entry's x or y does not
     * move them until that runs again.
     */
    public float getXMin() { float m = Float.MAX_VALUE; for (T e : mValues) m = Math.min(m, e.getX()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T e : mValues) m = Math.max(m, e.getX()); return m; }
    public float getYMin() { float m = Float.MAX_VALUE; for (T e : mValues) m = Math.min(m, e.getY()); return m; }
    public float getYMax() { float m = -Float.MAX_VALUE; for (T e : mValues) m = Math.max(m, e.getY()); return m; }
}
