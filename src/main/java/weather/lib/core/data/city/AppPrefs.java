/*
 * Keeps two values of the main screen in the shared app preferences: a flag that flips once from
 * false to true, and the id of the city shown last. Each write uses apply, so it is saved in the
 * background, and later reads in this process already see it.
 */
package weather.lib.core.data.city;

import app.citymanager.AppContextHolder;

/**
 * Small states of the weather4 main screen kept in the app preferences: whether the first
 * refresh on opening has been done, and the city shown last, which the screen opens on next time.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    public static boolean shouldShowHint() {
        // True until markHintShown has run once, since a missing key reads as false.
        return !AppContextHolder.getPreferences().getBoolean("w4.refreshHintShown?", false);
    }

    public static void markHintShown() {
        AppContextHolder.getPreferences().edit().putBoolean("w4.refreshHintShown?", true).apply();
    }

    public static final class CityPrefs {

        /**
         * -1 when no city has been shown yet.
         */
        public static int getLastCityId() {
            return AppContextHolder.getPreferences().getInt("w4.lastCityId", -1);
        }

        public static void setLastCityId(int cityId) {
            AppContextHolder.getPreferences().edit().putInt("w4.lastCityId", cityId).apply();
        }
    }
}
