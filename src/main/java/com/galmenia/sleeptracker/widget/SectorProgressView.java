/*
 * Custom view that draws a pie-style progress indicator: a full background disc plus a foreground
 * wedge whose sweep follows a percentage. Colors, percent and start angle come from styled XML
 * attributes and can be changed later through setters, each of which redraws the view.
 * onSizeChanged must run before onDraw, since it builds the bounds both arcs are drawn in.
 */
package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmenia.sleeptracker.R;

public class SectorProgressView extends View {

    public int bgColor;
    public int fgColor;
    public float percent;
    public float startAngle;
    public Paint bgPaint;
    public Paint fgPaint;
    public RectF bounds;

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SectorProgressView,
                0,
                0
        );

        try {
            // Indices 0 to 3 follow the declaration order of the SectorProgressView styleable, so
            // reordering its attributes breaks these reads.
            bgColor = a.getColor(0, 0xffe5e5e5);
            fgColor = a.getColor(1, 0xffff765c);

            percent = a.getFloat(2, 0);
            // 270 degrees moves the zero angle from 3 o'clock to 12 o'clock
            startAngle = 270 + a.getFloat(3, 0);
        } finally {
            a.recycle();
        }

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);

        fgPaint = new Paint();
        fgPaint.setColor(fgColor);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawArc(bounds, 0, 360, true ,bgPaint);
        // Each percent is 3.6 degrees: 25 sweeps 90 degrees and 100 a full circle, and values
        // above 100 still draw only a full circle.
        canvas.drawArc(bounds, startAngle, 3.6f * percent, true ,fgPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bounds are the content area inside the padding; width 200 with 10 padding on each side
        // gives left 10 and right 190. A non-square area draws an ellipse.
        int xpad = ((int) (this.getPaddingLeft() + this.getPaddingRight()));
        float ww = (float) w - xpad;

        int ypad = ((int) (this.getPaddingBottom() + this.getPaddingTop()));
        float hh =(float) h - ypad;

        float left = (float) this.getPaddingLeft();
        float top = (float) this.getPaddingTop();
        float right = ww + this.getPaddingLeft();
        float bottom = hh + this.getPaddingTop();

        bounds = new RectF(left, top, right, bottom);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        this.bgPaint.setColor(this.bgColor);
        invalidate();
        requestLayout();
    }

    public void setFgColor(int fgColor) {
        this.fgColor = fgColor;
        this.fgPaint.setColor(this.fgColor);
        invalidate();
        requestLayout();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
        requestLayout();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = 270 + startAngle;
        invalidate();
        requestLayout();
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public int getFgColor() {
        return this.fgColor;
    }

    public float getPercent() {
        return this.percent;
    }

    /**
     * Returns the stored angle including the 270 offset, so setStartAngle(30) then this gives 300,
     * and feeding it back to the setter adds 270 again.
     */
    public float getStartAngle() {
        return this.startAngle;
    }
}
