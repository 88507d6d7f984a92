// Stand-in for the made-up in-app update package `update`: the component that provides one manager. The Play
// Store service is not here, so the manager runs on the served app-update library's own FakeAppUpdateManager.
package update;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.function.Supplier;

public final class AppUpdateManagerImpl {
    public final Supplier<AppUpdateManager> managerProvider;

    public AppUpdateManagerImpl(AppUpdateManagerConfig config) {
        AppUpdateManager manager = new AppUpdateManager(new FakeAppUpdateManager(config.context));
        managerProvider = () -> manager;
    }
}
