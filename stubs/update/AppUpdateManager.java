// Stand-in for the made-up in-app update package `update`: the manager the main screen calls, handing on to a
// served com.google.android.play.core.appupdate.AppUpdateManager (here the library's FakeAppUpdateManager).
package update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import task.AppUpdateInfoTask;

public final class AppUpdateManager {
    public final com.google.android.play.core.appupdate.AppUpdateManager delegate;

    public AppUpdateManager(com.google.android.play.core.appupdate.AppUpdateManager delegate) {
        this.delegate = delegate;
    }

    public AppUpdateInfoTask getAppUpdateInfo() {
        return new AppUpdateInfoTask(delegate.getAppUpdateInfo());
    }

    /** Registers the install-state listener. */
    public void ooooooo(InstallStateUpdatedListener listener) {
        delegate.registerListener(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateResult result, int appUpdateType, Activity activity,
            int requestCode) throws IntentSender.SendIntentException {
        return delegate.startUpdateFlowForResult(result.info, appUpdateType, activity, requestCode);
    }

    public void completeUpdate() {
        delegate.completeUpdate();
    }
}
