// Stand-in for the made-up in-app update package `update`: the update info, read from the served AppUpdateInfo.
package update;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class AppUpdateResult {
    public final AppUpdateInfo info;

    public AppUpdateResult(AppUpdateInfo info) {
        this.info = info;
    }

    public int updateAvailability() {
        return info.updateAvailability();
    }

    public Integer clientVersionStalenessDays() {
        return info.clientVersionStalenessDays();
    }

    public int installStatus() {
        return info.installStatus();
    }
}
