/*
 * Holds process-wide static state: a TaskRunner, the app object DrawableCache uses as its context,
 * and preferences kept volatile so that writes are visible across threads.
 */
package app.res.drawable;

import android.content.SharedPreferences;

import fenvaro.lib.weather.base.WeatherAppBase;

import fenvaro.lib.weather.ui_helper.utils.TaskRunner;

public abstract class UiComponentState {
    public static final TaskRunner logger = new TaskRunner();
    public static WeatherAppBase app;
    public static volatile SharedPreferences sharedPrefs;
}
