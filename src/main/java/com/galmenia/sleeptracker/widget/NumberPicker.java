package com.galmenia.sleeptracker.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.EditText;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

/**
 * The time pickers of the settings screens: the platform picker with a coloured selection divider
 * and a switch that stops it from scrolling. Its Formatter and OnScrollListener are the
 * platform's. Its text takes the app theme's light colour, also inside the dialogs' light theme.
 */
public class NumberPicker extends android.widget.NumberPicker {
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scrollerEnabled = true;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(new ContextThemeWrapper(context, R.style.Theme_SleepTracker), attrs);
        // The platform's digits-only input filter would strip the formatter's text ("0 h", "Off")
        // from the selected row.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) ((EditText) getChildAt(i)).setFilters(new InputFilter[0]);
        }
        // The range comes from the layout (the platform picker reads none): npMax before npMin.
        TypedArray range = context.obtainStyledAttributes(attrs, R.styleable.NumberPicker);
        setMaxValue(range.getInt(R.styleable.NumberPicker_npMax, 0));
        setMinValue(range.getInt(R.styleable.NumberPicker_npMin, 0));
        range.recycle();
        dividerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        dividerPaint.setColor(0);
        setWillNotDraw(false);
    }

    public int getDividerColor() {
        return dividerPaint.getColor();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setScrollerEnabled(boolean enabled) {
        scrollerEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollerEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollerEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dividerPaint.getColor() != 0) {
            float third = getHeight() / 3f;
            canvas.drawLine(0, third, getWidth(), third, dividerPaint);
            canvas.drawLine(0, 2 * third, getWidth(), 2 * third, dividerPaint);
        }
    }
}
