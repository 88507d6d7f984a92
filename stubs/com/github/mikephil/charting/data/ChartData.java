// Stand-in for MPAndroidChart's ChartData: the data sets of one chart and their extremes.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    @SafeVarargs
    protected ChartData(T... dataSets) {
        mDataSets = Arrays.asList(dataSets);
    }

    public List<T> getDataSets() { return mDataSets; }

    public float getXMin() { float m = Float.MAX_VALUE; for (T s : mDataSets) m = Math.min(m, s.getXMin()); return m; }
    public float getXMax() { float m = -Float.MAX_VALUE; for (T s : mDataSets) m = Math.max(m, s.getXMax()); return m; }

    /** The lowest y of the sets on that axis, or of all sets when none is on it. */
    public float getYMin(YAxis.AxisDependency axis) {
        float m = Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getAxisDependency() == axis) m = Math.min(m, s.getYMin());
        if (m != Float.MAX_VALUE) return m;
        for (T s : mDataSets) m = Math.min(m, s.getYMin());
        return m;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float m = -Float.MAX_VALUE;
        for (T s : mDataSets) if (s.getAxisDependency() == axis) m = Math.max(m, s.getYMax());
        if (m != -Float.MAX_VALUE) return m;
        for (T s : mDataSets) m = Math.max(m, s.getYMax());
        return m;
    }

    public boolean isEmpty() {
        for (T s : mDataSets) if (s.getEntryCount() > 0) return false;
        return true;
    }
}
