package app.drawable;

import android.content.SharedPreferences;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.utils.TaskRunner;

import app.util2.StatisticsHost;

import java.util.HashSet;

import okhttp3.OkHttpClient;

/**
 * Process-wide state shared by the pages. The app, preferences and client fields start
 * as null until set elsewhere.
 */
public abstract class AppGlobals {
    public static StatisticsHost weatherSettings = new StatisticsHost(0);
    public static WeatherAppBase weatherApp;
    public static SharedPreferences preferences;
    public static OkHttpClient locationProvider;

    public static long lastCallTime = 0L;
    public static final TaskRunner uiUtils = new TaskRunner();
    public static final HashSet listeners = new HashSet<>();
    public static final HashSet callbacks = new HashSet<>();

    // True when called again within 300 ms of the last accepted call; only accepted calls reset the timer.
    public static boolean isRepeatedCall() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastCallTime;
        if (elapsed < 300 && elapsed > 0L) {
            return true;
        }
        lastCallTime = currentTimeMillis;
        return false;
    }
}
