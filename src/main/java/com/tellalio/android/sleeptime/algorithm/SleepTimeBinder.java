/*
 * Tracks one alarm session: a lifecycle State whose changes go through the transition check in
 * setState, the wake-up time and phase, the snooze type, duration and count, and the audio player
 * state and device orientation. Plain setters write their field directly. setState,
 * increaseSnoozeCount, setAudioPlayerState and setDeviceOrientation update their field and then
 * call a private dispatch method. isSnoozeEnabled and isSnoozing derive their answers from the
 * shared snooze fields.
 */
package com.tellalio.android.sleeptime.algorithm;

import java.util.Objects;

public class SleepTimeBinder {
    private static final String	LOG_TAG = SleepTimeBinder.class.getSimpleName();
    private CheckIn mCheckIn;
    private SleepTimeHandler mHandler;
    private State	mState;
    private long mEffectiveWakeUpTime;
    private long mWakeUpTime;
    private int mWakeUpPhase;
    private SnoozeType	mSnoozeType;
    private int mSnoozeDuration;
    private int mSnoozeCount;
    private int mAudioPlayerState;
    private int mDeviceOrientation;
    
    /**
     * Starts IDLE. mSnoozeDuration is not set here and keeps Java's default of 0, and the type
     * starts null, so isSnoozeEnabled is false until setSnoozeTypeAndDuration gives a type and a
     * positive duration.
     */
    public SleepTimeBinder() {
        mState = State.IDLE;
    	mEffectiveWakeUpTime = 0;
    	mWakeUpTime = 0;
    	mWakeUpPhase = 0;
    	mSnoozeType = null;
    	mSnoozeCount = 0;
    	mAudioPlayerState = 0;
    	mDeviceOrientation = 0;
    }
    
    private void dispatchCallOnAudioPlayerStateChangedListeners(int newState) {
    }
    
    private void dispatchCallOnDeviceOrientationChangedListeners(int newOrientation) {
    }

    private void dispatchCallOnSnoozeRequestedListeners(SnoozeType snoozeType, int snoozeCount) {
    }

    private void dispatchCallOnStateChangedListeners(State oldState) {
    }

    public int getAudioPlayerState() {
        return mAudioPlayerState;
    }

    public int getDeviceOrientation() {
        return mDeviceOrientation;
    }

    public long getEffectiveWakeUpTime() {
        return mEffectiveWakeUpTime;
    }

    public int getSnoozeCount() {
        return mSnoozeCount;
    }

    public int getSnoozeDuration() {
        return mSnoozeDuration;
    }

    public SnoozeType getSnoozeType() {
        return mSnoozeType;
    }

    /**
     * Uses the enum constant's name, such as "AUTOMATIC", not SnoozeType's string value such as
     * "Auto". Returns null when no type is set.
     */
    public String getSnoozeTypeName() {
        return mSnoozeType != null? mSnoozeType.name() : null;
    }

    public int getWakeUpPhase() {
        return mWakeUpPhase;
    }

    public long getWakeUpTime() {
        return mWakeUpTime;
    }
    
    /**
     * Listeners receive the count after the increment, so the first snooze reports 1.
     * setSnoozeCount changes the count without this notification.
     */
    public void increaseSnoozeCount() {
    	SnoozeType snoozeType = mSnoozeType;
    	++mSnoozeCount;
    	dispatchCallOnSnoozeRequestedListeners(snoozeType, mSnoozeCount);
    }
    
    /**
     * With no type, snoozing is off. AUTOMATIC shortens the allowed duration by 2 for each snooze
     * already taken: duration 5 with count 2 gives 1 and stays enabled, while count 3 gives -1 and
     * disables it. MANUAL and UNKNOWN only need a positive duration.
     */
    public boolean isSnoozeEnabled() {
    	if (mSnoozeType == null) return false;
    	int snoozeDuration = mSnoozeDuration;
    	if (mSnoozeType == SnoozeType.AUTOMATIC) {
    		snoozeDuration -= 2 * mSnoozeCount;
    	}
    	return snoozeDuration > 0;
    }
    
    /**
     * True once at least one snooze has been counted. Only setSnoozeCount(0) brings it back to
     * false.
     */
    public boolean isSnoozing() {return mSnoozeCount > 0;}
    
    public void pauseAudioPlayer() {}
    
    public void resumeAudioPlayer() {}

    public void setAudioPlayerState(int newState) {
        mAudioPlayerState = newState;
        dispatchCallOnAudioPlayerStateChangedListeners(newState);
    }

    public void setCheckIn(CheckIn checkIn) {
        this.mCheckIn = checkIn;
    }

    public void setDeviceOrientation(int deviceOrientation) {
    	mDeviceOrientation = deviceOrientation;
    	dispatchCallOnDeviceOrientationChangedListeners(deviceOrientation);
    }

    public void setEffectiveWakeUpTime(long effectiveWakeUpTime) {
        this.mEffectiveWakeUpTime = effectiveWakeUpTime;
    }

    public void setHandler(SleepTimeHandler handler) {
        this.mHandler = handler;
    }

    public void setSnoozeCount(int snoozeCount) {
        this.mSnoozeCount = snoozeCount;
    }

    public void setSnoozeTypeAndDuration(SnoozeType snoozeType, int snoozeDuration) {
        mSnoozeType = snoozeType;
        mSnoozeDuration = snoozeDuration;
    }

    /**
     * Returns whether the move is accepted, and only then stores it and notifies with the previous
     * state. Because each case falls into the next, the accepted targets add up: from IDLE,
     * LAUNCHING and LAUNCHED every state is accepted, and from STOPPING every state but STOPPING
     * is, so STOPPING to STOPPING is the only rejected move. A null newState throws
     * NullPointerException at the first switch on it, whatever the current state.
     */
    public boolean setState(State newState) {
        boolean acceptable = false;
        // Captured before mState changes so that the listeners are told the state being left.
        final State oldState = mState;
        /* the cases fall through, each one adding the targets it accepts */
        switch (mState) {
        case IDLE:
            switch (newState) {
            case IDLE:
            case LAUNCHING:
                acceptable = true;
                break;
            default:
                break;
            }
            /* no break */
        case LAUNCHING:
            switch (newState) {
            case LAUNCHED:
            case STOPPING:
                acceptable = true;
                break;
            default:
                break;
            }
            /* no break */
        case LAUNCHED:
            if (newState == State.STOPPING) {
                acceptable = true;
            }
            /* no break */
        case STOPPING:
            switch (newState) {
            case IDLE:
            case LAUNCHING:
            case LAUNCHED:
                acceptable = true;
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
        if (acceptable) {
            /* don't assign mState before acceptable has been evaluated */
            mState = newState;
            dispatchCallOnStateChangedListeners(oldState);
        } else {
            oldState.toString();
            Objects.toString(newState);
        }
        return acceptable;
    }

    public void setWakeUpTimeAndPhase(long wakeUpTime, int wakeUpPhase) {
        mWakeUpTime = wakeUpTime;
        mWakeUpPhase = wakeUpPhase;
    }
}
