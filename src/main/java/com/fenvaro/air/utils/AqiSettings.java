/*
 * Static access to a few preferences, reached through a weakly held context. attach must run
 * before anything is stored; until then, or after the context is collected, every getter returns
 * its default and every setter does nothing. The defaults are marker style 0, map style 0, tips on
 * and the built-in server address. Writes use apply, so they reach disk in the background while
 * later reads see them at once.
 */
package com.fenvaro.air.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Settings of the AQI map (marker style, map style, tips) and the address of the air-quality
 * server, kept in the "aqi_settings" preferences of the context last attached.
 */
public class AqiSettings {
    private static final String PREFS_NAME = "aqi_settings";
    private static final String KEY_MARKER_STYLE = "marker_style";
    private static final String KEY_MAP_STYLE = "map_style";
    private static final String KEY_TIPS_ENABLED = "tips_enabled";
    /** Base address of the WAQI-style server, e.g. "http://localhost:8080/waqi". */
    public static final String KEY_SERVER_HOST = "aqi_host";
    private static final String DEFAULT_SERVER_HOST = "https://api.forecast-host.example/waqi";

    /**
     * Weak so that the settings never keep an activity alive; getContext hands out the application
     * context instead.
     */
    private static WeakReference<Context> contextRef;

    public static void attach(WeakReference<Context> context) {
        contextRef = context;
    }

    /** The application context of the attached context, or null when none is attached. */
    public static Context getContext() {
        Context context = contextRef == null ? null : contextRef.get();
        return context == null ? null : context.getApplicationContext();
    }

    /**
     * Null when no context is attached, and every accessor checks for that.
     */
    private static SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** 0 for the first marker style, 1 for the second. */
    public static int getMarkerStyle() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_MARKER_STYLE, 0);
    }

    public static void setMarkerStyle(int style) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_MARKER_STYLE, style).apply();
        }
    }

    /** 0 auto, 1 light, 2 night, 3 pale. */
    public static int getMapStyle() {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_MAP_STYLE, 0);
    }

    public static void setMapStyle(int style) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_MAP_STYLE, style).apply();
        }
    }

    public static boolean isTipsEnabled() {
        SharedPreferences prefs = prefs();
        // With no preferences the result is true, the same as the stored default, so tips show
        // until they are turned off.
        return prefs == null || prefs.getBoolean(KEY_TIPS_ENABLED, true);
    }

    public static void setTipsEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_TIPS_ENABLED, enabled).apply();
        }
    }

    /**
     * LocationRepository.fetch reads this on every request, so a changed address applies to the
     * next request without a restart.
     */
    public static String getServerHost() {
        SharedPreferences prefs = prefs();
        return prefs == null ? DEFAULT_SERVER_HOST : prefs.getString(KEY_SERVER_HOST, DEFAULT_SERVER_HOST);
    }
}
