package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month (or week) calendar over a range of days. Marked days (scheme dates, keyed by
 * {@link Calendar#toString()}) are drawn by the page views; a day can be selected when it lies in
 * the range and the intercept listener does not refuse it. When a month or week is paged in, or the
 * range is set, and the selection is not there, the latest selectable marked day there is selected
 * (isClick false). Months are 1-12 in this API.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /** A tapped day lies outside the range. */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-12. */
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        /** True refuses the day: it is drawn disabled and cannot be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        /** A refused day was tapped. */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    final int itemHeight;
    private final MonthViewPager monthViewPager;
    private final WeekViewPager weekViewPager;
    private Class<? extends BaseView> monthViewClass = ProgressMonthView.class;
    private Class<? extends BaseView> weekViewClass = ProgressWeekView.class;
    private Calendar minDate;
    private Calendar maxDate;
    @Nullable
    Calendar selected;
    /** The selection saved with the view's state, taken by the first setRange after a rebuild. */
    @Nullable
    private Calendar restored;
    private Map<String, Calendar> schemes = Collections.emptyMap();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;
    /** Set while setRange moves the pagers, so a page change there selects nothing on its own. */
    private boolean settingRange;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        itemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_cv_item_height,
                getResources().getDimensionPixelSize(R.dimen.cv_item_height));
        boolean weekMode = a.getInt(R.styleable.CalendarView_cv_show_mode, 0) == 1;
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.cv_layout_calendar_view, this, true);
        monthViewPager = findViewById(R.id.vp_month);
        weekViewPager = findViewById(R.id.vp_week);
        minDate = Calendar.of(java.util.Calendar.getInstance());
        maxDate = minDate;
        monthViewPager.setup(this);
        weekViewPager.setup(this);
        monthViewPager.setVisibility(weekMode ? GONE : VISIBLE);
        weekViewPager.setVisibility(weekMode ? VISIBLE : GONE);
    }

    public MonthViewPager getMonthViewPager() {
        return monthViewPager;
    }

    public void setMonthView(Class<? extends BaseView> cls) {
        monthViewClass = cls;
        refreshPages();
    }

    public void setWeekView(Class<? extends BaseView> cls) {
        weekViewClass = cls;
        refreshPages();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
        invalidateDays();
    }

    /** Replaces the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = new HashMap<>(schemeDates);
        invalidateDays();
    }

    /**
     * Limits the calendar to the days from min to max (times of day ignored). A selection that is no
     * longer a selectable marked day is dropped; with none left the day restored with the view's
     * state, else the latest selectable marked day is selected, else the month of max is shown.
     */
    public void setRange(java.util.Calendar min, java.util.Calendar max) {
        minDate = Calendar.of(min);
        maxDate = Calendar.of(max);
        settingRange = true;
        try {
            refreshPages();
            if (selected != null && !isMarked(selected)) selected = null;
            if (selected == null) {
                Calendar latest = null;
                for (Calendar day : schemes.values()) {
                    if (isMarked(day) && (latest == null || day.compareTo(latest) > 0)) latest = day;
                }
                if (restored != null && isMarked(restored)) latest = schemeOf(restored);
                restored = null;
                if (latest != null) {
                    select(latest, false);
                    return;
                }
            }
            showPagesOf(selected != null ? selected : maxDate);
        } finally {
            settingRange = false;
        }
    }

    // ---- used by the pagers and the day views ----

    int monthCount() {
        return monthIndex(maxDate) + 1;
    }

    private int monthIndex(Calendar day) {
        return (day.getYear() - minDate.getYear()) * 12 + day.getMonth() - minDate.getMonth();
    }

    /** The first day of the month at the given page. */
    Calendar monthAt(int position) {
        int months = minDate.getMonth() - 1 + position;
        return new Calendar(minDate.getYear() + months / 12, months % 12 + 1, 1);
    }

    /** The 42 days of a month page, from the Sunday on or before the first of the month. */
    List<Calendar> monthDays(Calendar first) {
        java.util.Calendar cal = first.toJavaCalendar();
        cal.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cal.get(java.util.Calendar.DAY_OF_WEEK));
        return daysFrom(cal, 42);
    }

    int weekCount() {
        return weekIndex(maxDate) + 1;
    }

    private java.util.Calendar weekStart(Calendar day) {
        java.util.Calendar cal = day.toJavaCalendar();
        cal.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cal.get(java.util.Calendar.DAY_OF_WEEK));
        return cal;
    }

    private int weekIndex(Calendar day) {
        long days = Math.round((weekStart(day).getTimeInMillis() - weekStart(minDate).getTimeInMillis()) / 86_400_000.0);
        return (int) (days / 7);
    }

    List<Calendar> weekDays(int position) {
        java.util.Calendar cal = weekStart(minDate);
        cal.add(java.util.Calendar.DAY_OF_MONTH, position * 7);
        return daysFrom(cal, 7);
    }

    private static List<Calendar> daysFrom(java.util.Calendar cal, int count) {
        List<Calendar> days = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            days.add(Calendar.of(cal));
            cal.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    BaseView newDayView(boolean week) {
        try {
            return (week ? weekViewClass : monthViewClass).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A calendar page view needs a public (Context) constructor", e);
        }
    }

    /** The marked calendar of the day, or null. */
    @Nullable
    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    private boolean isInRange(Calendar day) {
        return day.compareTo(minDate) >= 0 && day.compareTo(maxDate) <= 0;
    }

    boolean isSelectable(Calendar day) {
        return isInRange(day) && (interceptListener == null || !interceptListener.onCalendarIntercept(day));
    }

    private boolean isMarked(Calendar day) {
        return schemes.containsKey(day.toString()) && isSelectable(day);
    }

    void onDayClick(Calendar day) {
        if (!isInRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
        } else if (!isSelectable(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
        } else {
            Calendar scheme = schemeOf(day);
            select(scheme != null ? scheme : day, true);
        }
    }

    void onMonthShown(int position) {
        Calendar first = monthAt(position);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(first.getYear(), first.getMonth());
        if (settingRange || (selected != null && selected.getYear() == first.getYear()
                && selected.getMonth() == first.getMonth())) return;
        selectLatestMarked(monthDays(first), first.getMonth());
    }

    void onWeekShown(int position) {
        List<Calendar> days = weekDays(position);
        if (settingRange || (selected != null && days.contains(selected))) return;
        selectLatestMarked(days, 0);
    }

    /** Selects the latest selectable marked day among days (of the given month unless it is 0). */
    private void selectLatestMarked(List<Calendar> days, int month) {
        for (int i = days.size() - 1; i >= 0; i--) {
            Calendar day = days.get(i);
            if ((month == 0 || day.getMonth() == month) && isMarked(day)) {
                select(schemeOf(day), false);
                return;
            }
        }
    }

    /** The selection outlives the view, so a rebuilt screen comes back on the day that was selected. */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putSerializable("selected", selected);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        restored = (Calendar) bundle.getSerializable("selected");
        super.onRestoreInstanceState(bundle.getParcelable("super"));
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        showPagesOf(day);
        invalidateDays();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    private void showPagesOf(Calendar day) {
        monthViewPager.setCurrentItem(Math.max(0, Math.min(monthIndex(day), monthCount() - 1)), false);
        weekViewPager.setCurrentItem(Math.max(0, Math.min(weekIndex(day), weekCount() - 1)), false);
    }

    private void refreshPages() {
        monthViewPager.getAdapter().notifyDataSetChanged();
        weekViewPager.getAdapter().notifyDataSetChanged();
    }

    private void invalidateDays() {
        for (ViewGroup pager : new ViewGroup[] {monthViewPager, weekViewPager}) {
            for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).invalidate();
        }
    }
}
