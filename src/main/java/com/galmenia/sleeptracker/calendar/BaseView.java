package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of days, seven a row: a month page (six rows, the days of other months left blank) or a
 * week page (one row). Subclasses draw one day each; a tap on a day goes to the calendar view.
 * Subclasses need a (Context) constructor: the pagers create them from the class set on the
 * calendar view.
 */
public abstract class BaseView extends View {
    CalendarView host;
    final List<Calendar> days = new ArrayList<>();
    /** The month shown (1-12), or 0 when every day of the grid is shown (a week). */
    int month;
    private final RectF cell = new RectF();
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
    }

    void setup(CalendarView host, List<Calendar> days, int month) {
        this.host = host;
        this.days.clear();
        this.days.addAll(days);
        this.month = month;
        requestLayout();
        invalidate();
    }

    private int rows() {
        return (days.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = host == null ? 0 : rows() * host.itemHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null) return;
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            if (month != 0 && day.getMonth() != month) continue;
            cellOf(i);
            onDrawDay(canvas, day, host.schemeOf(day), cell, day.equals(host.selected), host.isSelectable(day));
        }
    }

    private void cellOf(int index) {
        float width = getWidth() / 7f;
        float left = (index % 7) * width;
        float top = (index / 7) * (float) host.itemHeight;
        cell.set(left, top, left + width, top + host.itemHeight);
    }

    /**
     * Draws one day in its cell. scheme is the marked calendar of that day, or null; enabled is false
     * for days out of the range or refused by the intercept listener.
     */
    protected abstract void onDrawDay(Canvas canvas, Calendar day, @Nullable Calendar scheme, RectF cell,
            boolean selected, boolean enabled);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        performClick();
                        host.onDayClick(day);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The day drawn under (x, y), or null for a blank cell. */
    @Nullable
    Calendar dayAt(float x, float y) {
        if (host == null || getWidth() == 0) return null;
        int column = (int) (x * 7 / getWidth());
        int row = (int) (y / host.itemHeight);
        int index = row * 7 + column;
        if (column < 0 || column > 6 || row < 0 || index >= days.size()) return null;
        Calendar day = days.get(index);
        return month != 0 && day.getMonth() != month ? null : day;
    }
}
