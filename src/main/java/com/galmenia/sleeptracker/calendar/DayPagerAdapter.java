package com.galmenia.sleeptracker.calendar;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the calendar's month or week pager: one day view each, created from the class set on
 * the calendar view. Pages are rebuilt whenever the range, the view class or the marks change.
 */
final class DayPagerAdapter extends PagerAdapter {
    private final CalendarView host;
    private final boolean week;

    DayPagerAdapter(CalendarView host, boolean week) {
        this.host = host;
        this.week = week;
    }

    @Override
    public int getCount() {
        return week ? host.weekCount() : host.monthCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseView view = host.newDayView(week);
        if (week) {
            view.setup(host, host.weekDays(position), 0);
        } else {
            Calendar first = host.monthAt(position);
            view.setup(host, host.monthDays(first), first.getMonth());
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
