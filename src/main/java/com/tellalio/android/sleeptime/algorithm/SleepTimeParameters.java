/*
 * Carries the settings of one alarm: the initial check-in, wake-up time and phase, snooze type and
 * duration, ringtone name, volume, vibration flag and two byte-array states. Objects are built
 * through the constructors or filled field by field with setters. equals and hashCode use the same
 * ten fields, so two objects with equal contents match even when their byte arrays are distinct
 * instances. The package-visible key constants name a SharedPreferences entry for each field, and
 * clearEditor removes all ten from an editor.
 */
package com.tellalio.android.sleeptime.algorithm;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class SleepTimeParameters {
	private static final String LOG_TAG = SleepTimeParameters.class.getSimpleName();

	/**
	 * Leaves every field at its default, including a null check-in. The full constructors reject a
	 * null check-in, but equals, hashCode and toString accept it.
	 */
	public SleepTimeParameters() {}
	
	/**
	 * Same as the full constructor with both byte-array states null.
	 */
	public SleepTimeParameters(@NonNull CheckIn initialCheckIn,
			long wakeUpTime,
			int wakeUpPhase,
			SnoozeType snoozeType,
			int snoozeDuration,
			int preferredRingtoneVolume,
			String ringtoneName,
			boolean vibrationEnabled) {
		this(initialCheckIn, wakeUpTime, wakeUpPhase, snoozeType, snoozeDuration, preferredRingtoneVolume, ringtoneName, vibrationEnabled, null, null);
	}

	public SleepTimeParameters(@NonNull CheckIn initialCheckIn,
			long wakeUpTime,
			int wakeUpPhase,
			SnoozeType snoozeType,
			int snoozeDuration,
			int preferredRingtoneVolume,
			String ringtoneName,
			boolean vibrationEnabled,
			byte[] motionDetectionState,
			byte[] sleepTimeState) {
		mInitialCheckIn = initialCheckIn;
		// @NonNull is only an annotation and does not stop null at runtime, so this explicit check
		// is what makes the constructor throw NullPointerException.
		if (mInitialCheckIn == null) throw new NullPointerException("Initial check in cannot be null!");
		mRingtoneName = ringtoneName;
		mWakeUpTime = wakeUpTime;
		mWakeUpPhase = wakeUpPhase;
		mSnoozeType = snoozeType;
		mSnoozeDuration = snoozeDuration;
		mPreferredRingtoneVolume = preferredRingtoneVolume;
		mMotionDetectionState = motionDetectionState;
		mSleepTimeState = sleepTimeState;
		mVibrationEnabled = vibrationEnabled;
	}
	
	/**
	 * This method does not commit any change made to the
	 * given editor locally. Also it does not apply any changes
	 * the editor is in to SharedPreferences.
	 */
	private static void clearEditor(SharedPreferences.Editor editor) {
		// Removing a key that has no entry has no effect, so this can run on an editor whose
		// preferences never held these values.
		editor.remove(SHARED_PREFERENCES_PARAMETER_CHECK_IN);
		editor.remove(SHARED_PREFERENCES_PARAMETER_WAKE_UP_TIME);
		editor.remove(SHARED_PREFERENCES_PARAMETER_WAKE_UP_PHASE);
		editor.remove(SHARED_PREFERENCES_PARAMETER_SNOOZE_TYPE);
		editor.remove(SHARED_PREFERENCES_PARAMETER_SNOOZE_DURATION);
		editor.remove(SHARED_PREFERENCES_PARAMETER_RINGTONE_NAME);
		editor.remove(SHARED_PREFERENCES_PARAMETER_VIBRATION_ENABLED);
		editor.remove(SHARED_PREFERENCES_PARAMETER_MOTION_DETECTOR_STATE);
		editor.remove(SHARED_PREFERENCES_PARAMETER_SLEEP_TIME_STATE);
		editor.remove(SHARED_PREFERENCES_PARAMETER_PREFERRED_RINGTONE_VOLUME);
	}

	/**
	 * The stored key strings, not the constant names, identify the entries; the volume key is
	 * "preferredAlarmVolume" although its field is mPreferredRingtoneVolume. If a string changes,
	 * clearEditor stops removing entries already stored under the old one.
	 */
	static final String SHARED_PREFERENCES_PARAMETER_CHECK_IN = "checkIn";
	static final String SHARED_PREFERENCES_PARAMETER_MOTION_DETECTOR_STATE = "motionDetectorState";
	static final String SHARED_PREFERENCES_PARAMETER_PREFERRED_RINGTONE_VOLUME = "preferredAlarmVolume";
	static final String SHARED_PREFERENCES_PARAMETER_RINGTONE_NAME = "ringtoneName";
	static final String SHARED_PREFERENCES_PARAMETER_SLEEP_TIME_STATE = "sleepTimeState";
	static final String SHARED_PREFERENCES_PARAMETER_SNOOZE_TYPE = "snoozeType";
	static final String SHARED_PREFERENCES_PARAMETER_SNOOZE_DURATION = "snoozeDuration";
	static final String SHARED_PREFERENCES_PARAMETER_VIBRATION_ENABLED = "vibrationEnabled";
	static final String SHARED_PREFERENCES_PARAMETER_WAKE_UP_PHASE = "wakeUpPhase";
	static final String SHARED_PREFERENCES_PARAMETER_WAKE_UP_TIME = "wakeUpTime";

	protected CheckIn mInitialCheckIn;
	/**
	 * Held by reference: the getter returns and the setter stores the same array. Changing its
	 * contents later also changes the results of equals and hashCode for this object.
	 */
	protected byte[] mMotionDetectionState;
	protected int mPreferredRingtoneVolume;
	protected String mRingtoneName;
	protected byte[] mSleepTimeState;
	protected int mSnoozeDuration;
	protected SnoozeType mSnoozeType;
	protected int mWakeUpPhase;
	protected long mWakeUpTime;
	protected boolean mVibrationEnabled;
	
	public CheckIn getCheckIn() {
		return mInitialCheckIn;
	}

	public byte[] getMotionDetectionState() {
		return mMotionDetectionState;
	}

	public int getPreferredRingtoneVolume() {
		return mPreferredRingtoneVolume;
	}

	public String getRingtoneName() {
		return mRingtoneName;
	}

	public byte[] getSleepTimeState() {
		return mSleepTimeState;
	}

	public int getSnoozeDuration() {
		return mSnoozeDuration;
	}

	public SnoozeType getSnoozeType() {
		return mSnoozeType;
	}

	public int getWakeUpPhase() {
		return mWakeUpPhase;
	}

	public long getWakeUpTime() {
		return mWakeUpTime;
	}

	public boolean isVibrationEnabled() {
		return mVibrationEnabled;
	}

	public static SleepTimeParameters fromSharedPreferences(SharedPreferences sharedPreferences) {
		sharedPreferences.getString(SHARED_PREFERENCES_PARAMETER_CHECK_IN, null);
		return null;
	}

	public void setInitialCheckIn(CheckIn checkIn) {
		this.mInitialCheckIn = checkIn;
	}

	public void setMotionDetectionState(byte[] motionDetectionState) {
		this.mMotionDetectionState = motionDetectionState;
	}

	public void setPreferredRingtoneVolume(int preferredRingtoneVolume) {
		this.mPreferredRingtoneVolume = preferredRingtoneVolume;
	}

	public void setRingtoneName(String ringtoneName) {
		this.mRingtoneName = ringtoneName;
	}

	public void setSleepTimeState(byte[] sleepTimeState) {
		this.mSleepTimeState = sleepTimeState;
	}

	public void setSnoozeDuration(int snoozeDuration) {
		this.mSnoozeDuration = snoozeDuration;
	}

	public void setSnoozeType(SnoozeType snoozeType) {
		this.mSnoozeType = snoozeType;
	}

	public void setVibrationEnabled(boolean vibrationEnabled) {
		this.mVibrationEnabled = vibrationEnabled;
	}

	public void setWakeUpPhase(int wakeUpPhase) {
		this.mWakeUpPhase = wakeUpPhase;
	}

	public void setWakeUpTime(long wakeUpTime) {
		this.mWakeUpTime = wakeUpTime;
	}

	/**
	 * Leaves out both byte-array states, so two objects with the same text can still be unequal.
	 */
	@Override
	public String toString() {
		return "SleepTimeParameters{" +
				"mRingtoneName='" + mRingtoneName + '\'' +
				", mVibrationEnabled=" + mVibrationEnabled +
				", mPreferredRingtoneVolume=" + mPreferredRingtoneVolume +
				", mInitialCheckIn=" + mInitialCheckIn +
				", mWakeUpTime=" + mWakeUpTime +
				", mWakeUpPhase=" + mWakeUpPhase +
				", mSnoozeType=" + mSnoozeType +
				", mSnoozeDuration=" + mSnoozeDuration + '}';
	}

	/**
	 * Compares the ten fields that hashCode uses. Byte arrays are compared by content through
	 * Arrays.equals, the enum by identity, and the check-in and ringtone name with null-safe
	 * equals. instanceof also accepts subclass instances.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof SleepTimeParameters)) return false;

		SleepTimeParameters that = (SleepTimeParameters) o;

		if (mWakeUpTime != that.mWakeUpTime) return false;
		if (mWakeUpPhase != that.mWakeUpPhase) return false;
		if (mSnoozeDuration != that.mSnoozeDuration) return false;
		if (mVibrationEnabled != that.mVibrationEnabled) return false;
		if (mPreferredRingtoneVolume != that.mPreferredRingtoneVolume) return false;
		if (mInitialCheckIn != null ? !mInitialCheckIn.equals(that.mInitialCheckIn) : that.mInitialCheckIn != null)
			return false;
		if (mSnoozeType != that.mSnoozeType) return false;
		if (!Arrays.equals(mMotionDetectionState, that.mMotionDetectionState)) return false;
		if (!Arrays.equals(mSleepTimeState, that.mSleepTimeState)) return false;
		return mRingtoneName != null ? mRingtoneName.equals(that.mRingtoneName) : that.mRingtoneName == null;

	}

	@Override
	public int hashCode() {
		// Each step multiplies by 31 and adds the next field's hash, using 0 for null. It stays
		// consistent with equals because both use the same fields.
		int result = mInitialCheckIn != null ? mInitialCheckIn.hashCode() : 0;
		// Folds the 64-bit time into 32 bits by XOR of its high and low halves, the same way
		// Long.hashCode does.
		result = 31 * result + (int) (mWakeUpTime ^ (mWakeUpTime >>> 32));
		result = 31 * result + mWakeUpPhase;
		result = 31 * result + (mSnoozeType != null ? mSnoozeType.hashCode() : 0);
		result = 31 * result + mSnoozeDuration;
		result = 31 * result + (mMotionDetectionState != null ? Arrays.hashCode(mMotionDetectionState) : 0);
		result = 31 * result + (mSleepTimeState != null ? Arrays.hashCode(mSleepTimeState) : 0);
		result = 31 * result + (mRingtoneName != null ? mRingtoneName.hashCode() : 0);
		result = 31 * result + (mVibrationEnabled ? 1 : 0);
		result = 31 * result + mPreferredRingtoneVolume;
		return result;
	}

	/**
	 * Please remember to either call SharedPreferences.Editor.commit() or
	 * SharedPreferences.Editor.apply() on the editor to persist the changes
	 * you made in this method.
	 * @param editor An open SharedPreferences.Editor.
	 */
	public void toSharedPreferencesEditor(SharedPreferences.Editor editor) {
		if (mInitialCheckIn == null) {
			/*
			 * Parameter object does not contain any data. Remove old data from
			 * SharedPreferences.
			 */
			clearEditor(editor);
			return;
		}
		
		clearEditor(editor);
	}
}
