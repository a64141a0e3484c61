/*
 * Stores notification choices in preferences: daily push text, the alert dialog flag, the weather
 * notice flag, and the warmer and colder temperature thresholds. After each write, the setter
 * calls the matching callback on every object in listeners. Each write goes through apply() before
 * any callback runs.
 */
package app.settings;

import app.citymanager.AppContextHolder;

import java.util.HashSet;
import java.util.Iterator;

public abstract class NotificationSettings {
    public static Integer pendingListeners;
    public static final HashSet cachedTemp = new HashSet();
    public static final HashSet listeners = new HashSet();

    /**
     * Returns a two-element array {warmer, colder}; either value is 0 if it was never set.
     */
    public static int[] getTempThresholds() {
        return new int[]{AppContextHolder.getPreferences().getInt("noti.temp.warmer", 0), AppContextHolder.getPreferences().getInt("noti.temp.colder", 0)};
    }

    public static void setDailyPush(String str) {
        AppContextHolder.getPreferences().edit().putString("push.daily", str).apply();
        // Each element is cast to NotificationListener, so any other kind of object in the set
        // makes this loop throw ClassCastException.
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationListener) it.next()).onDailyPushChanged();
        }
    }

    public static void setAlertDialog(boolean z) {
        AppContextHolder.getPreferences().edit().putBoolean("noti.alert.dialog?", z).apply();
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationListener) it.next()).onAlertChanged();
        }
    }

    public static void setWeatherNotice(boolean z) {
        AppContextHolder.getPreferences().edit().putBoolean("noti.weather?", z).apply();
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationListener) it.next()).onWeatherNoticeChanged();
        }
    }

    public static void setTempThresholds(int i, int i2) {
        // Warmer and colder are written in two separate edits, and listeners are told only once,
        // after both.
        AppContextHolder.getPreferences().edit().putInt("noti.temp.warmer", i).apply();
        AppContextHolder.getPreferences().edit().putInt("noti.temp.colder", i2).apply();
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((NotificationListener) it.next()).onTempThresholdChanged();
        }
    }
}
