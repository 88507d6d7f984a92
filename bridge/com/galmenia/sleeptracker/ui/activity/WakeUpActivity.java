// TEMPORARY (branch night only): lets the monitor service and AlarmReceiver compile until the lead's UI work
// brings the real WakeUpActivity in. Drop the bridge/ folder (and its two lines in app/pom.xml) when merging.
package com.galmenia.sleeptracker.ui.activity;

public class WakeUpActivity extends android.app.Activity {
}
