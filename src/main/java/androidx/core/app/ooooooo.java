/*
 * Runnable whose index picks one of three actions: an activity helper, a multi-instance
 * invalidation client helper, or a one-time proxy notification setup for messaging. The setup
 * first checks a flag in shared preferences, then works out from the app's manifest metadata
 * whether notification delegation is enabled. On API level 29 or newer it runs a proxy
 * notification initializer with that setting and a task completion source; on older levels it only
 * creates an already finished task.
 */
package androidx.core.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import androidx.room.MultiInstanceInvalidationClient;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import notifications.ProxyNotificationInitializer;

public final class ooooooo implements Runnable {
    public final Object OOOOooo;
    public final int oOOOooo;

    public ooooooo(int i, Object obj) {
        this.oOOOooo = i;
        this.OOOOooo = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.oOOOooo) {
            case 0:
                ActivityCompat.ooooooo((Activity) this.OOOOooo);
                return;
            case 1:
                MultiInstanceInvalidationClient.Ooooooo((MultiInstanceInvalidationClient) this.OOOOooo);
                return;
            default:
                // The messaging instance's stored context drives both the preference check and the
                // metadata lookup.
                Context context = ((FirebaseMessaging) this.OOOOooo).OOooooo;
                // The application context is preferred for the preferences lookup, falling back to
                // the stored context when it is null.
                Context applicationContext = context.getApplicationContext();
                // Only runs once, until the proxy notification setup has been recorded.
                if (!(applicationContext == null ? context : applicationContext)
                        .getSharedPreferences("com.google.firebase.messaging", 0)
                        .getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true whenever the package manager, the app info or
                    // the metadata key is missing, or the package lookup fails; only an explicit
                    // manifest entry can set it to false.
                    boolean delegationEnabled;
                    try {
                        Context appContext = context.getApplicationContext();
                        PackageManager packageManager = appContext.getPackageManager();
                        if (packageManager != null) {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 128);
                            if (applicationInfo != null) {
                                BaseBundle metaData = applicationInfo.metaData;
                                if (metaData != null
                                        && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                } else {
                                    delegationEnabled = true;
                                }
                            } else {
                                delegationEnabled = true;
                            }
                        } else {
                            delegationEnabled = true;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        delegationEnabled = true;
                    }
                    if (Build.VERSION.SDK_INT < 29) {
                        Tasks.forResult(null);
                    } else {
                        // The initializer runs synchronously on this thread, and the task from the
                        // source is not awaited here.
                        TaskCompletionSource source = new TaskCompletionSource<>();
                        new ProxyNotificationInitializer(context, delegationEnabled, source).run();
                        source.getTask();
                    }
                }
                return;
        }
    }
}
