// Stand-in for MPAndroidChart's BarChart: a chart view that draws BarData as vertical bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean mFitBars = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mViewPortHandler);
    }

    /** true: the x axis leaves room for the half bars at both ends. */
    public void setFitBars(boolean fit) { mFitBars = fit; }

    @Override
    protected float getXSpace() {
        return mFitBars ? mData.getBarWidth() / 2f : 0f;
    }
}
