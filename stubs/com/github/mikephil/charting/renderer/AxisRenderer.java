// Stand-in for MPAndroidChart's AxisRenderer: draws one axis (line, grid, limit lines, labels) through a Transformer.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final Transformer mTrans;
    protected final AxisBase mAxis;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected AxisRenderer(ViewPortHandler viewPortHandler, AxisBase axis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mAxis = axis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Sets the label paint from the axis: typeface, size and colour. */
    protected void prepareLabelPaint() {
        mAxisLabelPaint.setTypeface(mAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mAxis.getTextSize());
        mAxisLabelPaint.setColor(mAxis.getTextColor());
    }

    /** The widest label in pixels, for the room the chart keeps beside the content. */
    public float getMaxLabelWidth() {
        prepareLabelPaint();
        float max = 0f;
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            for (String line : mAxis.getFormattedLabel(i).split("\n")) {
                max = Math.max(max, mAxisLabelPaint.measureText(line));
            }
        }
        return max;
    }

    public float getLabelHeight() {
        prepareLabelPaint();
        Paint.FontMetrics fm = mAxisLabelPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Pixel positions (x,y pairs) of the axis's label values. */
    protected float[] getTransformedPositions(boolean horizontal) {
        float[] pts = new float[mAxis.mEntryCount * 2];
        for (int i = 0; i < mAxis.mEntryCount; i++) {
            pts[i * 2 + (horizontal ? 0 : 1)] = mAxis.getEntryPosition(i);
        }
        mTrans.pointValuesToPixel(pts);
        return pts;
    }

    protected void drawLine(Canvas c, float x1, float y1, float x2, float y2, int color, float width) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
        mLinePaint.setPathEffect(null);
        c.drawLine(x1, y1, x2, y2, mLinePaint);
    }

    /** Draws each limit line across the content, with its value as label unless that is disabled. */
    public void renderLimitLines(Canvas c, boolean horizontal) {
        for (LimitLine l : mAxis.getLimitLines()) {
            if (!l.isEnabled()) continue;
            float[] pt = horizontal ? new float[] {l.getLimit(), 0f} : new float[] {0f, l.getLimit()};
            mTrans.pointValuesToPixel(pt);
            Path path = new Path();
            if (horizontal) {
                path.moveTo(pt[0], mViewPortHandler.contentTop());
                path.lineTo(pt[0], mViewPortHandler.contentBottom());
            } else {
                path.moveTo(mViewPortHandler.contentLeft(), pt[1]);
                path.lineTo(mViewPortHandler.contentRight(), pt[1]);
            }
            mLinePaint.setColor(l.getLineColor());
            mLinePaint.setStrokeWidth(l.getLineWidth());
            mLinePaint.setPathEffect(l.getDashPathEffect());
            c.drawPath(path, mLinePaint);
            if (l.isLabelEnabled()) {
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setTypeface(l.getTypeface());
                p.setTextSize(l.getTextSize());
                p.setColor(l.getTextColor());
                // This stub labels the line with its limit value run through the axis formatter.
                // MPAndroidChart draws the LimitLine's own label text instead, and draws nothing
                // when that text is empty.
                String label = mAxis.getValueFormatter().getAxisLabel(l.getLimit(), mAxis);
                if (horizontal) {
                    c.drawText(label, pt[0] + l.getXOffset(), mViewPortHandler.contentTop() + l.getTextSize(), p);
                } else {
                    // This stub always right-aligns the label at the content's right edge.
                    // MPAndroidChart places it by the LimitLine's label position.
                    p.setTextAlign(Paint.Align.RIGHT);
                    c.drawText(label, mViewPortHandler.contentRight(), pt[1] - l.getYOffset(), p);
                }
            }
        }
    }

    public abstract void renderAxisLine(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLabels(Canvas c);
}
