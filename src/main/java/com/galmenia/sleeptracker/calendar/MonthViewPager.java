/*
 * Pages the calendar's months through a DayPagerAdapter in month mode and reports each newly
 * selected page back to the CalendarView. Its height is always six day rows, taken from the host's
 * itemHeight.
 */
package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages the months of the calendar's range, first month at 0; six rows of days high.
 */
public class MonthViewPager extends ViewPager {
    /**
     * Set only by setup. It stays null until then, which is why onMeasure checks it.
     */
    private CalendarView host;

    public MonthViewPager(Context context) {
        this(context, null);
    }

    public MonthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called once the host can answer monthCount and newDayView. The adapter queries the
     * host when pages are built, and the listener forwards each selected index to onMonthShown.
     */
    void setup(CalendarView host) {
        this.host = host;
        setAdapter(new DayPagerAdapter(host, false));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                host.onMonthShown(position);
            }
        });
    }

    /** How many months the range spans. */
    public int getMonthCount() {
        // Reads the host directly, so calling this before setup throws a NullPointerException.
        return host.monthCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to be exact, whatever the parent asked for. For example, an
        // itemHeight of 56 gives 336 px, while before setup the height is 0. The width spec passes
        // through unchanged.
        int height = host == null ? 0 : 6 * host.itemHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
