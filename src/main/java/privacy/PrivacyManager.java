/*
 * Records privacy consent in the app's preferences, then notifies the registered listeners on the
 * caller's thread. The flag is written before any listener runs, so a listener reading it already
 * sees true.
 */
package privacy;

import android.content.SharedPreferences;

import app.citymanager.AppContextHolder;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps the user's privacy agreement ("privacy.agreed?") and tells the waiting start-up tasks
 * when it is given.
 */
public abstract class PrivacyManager {

    public static SharedPreferences getPreferences() {
        return AppContextHolder.getPreferences();
    }

    /**
     * Stores the agreement and calls every registered listener once.
     */
    public static void agree() {
        getPreferences().edit().putBoolean("privacy.agreed?", true).apply();
        ArrayList<PrivacyCallbacks.OnPrivacyAgreedListener> copy;
        // Listeners are called from a copy taken under the lock, so one may add or remove a
        // listener while being called without disturbing the loop.
        synchronized (PrivacyCallbacks.listeners) {
            copy = new ArrayList<>(PrivacyCallbacks.listeners);
        }
        for (PrivacyCallbacks.OnPrivacyAgreedListener listener : copy) {
            listener.onAgreed();
        }
    }

    public abstract static class PrivacyCallbacks {
        /**
         * A HashSet, so a listener added twice is still called once per agree().
         */
        public static final HashSet<OnPrivacyAgreedListener> listeners = new HashSet<>();

        public interface OnPrivacyAgreedListener {
            void onAgreed();
        }
    }
}
