/*
 * Java-side declarations for a native sleep-time algorithm. Samples of three float axes plus a
 * double are added through addSample. Sleep-time and motion-detector state can each be saved and
 * restored as byte arrays through paired get and set calls.
 */
package com.tellalio.android.sleeptime.algorithm;

public class AlgorithmInterface {

    static {
        // Runs once at class initialisation, before any native method here can be called.
        SleepAlgorithm.INSTANCE.load();
    }

    /**
     * Each flag is a distinct bit, so flags can be combined with OR and tested with AND, e.g.
     * 0x01|0x04 = 0x05.
     */
    public static final int FLAG_MOTION_NONE = 0x00;
    public static final int FLAG_MOTION_FACE_DOWN = 0x01;
    public static final int FLAG_MOTION_FACE_UP = 0x02;
    public static final int FLAG_MOTION_WAKE = 0x04;
    public static final int FLAG_MOTION_SNOOZE = 0x08;
    public static final int FLAG_MOTION_ERROR = 0x80;

    /**
     * Add a new sample to the sleep time algorithm
     */
    public native int addSample(float ax, float ay, float az, double posx);
    public native byte[] getSleepTimeState();
    public native void setSleepTimeState(byte[] state);
    public native byte[] getMotionDetectorState();
    public native void setMotionDetectorState(byte[] state);
    public native void init();
    public native void setTepoch(final int tepoch);

    @Deprecated
    public native float[][] getData();

    public native SleepTimeDataPoint[] getDataPoints();
}
