/*
 * Holds process-wide static references that the city code reads directly: the shared TaskRunner
 * for background work, the HTTP client, the app context and the SharedPreferences. getPreferences
 * blocks worker threads until prefs is assigned, but the main thread gets whatever value is
 * current, possibly null. The check methods are called from LocationSearch after a network
 * request, passing its start time or whether parsing succeeded, and each ends by calling
 * checkSettings.
 */
package app.citymanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.task.TaskRunner;
import app.util2.StatisticsHost;
import okhttp3.OkHttpClient;

public abstract class AppContextHolder {

    /**
     * Single runner shared by CityListManager and its tasks; reloadCities also submits work
     * straight to its cachedExecutor.
     */
    public static final TaskRunner sessionStore = new TaskRunner();
    public static OkHttpClient weatherDataHolder;
    public static StatisticsHost settings;
    public static WeatherAppBase appContext;
    public static SharedPreferences prefs;

    public static void checkTimeout(long start) {
        long timeout = System.currentTimeMillis() - start;
        if (timeout >= 2500L && timeout >= 5000L) {
            int comparison = timeout < 10000L ? -1 : timeout == 10000L ? 0 : 1;
        }
        checkSettings();

    }

    public static void checkNetwork(boolean connected) {
        if (!connected) {
            ConnectivityManager cm =
                    (ConnectivityManager) AppContextHolder.appContext.getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network network = cm.getActiveNetwork();
                if (network != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities != null) {
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                    }
                }
            }
        }
        checkSettings();

    }

    public static void checkSettings() {
        if (settings != null) {
        }
    }

    // Off the main thread, waits until the preferences have been set
    public static SharedPreferences getPreferences() {
        // The main thread never blocks here. A worker thread waits on the AppContextHolder class
        // monitor, so it resumes only when other code calls notify on that class or the thread is
        // interrupted; after an interrupt it returns prefs, which may still be null.
        if (AppContextHolder.prefs == null && Looper.getMainLooper() != Looper.myLooper()) {
            Class cls = AppContextHolder.class;
            synchronized (cls) {
                if (AppContextHolder.prefs == null) {
                    try {
                        cls.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
        return AppContextHolder.prefs;
    }
}
