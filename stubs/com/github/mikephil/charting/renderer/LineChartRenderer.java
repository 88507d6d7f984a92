// Stand-in for MPAndroidChart's LineChartRenderer: each line data set as a path (straight, stepped or curved), with
// optional fill, circles and a vertical colour gradient.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;
    private int[] mGradientColors = null;

    public LineChartRenderer(LineChart chart, ViewPortHandler viewPortHandler) {
        super(viewPortHandler);
        mChart = chart;
    }

    /** The paint the lines are drawn with. */
    public Paint getPaintRender() {
        return mRenderPaint;
    }

    /** Colours the lines from startColor at the top of the content to endColor at its bottom. */
    public void setGradientPaint(int startColor, int endColor) {
        mGradientColors = new int[] {startColor, endColor};
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getData();
        for (LineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private void drawDataSet(Canvas c, LineDataSet set) {
        int n = set.getEntryCount();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);

        Path path = new Path();
        path.moveTo(pts[0], pts[1]);
        for (int i = 1; i < n; i++) {
            float px = pts[i * 2 - 2], py = pts[i * 2 - 1], x = pts[i * 2], y = pts[i * 2 + 1];
            switch (set.getMode()) {
                case STEPPED:
                    path.lineTo(x, py);
                    path.lineTo(x, y);
                    break;
                case CUBIC_BEZIER:
                case HORIZONTAL_BEZIER:
                    // In this stub cubic mode keeps both control points level with their end
                    // points. MPAndroidChart's cubic Bézier aims them along the slope to the
                    // neighbouring entries, so the curves differ. The horizontal mode's halfway
                    // points match.
                    float dx = (x - px) * (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER ? 0.5f : set.getCubicIntensity());
                    path.cubicTo(px + dx, py, x - dx, y, x, y);
                    break;
                default:
                    path.lineTo(x, y);
            }
        }

        c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(path);
            // In this stub the fill always reaches the content's bottom edge. MPAndroidChart fills
            // down to the line its FillFormatter gives, which by default is zero when the data
            // crosses zero.
            fill.lineTo(pts[n * 2 - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getFillColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        if (mGradientColors != null) {
            mRenderPaint.setShader(new LinearGradient(0f, mViewPortHandler.contentTop(), 0f,
                    mViewPortHandler.contentBottom(), mGradientColors[0], mGradientColors[1], Shader.TileMode.CLAMP));
        }
        c.drawPath(path, mRenderPaint);
        mRenderPaint.setShader(null);
        c.restore();

        mRenderPaint.setStyle(Paint.Style.FILL);
        float r = set.getCircleRadius();
        for (int i = 0; i < n; i++) {
            float x = pts[i * 2], y = pts[i * 2 + 1];
            int color = set.getCircleColor(i);
            // A see-through circle gets no hole either, so the point stays hidden.
            if (set.isDrawCirclesEnabled() && Color.alpha(color) > 0) {
                mRenderPaint.setColor(color);
                c.drawCircle(x, y, r, mRenderPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    // In this stub the hole is always half the circle radius. MPAndroidChart's
                    // LineDataSet has its own hole radius setting.
                    c.drawCircle(x, y, r / 2f, mRenderPaint);
                }
            }
            drawValue(c, set, set.getEntryForIndex(i).getY(), x, y - r);
        }
    }
}
