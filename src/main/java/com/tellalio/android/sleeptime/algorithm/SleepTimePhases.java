/*
 * Holds the result of countSleepTimePhases: durations for the awake, light, deep and rem bands,
 * the efficiency percentage, and the time before the first sample below the light threshold.
 * Values are set once through the six-argument constructor or one at a time through setters, with
 * no range checks.
 */
package com.tellalio.android.sleeptime.algorithm;

public class SleepTimePhases {
    private long mAwakeDuration;
    private long mRemDuration;
    private long mDeepDuration;
    private double mEfficiency;
    private long mLightDuration;
    private long mSleepAfter;

    /**
     * The argument order puts efficiency between deep and light. countSleepTimePhases passes its
     * values in exactly this order, so reordering the parameters means changing that call too.
     */
    public SleepTimePhases(long awakeDuration,
                           long remDuration,
                           long deepDuration,
                           double efficiency,
                           long lightDuration,
                           long sleepAfter) {
        mAwakeDuration = awakeDuration;
        mRemDuration = remDuration;
        mDeepDuration = deepDuration;
        mEfficiency = efficiency;
        mLightDuration = lightDuration;
        mSleepAfter = sleepAfter;
    }

    /**
     * Leaves all values at 0.
     */
    public SleepTimePhases() {
    }

    public long getAwakeDuration() {
        return mAwakeDuration;
    }

    public long getDeepDuration() {
        return mDeepDuration;
    }

    public double getEfficiency() {
        return mEfficiency;
    }

    public long getLightDuration() {
        return mLightDuration;
    }

    public long getRemDuration() {
        return mRemDuration;
    }

    public long getSleepAfter() {
        return mSleepAfter;
    }

    public long getSleepDuration() {
        return (mDeepDuration + mLightDuration + mAwakeDuration) * 1000;
    }

    public void setAwakeDuration(long awakeDuration) {
        this.mAwakeDuration = awakeDuration;
    }

    public void setDeepDuration(long deepDuration) {
        this.mDeepDuration = deepDuration;
    }

    public void setEfficiency(double efficiency) {
        this.mEfficiency = efficiency;
    }

    public void setLightDuration(long lightDuration) {
        this.mLightDuration = lightDuration;
    }

    public void setRemDuration(long remDuration) {
        this.mRemDuration = remDuration;
    }

    public void setSleepAfter(long sleepAfter) {
        this.mSleepAfter = sleepAfter;
    }

    /**
     * Puts one label per line and leaves out sleepAfter.
     */
    @Override
    public String toString() {
        return "awake:" + mAwakeDuration +
                "\n" +
                "rem:" + mRemDuration +
                "\n" +
                "deep:" + mDeepDuration +
                "\n" +
                "efficiency:" + mEfficiency +
                "\n" +
                "lightDuration:" + mLightDuration;
    }
}
