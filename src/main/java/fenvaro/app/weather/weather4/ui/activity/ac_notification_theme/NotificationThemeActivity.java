/*
 * Shows the notification-style settings screen: the base activity's creation runs first, then the
 * content comes from the activity_notification_theme layout, and the toolbar is titled with the
 * notification-style string.
 */
package fenvaro.app.weather.weather4.ui.activity.ac_notification_theme;

import android.os.Bundle;

import fenvaro.lib.weather.wwo.activity.WeatherActivityBase;

import weather.app.core.main.ui.ActivityUtils;

import tools.weather.forecast.R;

public class NotificationThemeActivity extends WeatherActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_theme);
        ActivityUtils.setupToolbar(this, getString(R.string.w04_Settings_NotificationStyle));
    }
}
