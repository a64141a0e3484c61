/*
 * Translates between the list positions of a settings screen and the app's own unit, format,
 * notification and font settings. Most getters and setters pass the value straight through,
 * because the orders match. Pressure and font size go through small mapping tables or arithmetic
 * instead.
 */
package weatherlib.core.app.common.prefs;

import android.content.res.Resources;

import app.citymanager.AppContextHolder;
import app.settings.FontScaleSettings;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleHelper;

/**
 * The settings of the weather4 settings screen, kept in the app's own unit, format, notification
 * and font size settings. The screen stores list positions; where its lists differ from the app's
 * codes (pressure, font size) the position is mapped to the code and back.
 */
public final class Preferences {

    private Preferences() {
    }

    public static final class Units {
        // Pressure list of the screen: hPa, kPa, mBar, Bar, mmHg, inHg. The app formats hPa, mBar
        // and Bar as millibars (code 0), then kPa (1), mmHg (2) and inHg (3).
        private static final int[] PRESSURE_CODES = {0, 1, 0, 0, 2, 3};
        /**
         * Indexed by the app's pressure code, giving the list position that code reads back as.
         * Code 0 shows as hPa, so a choice of mBar or Bar also reads back as hPa.
         */
        private static final int[] PRESSURE_INDEXES = {0, 1, 4, 5};

        public static boolean isFahrenheit() {
            // The app stores a Celsius flag, so Fahrenheit is its negation.
            return !UnitSettings.isCelsius();
        }

        public static void setFahrenheit(boolean fahrenheit) {
            UnitSettings.setCelsius(!fahrenheit);
        }

        // km/h, miles/h, m/s, kt: the app's speed codes in the same order.
        public static int getWindSpeedIndex() {
            return UnitSettings.getSpeedUnit();
        }

        public static void setWindSpeedIndex(int index) {
            UnitSettings.setSpeedUnit(index);
        }

        // mm, inch, cm: the app's precipitation codes in the same order.
        public static int getPrecipitationIndex() {
            return UnitSettings.getPrecipUnit();
        }

        public static void setPrecipitationIndex(int index) {
            UnitSettings.setPrecipUnit(index);
        }

        // km, mile, nautical mile: the app's distance codes in the same order.
        public static int getVisibilityIndex() {
            return UnitSettings.getDistanceUnit();
        }

        public static void setVisibilityIndex(int index) {
            UnitSettings.setDistanceUnit(index);
        }

        public static int getPressureIndex() {
            // Expects a stored code from 0 to 3.
            return PRESSURE_INDEXES[UnitSettings.getPressureUnit()];
        }

        public static void setPressureIndex(int index) {
            // For example, index 4 (mmHg) stores code 2, which getPressureIndex turns back into 4.
            // The index must be 0 to 5.
            UnitSettings.setPressureUnit(PRESSURE_CODES[index]);
        }
    }

    public static final class DateTimeFormat {
        // Follow the system, 24-hour, 12-hour: the app's time format modes in the same order.
        public static int getTimeFormatIndex() {
            return UnitSettings.getTimeFormatMode();
        }

        public static void setTimeFormatIndex(int index) {
            UnitSettings.setTimeFormatMode(index);
        }

        // Year first, day first, month first: the app's date format codes in the same order.
        public static int getDateFormatIndex() {
            return UnitSettings.getDateFormat();
        }

        public static void setDateFormatIndex(int index) {
            UnitSettings.setDateFormat(index);
        }
    }

    public static final class Notification {
        // The ongoing weather notification; on unless switched off.
        public static boolean isEnabled() {
            // Read straight from the preferences with a default of true, while the write goes
            // through NotificationSettings.
            return AppContextHolder.getPreferences().getBoolean("noti.weather?", true);
        }

        public static void setEnabled(boolean enabled) {
            NotificationSettings.setWeatherNotice(enabled);
        }
    }

    /**
     * Font size list of the screen: system, large (1.2), very large (1.4), largest (1.6). These are
     * the app's font scale levels 0, 2, 3 and 4; level 1 (normal, 1.0) reads as the system size.
     */
    public static final class FontScale {
        public static int getIndex() {
            int level = FontScaleSettings.getFontScale();
            // Levels 0 and 1 both give position 0, and level 3 gives position 2.
            return level <= 1 ? 0 : level - 1;
        }

        public static void setIndex(int index) {
            // The inverse skips level 1: position 0 stores 0, and position 2 stores 3.
            FontScaleSettings.setFontScale(index == 0 ? 0 : index + 1);
        }

        /**
         * The font scale the text is shown at, e.g. 1.4 for very large, or the system scale.
         */
        public static float getScale() {
            // Multiplies the helper's scale by the system font scale, so a system scale of 1.1 and
            // a helper scale of 1.4 give about 1.54.
            return FontScaleHelper.getScale() * Resources.getSystem().getConfiguration().fontScale;
        }
    }
}
