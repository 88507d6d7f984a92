// Stand-in for MPAndroidChart's DataRenderer: draws a chart's data sets into the content rectangle.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

public abstract class DataRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected DataRenderer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.DKGRAY);
    }

    public abstract void drawData(Canvas c);

    /** Writes value centred above (x, y) when the set draws its values. */
    protected void drawValue(Canvas c, DataSet<?> set, float value, float x, float y) {
        if (!set.isDrawValuesEnabled() || set.getValueTextSize() <= 0f) return;
        mValuePaint.setTextSize(set.getValueTextSize());
        c.drawText(String.format(Locale.US, "%.1f", value), x, y - mValuePaint.descent(), mValuePaint);
    }
}
