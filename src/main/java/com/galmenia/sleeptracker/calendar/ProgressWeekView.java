package com.galmenia.sleeptracker.calendar;

import android.content.Context;

/**
 * Week page of the calendar: the same progress rings as the month page, in one row of seven days.
 */
public class ProgressWeekView extends ProgressMonthView {
    public ProgressWeekView(Context context) {
        super(context);
    }
}
