/*
 * Names the snooze types by string values, which fromStringValue matches case-insensitively. Null
 * or unmatched text gives UNKNOWN, whose own string value is null.
 */
package com.tellalio.android.sleeptime.algorithm;

public enum SnoozeType {
	UNKNOWN(null),
	AUTOMATIC("Auto"),
	MANUAL("Manual");
	
	private final String mValue;
	
	private SnoozeType(String value) {
		mValue = value;
	}
	
	public final static SnoozeType fromStringValue(String stringValue) {
		if (AUTOMATIC.getStringValue().equalsIgnoreCase(stringValue)) {
			return AUTOMATIC;
		} else
		if (MANUAL.getStringValue().equalsIgnoreCase(stringValue)) {
			return MANUAL;
		} else
			return UNKNOWN;
	}
	
	public String getStringValue() {
		return mValue;
	}
}
