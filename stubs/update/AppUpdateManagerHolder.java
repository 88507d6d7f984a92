// Stand-in for the made-up in-app update package `update`: the process-wide manager component.
package update;

public final class AppUpdateManagerHolder {
    public static AppUpdateManagerImpl instance;

    private AppUpdateManagerHolder() {}
}
