package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages the weeks (Sunday first) of the calendar's range; one row of days high. Shown instead of
 * the month pager when the calendar's cv_show_mode is week.
 */
public class WeekViewPager extends ViewPager {
    private CalendarView host;

    public WeekViewPager(Context context) {
        this(context, null);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setup(CalendarView host) {
        this.host = host;
        setAdapter(new DayPagerAdapter(host, true));
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                host.onWeekShown(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = host == null ? 0 : host.itemHeight;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
