/*
 * A holder that cannot be instantiated, whose nested Tracker queues events in memory and later
 * replays them in order to FirebaseAnalytics.
 */
package weather.lib.core.data;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.citymanager.AppContextHolder;

import java.util.ArrayList;

/**
 * Usage events of the weather4 screens, sent to the app's analytics.
 */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Events are collected and sent together by flush, so a screen can log while it starts and
     * send once it is up.
     */
    public static final class Tracker {
        /**
         * Two parallel lists in which index i of each describes one event; both change only inside
         * synchronized methods, which keeps them the same length.
         */
        private static final ArrayList<String> pendingNames = new ArrayList<>();
        private static final ArrayList<Bundle> pendingParams = new ArrayList<>();

        /**
         * Each event carries exactly one string parameter.
         */
        public static synchronized void logEvent(String event, String key, String value) {
            Bundle params = new Bundle();
            params.putString(key, value);
            pendingNames.add(event);
            pendingParams.add(params);
        }

        public static synchronized void flush() {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(AppContextHolder.appContext);
            for (int i = 0; i < pendingNames.size(); i++) {
                analytics.logEvent(pendingNames.get(i), pendingParams.get(i));
            }
            // Cleared after sending, so a second flush with nothing logged in between sends
            // nothing.
            pendingNames.clear();
            pendingParams.clear();
        }
    }
}
