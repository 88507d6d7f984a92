// Stand-in for MPAndroidChart's CandleStickChart: the chart view of the duration layout. The app hands it no data
// (no candle data class is called), so it is a chart view with its axes and an empty data renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.renderer.DataRenderer;

public class CandleStickChart extends BarLineChartBase<ChartData<?>> {
    public CandleStickChart(Context context) {
        this(context, null);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new DataRenderer(mViewPortHandler) {
            @Override
            public void drawData(Canvas c) {
            }
        };
    }
}
