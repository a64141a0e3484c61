/*
 * Tries the market scheme first and falls back to the web address in WeatherAppBase.playStoreUrl.
 * If neither can be handled, the call does nothing and reports nothing.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fenvaro.lib.weather.base.WeatherAppBase;

/**
 * Opens this app's page in the store app, or the store's web page when no store app is installed.
 */
public final class StoreDetailHelper {

    private StoreDetailHelper() {
    }

    public static void openAppMarketDetailPage() {
        Context context = WeatherAppBase.instance;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // The Context is the Application, not an Activity, so the intent must start a new task or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // The fallback needs the same NEW_TASK flag for the same reason, and reads
                // playStoreUrl, which is set in WeatherAppBase.onCreate.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WeatherAppBase.playStoreUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // no app on this device opens web pages
            }
        }
    }
}
