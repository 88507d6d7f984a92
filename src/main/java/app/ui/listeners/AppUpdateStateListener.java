/*
 * Forwards each value it receives, cast to an InstallState, to MainActivity's update-state check
 * for the stored activity.
 */
package app.ui.listeners;

import app.update.ValueListener;

import com.galmenia.sleeptracker.ui.activity.MainActivity;
import com.google.android.play.core.install.InstallState;

public final class AppUpdateStateListener implements ValueListener {
    public final MainActivity activity;

    public AppUpdateStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValue(Object obj) {
        InstallState installState = (InstallState) obj;
        MainActivity.checkUpdateInstallState(activity, installState);
    }
}
