package campaign;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** The house campaign's helpers: whether its view may show, and opening the promoted app's store page. */
public final class CampaignHelper {
    private CampaignHelper() {
    }

    /** The campaign shows only in an activity that is still alive. */
    public static boolean canShow(Activity activity) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Opens the store page of the package id in the store app, else in the browser; className (the
     * campaign's source) goes along as the install referrer.
     */
    public static void openStore(Activity activity, String id, String className) {
        String query = "details?id=" + id + "&referrer=utm_source%3D" + Uri.encode(className);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/" + query)));
        }
    }
}
