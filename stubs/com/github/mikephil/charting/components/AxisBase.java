// Stand-in for MPAndroidChart's AxisBase: an axis's range, its label values (entries) and how it is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps an axis's range, label values and drawing settings: calculate fits the range to the data,
 * then computeEntries spreads the labels over it. In the library, the axis renderer computes the
 * label values rather than the axis itself.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private final ValueFormatter mDefaultFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.US, "%." + mDecimals + "f", value);
        }
    };

    /** The label values, computed from the range and the label count. */
    public float[] mEntries = new float[0];
    public int mEntryCount;
    public int mDecimals;
    protected float mInterval;

    protected int mLabelCount = 6;
    protected int mLabelMax = 25;
    protected boolean mForceLabels = false;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled = false;
    protected boolean mCenterAxisLabels = false;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected int mGridColor = Color.GRAY;
    protected int mAxisLineColor = Color.GRAY;
    protected float mGridLineWidth = Utils.convertDpToPixel(1f);
    protected final List<LimitLine> mLimitLines = new ArrayList<>();

    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    public float mAxisRange = 0f;
    protected float mSpaceMin = 0f;
    protected float mSpaceMax = 0f;

    public ValueFormatter getValueFormatter() {
        return mValueFormatter == null ? mDefaultFormatter : mValueFormatter;
    }
    public void setValueFormatter(ValueFormatter formatter) { mValueFormatter = formatter; }

    /** Back to the default labels: number formatter, text size, colour and typeface. */
    public void resetLabelFormatting() {
        mValueFormatter = null;
        mTextSize = Utils.convertDpToPixel(10f);
        mTextColor = Color.BLACK;
        mTypeface = null;
    }

    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) return "";
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public int getLabelCount() { return mLabelCount; }
    public void setLabelCount(int count) { setLabelCount(count, false); }
    /** force: exactly count labels, evenly spread from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }
    /** The most labels drawn, whatever the label count asks. */
    public int getLabelMax() { return mLabelMax; }
    public void setLabelMax(int max) { mLabelMax = max; }

    public float getGranularity() { return mGranularity; }
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public void setCenterAxisLabels(boolean center) { mCenterAxisLabels = center; }

    public void setDrawGridLines(boolean draw) { mDrawGridLines = draw; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawAxisLine(boolean draw) { mDrawAxisLine = draw; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawLabels(boolean draw) { mDrawLabels = draw; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public float getGridLineWidth() { return mGridLineWidth; }

    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }

    public float getAxisMinimum() { return mAxisMinimum; }
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }
    public boolean isCustomAxisMax() { return mCustomAxisMax; }
    public void setCustomAxisMax(boolean custom) { mCustomAxisMax = custom; }
    /** Lets the data decide both ends of the axis again. */
    public void resetAxisRange() {
        mCustomAxisMin = false;
        mCustomAxisMax = false;
    }
    public float getAxisRange() { return mAxisRange; }
    public void setAxisRange(float range) { mAxisRange = range; }
    public float getSpaceMin() { return mSpaceMin; }
    public void setSpaceMin(float space) { mSpaceMin = space; }

    /** Sets the range from the data's extremes, where no fixed minimum or maximum is set. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (min == max) {
            min -= 1f;
            max += 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /** Computes the label values between the axis minimum and maximum. */
    public void computeEntries() {
        float min = mAxisMinimum, max = mAxisMaximum, range = max - min;
        int count = Math.max(2, Math.min(mLabelCount, mLabelMax));
        if (range <= 0f || Float.isNaN(range) || Float.isInfinite(range)) {
            mEntries = new float[0];
            mEntryCount = 0;
            return;
        }
        if (mForceLabels) {
            mInterval = range / (count - 1);
            mEntries = new float[count];
            for (int i = 0; i < count; i++) mEntries[i] = min + i * mInterval;
        } else {
            // This stub rounds the raw step up to 1, 2, 5 or 10 times a power of ten. For example,
            // a range of 0 to 7 with 6 labels gives a raw step of 1.17, then 2, so the labels are
            // 0, 2, 4 and 6. The library rounds the raw step to one significant digit instead, so
            // its labels can differ.
            mInterval = niceInterval(range / count);
            if (mGranularityEnabled && mInterval < mGranularity) mInterval = mGranularity;
            double first = Math.ceil(min / mInterval) * mInterval;
            if (mCenterAxisLabels) first -= mInterval;
            double last = Math.floor(max / mInterval) * mInterval;
            int n = (int) Math.max(0, Math.min(1000, Math.floor((last - first) / mInterval + 1e-6) + 1));
            mEntries = new float[n];
            for (int i = 0; i < n; i++) mEntries[i] = (float) (first + i * mInterval);
        }
        mEntryCount = mEntries.length;
        mDecimals = mInterval >= 1f ? 0 : (int) Math.ceil(-Math.log10(mInterval));
    }

    /** Where label i is placed: its value, or halfway to the next when the labels are centred. */
    public float getEntryPosition(int index) {
        return mCenterAxisLabels ? mEntries[index] + mInterval / 2f : mEntries[index];
    }

    /** Rounds up to 1, 2 or 5 times a power of ten. */
    private static float niceInterval(float raw) {
        if (raw <= 0f) return 1f;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / magnitude;
        double nice = n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
