/*
 * Builds an Intent for MainActivity with the caller's flags and start source. setCityId can add
 * the city afterwards, and users take the result from intent.
 */
package androidx.appcompat.app;

import android.content.ComponentName;
import android.content.Intent;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;

/**
 * Builds the intent that opens the main screen from a notification (the app's own helper, no
 * library class): it carries "startBy" with the notification's source and, once set, "cityId".
 */
public final class NotificationIntentBuilder {
    /**
     * Typed as Object, so users cast it back to Intent, as setCityId does.
     */
    public final Object intent;

    public NotificationIntentBuilder(String startBy, int flags) {
        Intent intent;
        // Without a live application instance the component is named by package and class.
        if (WeatherAppBase.instance != null) {
            intent = new Intent(WeatherAppBase.instance, MainActivity.class);
        } else {
            intent = new Intent();
            // Names the component by a fixed package string, so this branch reaches MainActivity
            // only when the app is installed under that package.
            intent.setComponent(new ComponentName("tools.weather.forecast", MainActivity.class.getName()));
        }
        intent.addFlags(flags);
        intent.putExtra("startBy", startBy);
        this.intent = intent;
    }

    public final void setCityId(int cityId) {
        ((Intent) intent).putExtra("cityId", cityId);
    }
}
