/*
 * Draws a row of bars whose heights follow a fixed level pattern and works as a touch-driven seek
 * bar. Bars up to the touched or set index are painted from the color list, and the rest in the
 * inactive color. onMeasure computes each bar's rectangle once from the measured size, the gap
 * ratio and the layout mode, and onDraw paints those cached rectangles. dispatchTouchEvent decides
 * whether the parent may take over the gesture, while onTouchEvent maps the touch x to an index,
 * and setCurrent maps a 0 to 100 value to the same index.
 */
package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galmenia.sleeptracker.R;

import java.util.ArrayList;

public class MusicSpectrumBar extends View {
    /**
     * Gap between neighbouring bars, as a multiple of one bar's width; default 5.
     */
    public final float barGap;
    public Paint barPaint;
    /**
     * Bar rectangles, built once in onMeasure while the list is empty and reused after that.
     */
    public ArrayList<FourFloatRect> bars;
    /**
     * Fraction of the view height that each bar takes in the fallback layout, used together with a
     * per-level offset.
     */
    public final float baseRatio;
    public final int cornerRadius;
    /**
     * Last touch position, used by dispatchTouchEvent to measure movement since the previous
     * event.
     */
    public float lastY = 0.0f;
    public float lastX = 0.0f;
    /**
     * Relative height of each bar; the array length sets the bar count (29), and its largest entry
     * (5) sets the full-height unit.
     */
    public final int[] levels = {3, 2, 1, 3, 4, 5, 4, 3, 2, 3, 4, 5, 4, 3, 2, 3, 4, 5, 4, 3, 2, 3, 4, 5, 4, 3, 2, 3, 4};
    /**
     * One color string per bar, parsed on every draw; it must be at least as long as levels,
     * because onDraw indexes it by bar.
     */
    public final String[] colors = {"#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF",
            "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF",
            "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF",
            "#FFFFFF", "#FFFFFF", "#FFFFFF", "#FFFFFF"};
    /**
     * Index of the last active bar; -1 means none, and touch can set it as high as levels.length.
     */
    public int currentIndex = -1;
    public int height = 0;
    public final int inactiveColor;
    /**
     * Vertical placement: 0 centred, 1 bottom-aligned, 2 top-aligned, and any other value uses
     * baseRatio offsets.
     */
    public final int layoutMode;
    /**
     * 0 stretches the color list across the active bars; any other value gives bar i the color
     * colors[i].
     */
    public final int colorMode;
    public int width = 0;

    public interface SpectrumChangeListener {
    }

    public MusicSpectrumBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MusicSpectrumBar);
        // Attribute index 4 gives cornerRadius (default 1), 3 gives layoutMode (0), 2 gives barGap
        // (5), 5 gives inactiveColor, 1 gives colorMode (0) and 0 gives baseRatio (2).
        this.cornerRadius = obtainStyledAttributes.getInt(4, 1);
        this.layoutMode = obtainStyledAttributes.getInt(3, 0);
        this.barGap = obtainStyledAttributes.getFloat(2, 5.0f);
        this.inactiveColor = obtainStyledAttributes.getColor(5, -1);
        this.colorMode = obtainStyledAttributes.getInt(1, 0);
        this.baseRatio = obtainStyledAttributes.getFloat(0, 2.0f);
        obtainStyledAttributes.recycle();
        // bars has no initializer, so at this point it is always null and the list is created
        // here; clear leaves it empty for onMeasure to fill.
        if (this.bars == null) {
            this.bars = new ArrayList<>();
        }
        this.bars.clear();
    }

    private int getMaxIntArr() {
        // Returns the largest level, or 0 if every level is 0 or less; with the current pattern
        // the result is 5.
        int i = 0;
        for (int i2 : this.levels) {
            if (i2 > i) {
                i = i2;
            }
        }
        return i;
    }

    @Override // android.view.View
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    float f = x - this.lastX;
                    float f2 = y - this.lastY;
                    // A move that is almost purely vertical, with under 1 pixel of horizontal
                    // travel and more than ten times that vertically, lets the parent take over so
                    // vertical scrolling still works; e.g. dx 0.5, dy 8 releases the gesture,
                    // while dx 2, dy 30 keeps it here.
                    if (Math.abs(f) < 1.0f && Math.abs(f2) > Math.abs(f) * 10.0f) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                // Lifting the finger hands interception back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // On down the parent is told not to intercept, so a horizontal drag is not taken as a
            // scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Updated after every event so the next move is compared against this one.
        this.lastX = x;
        this.lastY = y;
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.View
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before onMeasure has built the rectangles.
        if (this.bars.isEmpty()) {
            return;
        }
        if (this.barPaint == null) {
            this.barPaint = new Paint();
            this.barPaint.setAntiAlias(true);
        }
        for (int i = 0; i < this.levels.length; i++) {
            // Bars at or before currentIndex are active.
            if (i <= this.currentIndex) {
                int i2 = this.currentIndex;
                if (i2 > 0) {
                    if (this.colorMode == 0) {
                        int length = this.levels.length;
                        // With 29 bars and currentIndex 10, bar 5 maps to 29*5/10 = 14, so the
                        // colors are spread across the whole list; bar 10 maps to 29 and is
                        // clamped to 28.
                        int i3 = (length * i) / i2;
                        int i4 = 0;
                        if (i3 >= 0) {
                            int i5 = length - 1;
                            i4 = i3 > i5 ? i5 : i3;
                        }
                        this.barPaint.setColor(Color.parseColor(this.colors[i4]));
                    } else {
                        this.barPaint.setColor(Color.parseColor(this.colors[i]));
                    }
                } else {
                    // When currentIndex is 0, the single active bar takes the first color, and the
                    // division above is never reached with a zero divisor.
                    this.barPaint.setColor(Color.parseColor(this.colors[0]));
                }
            } else {
                this.barPaint.setColor(this.inactiveColor);
            }
            float f2 = this.bars.get(i).left;
            float f3 = this.bars.get(i).right;
            float f4 = this.bars.get(i).top;
            float f5 = this.bars.get(i).bottom;
            int i6 = this.cornerRadius;
            canvas.drawRoundRect(f2, f3, f4, f5, i6, i6, this.barPaint);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        this.width = View.MeasureSpec.getSize(i);
        this.height = View.MeasureSpec.getSize(i2);
        float f = this.width;
        // Each gap between bars is barGap bar widths wide
        float f2 = f / (((this.barGap + 1.0f) * (this.levels.length - 1)) + 1.0f);
        // Height of one level step, so the tallest level fills the view; e.g. a height of 100
        // gives 20 per level.
        float maxIntArr = (float) this.height / getMaxIntArr();
        // Step for the fallback layout, which spreads (1 - baseRatio) of the height over the
        // levels above 1; e.g. height 100 and baseRatio 0.5 give 50/4 = 12.5.
        float maxIntArr2 = ((1.0f - this.baseRatio) * this.height) / (getMaxIntArr() - 1);
        // Rectangles are built only while the list is empty, so a later measure pass reuses the
        // first layout.
        if (this.bars.isEmpty()) {
            for (int i3 = 0; i3 < this.levels.length; i3++) {
                // The left edge of bar i lies i steps of (gap + 1) bar widths from the start.
                float f4 = (this.barGap + 1.0f) * i3 * f2;
                String[] strArr = this.colors;
                int i4 = this.layoutMode;
                if (i4 == 0) {
                    float f5 = this.height;
                    int[] iArr = this.levels;
                    float f6 = iArr[i3] * maxIntArr;
                    // Centres the bar by splitting the leftover height equally above and below it.
                    float f7 = (f5 - f6) / 2.0f;
                    this.bars.add(new FourFloatRect(f4, f4 + f2, f7, f6 + f7));
                } else if (i4 == 1) {
                    float f8 = this.height;
                    int[] iArr2 = this.levels;
                    float f9 = iArr2[i3] * maxIntArr;
                    // Bottom-aligns the bar.
                    float f10 = f8 - f9;
                    this.bars.add(new FourFloatRect(f4, f4 + f2, f10, f9 + f10));
                } else if (i4 == 2) {
                    // Top-aligns the bar, starting at y 0.
                    this.bars.add(new FourFloatRect(f4, f4 + f2, 0.0f, (this.levels[i3] * maxIntArr) + 0.0f));
                } else {
                    int[] iArr3 = this.levels;
                    int level = iArr3[i3];
                    // Each level above 1 shifts the bar down by one step, and its height is
                    // baseRatio of the view; e.g. level 3, height 100, baseRatio 0.5 and step 12.5
                    // give top 25 and bottom 75.
                    this.bars.add(new FourFloatRect(f4, f4 + f2, (level - 1) * maxIntArr2, (this.height * this.baseRatio) + ((level - 1) * maxIntArr2)));
                }
            }
        }
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // A disabled bar ignores touches and does not consume them.
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        if (action != 0) {
            // Only down and move update the index; other actions get the default handling.
            if (action != 2) {
                return super.onTouchEvent(motionEvent);
            }
        } else {
            // performClick runs on down so that click listeners and accessibility services see the
            // tap.
            performClick();
        }
        float x = motionEvent.getX();
        int i = this.width;
        float f = x / i;
        int[] iArr = this.levels;
        // Maps x to a bar index; e.g. width 580 and x 290 give 0.5*29 = 14. A touch at or beyond
        // the right edge is capped at levels.length below, which marks every bar active.
        this.currentIndex = (int) (f * iArr.length);
        if (this.currentIndex > iArr.length) {
            this.currentIndex = iArr.length;
        }
        invalidate();
        return true;
    }

    public void setCurrent(int i) {
        // Takes a percentage; e.g. 50 gives 29*50/100 = 14, and any negative value clears the
        // selection to -1.
        this.currentIndex = i < 0 ? -1 : this.levels.length * i / 100;
        invalidate();
    }

    public void setOnSeekBarChangeListener(SpectrumChangeListener spectrumChangeListener) {
    }

    @Override // android.view.View
    public final boolean performClick() {
        return super.performClick();
    }
}
