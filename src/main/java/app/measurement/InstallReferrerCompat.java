/*
 * Decides whether the installed Play Store is new enough for Install Referrer by reading its
 * package version code through PackageManagerWrapper; lookup failures are logged at info level and
 * answered with false.
 */
package app.measurement;

import wrappers.PackageManagerProvider;
import wrappers.PackageManagerWrapper;

public final class InstallReferrerCompat {
    public final AppContainer config;

    public InstallReferrerCompat(BundleProcessor processor) {
        this.config = processor.appContainer;
    }

    public final boolean isPlayStoreVersionSupported() {
        AppContainer container = this.config;
        int versionCode;
        try {
            PackageManagerWrapper packageManager = PackageManagerProvider.getPackageManager(container.context);
            if (packageManager == null) {
                AppLogger appLogger = container.logger;
                AppContainer.ensureCreated(appLogger);
                appLogger.infoLogger.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Any exception here, including one from a null PackageInfo, is caught below and
            // yields false.
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            AppLogger appLogger = container.logger;
            AppContainer.ensureCreated(appLogger);
            appLogger.infoLogger.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // True for version codes at or above 80837300, for example exactly 80837300, and false for
        // 80837299.
        return versionCode >= 80837300;
    }
}
