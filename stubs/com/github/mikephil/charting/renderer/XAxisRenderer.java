// Stand-in for MPAndroidChart's XAxisRenderer: the x axis line, vertical grid lines and labels below or above the content.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class XAxisRenderer extends AxisRenderer {
    protected final XAxis mXAxis;

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mXAxis = xAxis;
    }

    private boolean bottom() {
        return mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawAxisLineEnabled()) return;
        float y = bottom() ? mViewPortHandler.contentBottom() : mViewPortHandler.contentTop();
        // This stub draws the axis line at the grid line width. MPAndroidChart uses the axis's own
        // axis line width.
        drawLine(c, mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y,
                mXAxis.getAxisLineColor(), mXAxis.getGridLineWidth());
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawGridLinesEnabled()) return;
        float[] pos = getTransformedPositions(true);
        for (int i = 0; i < pos.length; i += 2) {
            if (pos[i] < mViewPortHandler.contentLeft() || pos[i] > mViewPortHandler.contentRight()) continue;
            drawLine(c, pos[i], mViewPortHandler.contentTop(), pos[i], mViewPortHandler.contentBottom(),
                    mXAxis.getGridColor(), mXAxis.getGridLineWidth());
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        // In this stub any position other than BOTTOM puts the labels above the content.
        // MPAndroidChart also places them on both sides or inside the content, depending on the
        // position.
        float y = bottom()
                ? mViewPortHandler.contentBottom() + mXAxis.getYOffset() - mAxisLabelPaint.getFontMetrics().ascent
                : mViewPortHandler.contentTop() - mXAxis.getYOffset() - mAxisLabelPaint.getFontMetrics().descent;
        float[] pos = getTransformedPositions(true);
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            float x = pos[i * 2];
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue;
            String label = mXAxis.getFormattedLabel(i);
            if (mXAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == mXAxis.mEntryCount - 1)) {
                float half = mAxisLabelPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(mViewPortHandler.getChartWidth() - half, x));
            }
            c.drawText(label, x, y, mAxisLabelPaint);
        }
    }
}
