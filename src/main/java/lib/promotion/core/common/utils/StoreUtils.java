/*
 * Tries the store app's market address first and falls back to the web page of the same app.
 */
package lib.promotion.core.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store app, or in the browser where no store app is installed.
 */
public final class StoreUtils {

    private StoreUtils() {
    }

    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed because context may be an Application rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app able to open market addresses, startActivity throws, and the web address
            // is tried instead.
            context.startActivity(intent);
        } catch (Exception e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no browser can open it either, the call does nothing.
                context.startActivity(web);
            } catch (Exception ignored) {
            }
        }
    }
}
