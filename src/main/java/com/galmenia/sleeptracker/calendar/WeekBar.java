package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

import java.text.DateFormatSymbols;

/**
 * The row of weekday names above the calendar (layout cv_week_bar), Sunday first like the pages,
 * in the device's language.
 */
public class WeekBar extends LinearLayout {
    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar, this, true);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < getChildCount() && i + 1 < names.length; i++) {
            ((TextView) getChildAt(i)).setText(names[i + 1]);
        }
    }
}
