/*
 * Works like StoreDetailHelper but with no fallback: one view intent from the Application context,
 * and nothing happens if no app can open it.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;

/**
 * Opens the app's privacy policy (PrivacyPolicyManager.policyUrl, set by the App) in the browser.
 */
public final class WebHelper {

    private WebHelper() {
    }

    public static void openPrivacyPolicy() {
        Context context = WeatherAppBase.instance;
        // policyUrl is read at call time, so the App must have set it before this runs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrivacyPolicyManager.policyUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app on this device opens web pages
        }
    }
}
