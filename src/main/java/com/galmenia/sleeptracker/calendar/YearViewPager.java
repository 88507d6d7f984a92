package com.galmenia.sleeptracker.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The calendar layout's year-selection layer (selectLayout). It stays hidden: nothing in the app
 * opens a year selection, so it holds no pages.
 */
public class YearViewPager extends ViewPager {
    public YearViewPager(Context context) {
        this(context, null);
    }

    public YearViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
