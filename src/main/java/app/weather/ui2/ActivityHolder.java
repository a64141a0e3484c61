package app.weather.ui2;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Holds an activity reference.
 */
public final class ActivityHolder {
    public final WeatherActivityBase activity;

    public ActivityHolder(WeatherActivityBase activity) {
        this.activity = activity;
    }
}
