// Stand-in for MPAndroidChart's BarChartRenderer: each bar entry as a rectangle from 0 to its y, barWidth wide.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        float half = data.getBarWidth() / 2f;
        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] r = {e.getX() - half, Math.max(e.getY(), 0f), e.getX() + half, Math.min(e.getY(), 0f)};
                mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(r);
                mRenderPaint.setColor(set.getColor(i));
                c.drawRect(r[0], r[1], r[2], r[3], mRenderPaint);
                // In this stub the text sits above the bar's top even when y is negative, and
                // shows one decimal. MPAndroidChart puts negative values below the bar and formats
                // them with the set's formatter.
                drawValue(c, set, e.getY(), (r[0] + r[2]) / 2f, r[1]);
            }
        }
        c.restore();
    }
}
