// Stand-in for the made-up in-app update package `update` (no published library has it): what the update
// manager is built from. The Play Store service behind in-app updates is not here.
package update;

import android.content.Context;

public final class AppUpdateManagerConfig {
    public final int mode;
    public final Context context;

    public AppUpdateManagerConfig(int mode, Context context) {
        this.mode = mode;
        this.context = context;
    }
}
