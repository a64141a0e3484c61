/*
 * Keeps the app's text size level, from 0 to 4, as a preference string under "s.fontScale" and
 * holds the decoded level in a static cache. getFontScale reads and decodes the preference only
 * while the cache is null. setFontScale calls it first, so the cache is loaded before the
 * comparison. On a real change, the setter updates the cache, writes the matching string and
 * reschedules the text-scale update task on that task's handler.
 */
package app.settings;

import fenvaro.lib.weather.ui_component.cos_view.text_view.TextScaleUpdater;

import app.citymanager.AppContextHolder;

import java.util.HashSet;

public abstract class FontScaleSettings {
    /**
     * Null until getFontScale first runs; after that the getter returns the level from here and
     * does not read the preference again.
     */
    public static Integer cachedFontScale = null;
    public static Integer cachedFontScaleObj;
    public static final HashSet fontScaleListeners = new HashSet();

    // Levels: 0 = system, 1 = N, 2 = L, 3 = XL, 4 = XXL
    public static int getFontScale() {
        if (cachedFontScale == null) {
            String str = "TEXT_SCALE_LEVEL_SYSTEM";
            String string = AppContextHolder.getPreferences().getString("s.fontScale", str);
            char c = 65535;
            // The string is first turned into an internal code c, which the second switch turns
            // into a level; for example "TEXT_SCALE_LEVEL_XL" gives c = 0 and then level 3. With
            // no match, c stays at 65535, so an unknown stored string falls through to the default
            // level 0.
            switch (string) {
                case "TEXT_SCALE_LEVEL_XL":
                    c = 0;
                    break;
                case "TEXT_SCALE_LEVEL_SYSTEM":
                    c = 1;
                    break;
                case "TEXT_SCALE_LEVEL_XXL":
                    c = 2;
                    break;
                case "TEXT_SCALE_LEVEL_L":
                    c = 3;
                    break;
                case "TEXT_SCALE_LEVEL_N":
                    c = 4;
                    break;
            }
            switch (c) {
                case 0:
                    cachedFontScale = 3;
                    break;
                case 1:
                    cachedFontScale = 0;
                    break;
                case 2:
                    cachedFontScale = 4;
                    break;
                case 3:
                    cachedFontScale = 2;
                    break;
                case 4:
                    cachedFontScale = 1;
                    break;
                default:
                    cachedFontScale = 0;
                    break;
            }
        }
        return cachedFontScale;
    }

    public static void setFontScale(int i) {
        // Setting the level that is already current returns without writing or posting anything.
        if (getFontScale() != i) {
            String str;
            cachedFontScale = Integer.valueOf(i);
            // Any value outside 0 to 4 is written as the system string.
            switch (i) {
                case 0:
                    str = "TEXT_SCALE_LEVEL_SYSTEM";
                    break;
                case 1:
                    str = "TEXT_SCALE_LEVEL_N";
                    break;
                case 2:
                    str = "TEXT_SCALE_LEVEL_L";
                    break;
                case 3:
                    str = "TEXT_SCALE_LEVEL_XL";
                    break;
                case 4:
                    str = "TEXT_SCALE_LEVEL_XXL";
                    break;
                default:
                    str = "TEXT_SCALE_LEVEL_SYSTEM";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.fontScale", str).apply();
            // Removing the pending run before posting leaves a single queued update, so several
            // quick changes lead to one update.
            TextScaleUpdater.handler.removeCallbacks(TextScaleUpdater.updateTask);
            TextScaleUpdater.handler.post(TextScaleUpdater.updateTask);
        }
    }
}
