package app.res.drawable;

import android.content.SharedPreferences;

import fenvaro.lib.weather.base.WeatherAppBase;

import logging.Logger;

/**
 * Process-wide state shared by the UI component; app must be set before DrawableCache loads
 * anything.
 */
public abstract class UiComponentState {
    public static final Logger logger = new Logger("WeatherUiComponent");
    public static WeatherAppBase app;
    public static volatile SharedPreferences sharedPrefs;
}
