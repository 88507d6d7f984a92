/*
 * Returns the package that owns a bundled string resource, which can differ from the application's
 * package name. If that resource cannot be found, it falls back to context.getPackageName().
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import app.deepsleep.sleep.sleeptrakcer.sleeprecorder.sleepsound.whitenoise.android.R;

public final class PackageNameResolver {
   public static String resolvePackageName(Context context) {
      try {
         String resourcePackageName = context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue);
         return resourcePackageName;
      } catch (Resources.NotFoundException e) {
         String packageName = context.getPackageName();
         return packageName;
      }
   }
}
