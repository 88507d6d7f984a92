/*
 * Lifecycle states of SleepTimeBinder, whose setState decides which moves between them are
 * accepted.
 */
package com.tellalio.android.sleeptime.algorithm;

public enum State {
    IDLE,
    LAUNCHING,
    LAUNCHED,
    STOPPING
	}
