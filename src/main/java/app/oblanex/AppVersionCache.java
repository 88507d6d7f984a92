/*
 * Reads this app's version code from the package manager once and caches it for later calls.
 */
package app.oblanex;

import android.content.Context;
import android.content.pm.PackageManager;

import common.TaggedLogger;

public final class AppVersionCache {
    public static final TaggedLogger logger = new TaggedLogger("PackageStateCache");
    public final Context context;
    public int versionCode = -1;
    
    public AppVersionCache(Context context) {
        this.context = context;
    }
    
    /**
     * Synchronized so concurrent first calls do a single lookup; -1 marks "not loaded", so after a
     * NameNotFoundException the method returns -1 and the next call tries again.
     */
    public final synchronized int getVersionCode() {
        if (this.versionCode == -1) {
            try {
                final String packageName = this.context.getPackageName();
                this.versionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            }
            catch (PackageManager.NameNotFoundException ex) {
                logger.log(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return this.versionCode;
    }
}
