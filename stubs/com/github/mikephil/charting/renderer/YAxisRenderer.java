// Stand-in for MPAndroidChart's YAxisRenderer: a y axis's line, horizontal grid and zero lines, and its labels
// beside the content; the app's YAxisLabelRenderer overrides drawYLabels.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
    protected final YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, yAxis, trans);
        mYAxis = yAxis;
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) return;
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        // This stub draws the axis line at the grid line width. MPAndroidChart uses the axis's own
        // axis line width.
        drawLine(c, x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(),
                mYAxis.getAxisLineColor(), mYAxis.getGridLineWidth());
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            float[] pos = getTransformedPositions(false);
            for (int i = 1; i < pos.length; i += 2) {
                if (pos[i] < mViewPortHandler.contentTop() || pos[i] > mViewPortHandler.contentBottom()) continue;
                drawLine(c, mViewPortHandler.contentLeft(), pos[i], mViewPortHandler.contentRight(), pos[i],
                        mYAxis.getGridColor(), mYAxis.getGridLineWidth());
            }
        }
        if (mYAxis.isDrawZeroLineEnabled() && mYAxis.mAxisMinimum <= 0f && mYAxis.mAxisMaximum >= 0f) {
            float[] zero = {0f, 0f};
            mTrans.pointValuesToPixel(zero);
            // This stub draws the zero line at the grid line width. MPAndroidChart's YAxis has a
            // separate zero line width.
            drawLine(c, mViewPortHandler.contentLeft(), zero[1], mViewPortHandler.contentRight(), zero[1],
                    mYAxis.getZeroLineColor(), mYAxis.getGridLineWidth());
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
        prepareLabelPaint();
        float xPos;
        // In this stub the labels always sit outside the content. MPAndroidChart can also draw
        // them inside, by the axis's label position.
        if (left()) {
            mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
            xPos = mViewPortHandler.contentLeft() - mYAxis.getXOffset();
        } else {
            mAxisLabelPaint.setTextAlign(Paint.Align.LEFT);
            xPos = mViewPortHandler.contentRight() + mYAxis.getXOffset();
        }
        // Moves the baseline down so that each label is centred on its value.
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        float offset = -(fm.ascent + fm.descent) / 2f;
        drawYLabels(c, xPos, getTransformedPositions(false), offset);
    }

    /** Draws label i at positions[i * 2 + 1] (its y) plus offset, at x = fixedPosition. */
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
        int from = mYAxis.isDrawBottomYLabelEntryEnabled() ? 0 : 1;
        int to = mYAxis.isDrawTopYLabelEntryEnabled() ? mYAxis.mEntryCount : mYAxis.mEntryCount - 1;
        for (int i = from; i < to; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
        }
    }
}
