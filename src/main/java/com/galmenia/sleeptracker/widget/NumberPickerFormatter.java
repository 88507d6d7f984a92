/*
 * Formats each picker integer through one pattern in the default locale, read on every call, so
 * pattern "%02d" turns 5 into "05".
 */
package com.galmenia.sleeptracker.widget;

import java.util.Locale;

public final class NumberPickerFormatter implements NumberPicker.Formatter {
    public final String pattern;

    public NumberPickerFormatter(String pattern) {
        this.pattern = pattern;
    }

    @Override
    public final String format(int i) {
        Locale locale = Locale.getDefault();
        Object[] args = new Object[1];
        args[0] = i;
        return String.format(locale, pattern, args);
    }
}
