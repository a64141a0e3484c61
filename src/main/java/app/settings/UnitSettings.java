/*
 * Manages display units (altitude, distance, precipitation, pressure, speed, temperature) and the
 * date and time formats. Each is stored as a preference string and exposed as a small integer code
 * or a boolean. Every getter decodes its preference once into a static cache field. Each setter
 * except setCelsius loads that cache through the getter and returns early when nothing changes;
 * otherwise it updates the cache, writes the matching string and calls notifyUnitsChanged, which
 * reposts refreshTask on a main-thread handler. Listeners are added and removed under a lock on
 * the listeners set.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import androidx.emoji2.text.AppTask;

import app.citymanager.AppContextHolder;

import app.res.drawable.UiComponentState;

import java.util.HashSet;

public abstract class UnitSettings {

    /**
     * Each cached field is null until its getter first reads the preference; setters overwrite it
     * directly, so later reads are served from the cache, not from preferences.
     */
    public static Integer cachedAltitudeUnit = null;
    public static Integer cachedDateFormat;
    public static Integer cachedDistanceUnit = null;
    public static Boolean cachedIsCelsius;
    public static Integer cachedPressureUnit = null;
    public static Integer cachedSpeedUnit = null;
    public static Integer cachedTimeFormat;
    public static Integer cachedPrecipUnit = null;

    public static final HashSet listeners = new HashSet();
    /**
     * Wall-clock time in milliseconds of the latest notifyUnitsChanged call; it stays 0 until the
     * first call.
     */
    public static long lastRefreshTime = 0;
    /**
     * Bound to the main looper, so refreshTask runs on the main thread no matter which thread
     * calls a setter.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AppTask refreshTask = new AppTask(8);

    public static int getAltitudeUnit() {
        if (cachedAltitudeUnit == null) {
            String string = AppContextHolder.getPreferences().getString("s.alUn", "ALTITUDE_UNIT_M");
            // Only the exact feet string gives 1; the default metres string and any other value
            // give 0.
            if (string.equals("ALTITUDE_UNIT_FT")) {
                cachedAltitudeUnit = 1;
            } else {
                cachedAltitudeUnit = 0;
            }
        }
        return cachedAltitudeUnit;
    }

    public static int getDateFormat() {
        if (cachedDateFormat == null) {
            String string = AppContextHolder.getPreferences().getString("s.dateFm", "DATE_FORMAT_YY_MM_DD");
            char c ='\uffff';
            // The switch on hashCode, followed by an equals check, maps the string to an
            // intermediate code c; the equals check stops a different string with the same hash
            // from matching. For example, "DATE_FORMAT_DD_MM_YY" gives c = 0 and then format 1;
            // the default string and any unknown one end at 0.
            switch (string.hashCode()) {
                case -784334249:
                    if (string.equals("DATE_FORMAT_YY_MM_DD")) {
                        c = 2;
                    }
                    break;
                case -186353065:
                    if (string.equals("DATE_FORMAT_DD_MM_YY")) {
                        c = 0;
                    }
                    break;
                case 2003056791:
                    if (string.equals("DATE_FORMAT_MM_DD_YY")) {
                        c = 1;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    cachedDateFormat = 1;
                    break;
                case 1:
                    cachedDateFormat = 2;
                    break;
                default:
                    cachedDateFormat = 0;
                    break;
            }
        }
        return cachedDateFormat;
    }

    public static int getDistanceUnit() {
        if (cachedDistanceUnit == null) {
            String string = AppContextHolder.getPreferences().getString("s.dstUn", "DISTANCE_UNIT_KM");
            char c ='\uffff';
            // Same pattern: "DISTANCE_UNIT_MILE" gives 1, "DISTANCE_UNIT_NL" gives 2, and
            // "DISTANCE_UNIT_KM" or any unknown value gives 0.
            switch (string.hashCode()) {
                case -437101645:
                    if (string.equals("DISTANCE_UNIT_KM")) {
                        c = 2;
                    }
                    break;
                case -437101553:
                    if (string.equals("DISTANCE_UNIT_NL")) {
                        c = 1;
                    }
                    break;
                case 852172326:
                    if (string.equals("DISTANCE_UNIT_MILE")) {
                        c = 0;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    cachedDistanceUnit = 1;
                    break;
                case 1:
                    cachedDistanceUnit = 2;
                    break;
                default:
                    cachedDistanceUnit = 0;
                    break;
            }
        }
        return cachedDistanceUnit;
    }

    /**
     * In 12-hour mode the short pattern leaves out minutes, so 15:30 shows as "3 PM" in an English
     * locale, while getTimeFormat gives "3:30PM".
     */
    public static String getShortTimeFormat() {
        return is24HourFormat() ? "HH:mm" : "h a";
    }

    public static String getTimeFormat() {
        return is24HourFormat() ? "HH:mm" : "h:mma";
    }

    public static String getShortDateFormat() {
        // Only date format 1, day first, gives "dd/MM"; codes 0 and 2 both give "MM/dd".
        return getDateFormat() != 1 ? "MM/dd" : "dd/MM";
    }

    public static int getPrecipUnit() {
        if (cachedPrecipUnit == null) {
            String string = AppContextHolder.getPreferences().getString("s.pcUn", "PRECIPITATION_UNIT_MM");
            char c ='\uffff';
            // "PRECIPITATION_UNIT_INCH" gives 1, "PRECIPITATION_UNIT_CM" gives 2, and millimetres
            // or any unknown string gives 0.
            switch (string.hashCode()) {
                case -39042007:
                    if (string.equals("PRECIPITATION_UNIT_CM")) {
                        c = 1;
                    }
                    break;
                case -39041697:
                    if (string.equals("PRECIPITATION_UNIT_MM")) {
                        c = 2;
                    }
                    break;
                case 1135518793:
                    if (string.equals("PRECIPITATION_UNIT_INCH")) {
                        c = 0;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    cachedPrecipUnit = 1;
                    break;
                case 1:
                    cachedPrecipUnit = 2;
                    break;
                default:
                    cachedPrecipUnit = 0;
                    break;
            }
        }
        return cachedPrecipUnit;
    }

    public static int getPressureUnit() {
        if (cachedPressureUnit == null) {
            String string = AppContextHolder.getPreferences().getString("s.psUn", "PRESSURE_UNIT_MB");
            char c ='\uffff';
            // The order of the intermediate codes differs from the order of the stored units; for
            // example "PRESSURE_UNIT_MM_HG" gives c = 0 and then unit 2. Final results: millibars
            // 0, kPa 1, mmHg 2, inHg 3, and any unknown string 0.
            switch (string) {
                case "PRESSURE_UNIT_MM_HG":
                    c = 0;
                    break;
                case "PRESSURE_UNIT_KPA":
                    c = 1;
                    break;
                case "PRESSURE_UNIT_INCH_HG":
                    c = 2;
                    break;
                case "PRESSURE_UNIT_MB":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    cachedPressureUnit = 2;
                    break;
                case 1:
                    cachedPressureUnit = 1;
                    break;
                case 2:
                    cachedPressureUnit = 3;
                    break;
                case 3:
                    cachedPressureUnit = 0;
                    break;
                default:
                    cachedPressureUnit = 0;
                    break;
            }
        }
        return cachedPressureUnit;
    }

    public static int getSpeedUnit() {
        if (cachedSpeedUnit == null) {
            String string = AppContextHolder.getPreferences().getString("s.spUn", "SPEED_UNIT_KMH");
            char c ='\uffff';
            // Final results: km/h 0, mph 1, m/s 2, knots 3; an unknown string gives 0, the same as
            // the default.
            switch (string) {
                case "SPEED_UNIT_KT":
                    c = 0;
                    break;
                case "SPEED_UNIT_MS":
                    c = 1;
                    break;
                case "SPEED_UNIT_KMH":
                    c = 2;
                    break;
                case "SPEED_UNIT_MPH":
                    c = 3;
                    break;
            }
            switch (c) {
                case 0:
                    cachedSpeedUnit = 3;
                    break;
                case 1:
                    cachedSpeedUnit = 2;
                    break;
                case 2:
                    cachedSpeedUnit = 0;
                    break;
                case 3:
                    cachedSpeedUnit = 1;
                    break;
                default:
                    cachedSpeedUnit = 0;
                    break;
            }
        }
        return cachedSpeedUnit;
    }

    public static int getTimeFormatMode() {
        if (cachedTimeFormat == null) {
            String string = AppContextHolder.getPreferences().getString("s.timeFm", "TIME_FORMAT_SYSTEM");
            char c ='\uffff';
            // Mode 0 follows the system, "TIME_FORMAT_24" gives 1 and "TIME_FORMAT_12" gives 2; an
            // unknown string gives 0.
            switch (string.hashCode()) {
                case 352327045:
                    if (string.equals("TIME_FORMAT_SYSTEM")) {
                        c = 2;
                    }
                    break;
                case 1267322999:
                    if (string.equals("TIME_FORMAT_12")) {
                        c = 1;
                    }
                    break;
                case 1267323032:
                    if (string.equals("TIME_FORMAT_24")) {
                        c = 0;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    cachedTimeFormat = 1;
                    break;
                case 1:
                    cachedTimeFormat = 2;
                    break;
                default:
                    cachedTimeFormat = 0;
                    break;
            }
        }
        return cachedTimeFormat;
    }

    public static boolean is24HourFormat() {
        int timeFormatMode = getTimeFormatMode();
        if (timeFormatMode == 1) {
            return true;
        }
        // Mode 2 returns false here; mode 0, and any code other than 1 and 2, uses the system's
        // 24-hour setting for the app context.
        return timeFormatMode != 2 && DateFormat.is24HourFormat(UiComponentState.app);
    }

    public static boolean isCelsius() {
        if (cachedIsCelsius == null) {
            // Only the exact string "F" means Fahrenheit; the default "C" and any other stored
            // value count as Celsius.
            cachedIsCelsius = Boolean.valueOf(!"F".equals(AppContextHolder.getPreferences().getString("s.tmpUnit", "C")));
        }
        return cachedIsCelsius;
    }

    public static void notifyUnitsChanged() {
        lastRefreshTime = System.currentTimeMillis();
        // Removing the pending post before posting again leaves a single queued run, so setters
        // called one after another cause one refresh.
        mainHandler.removeCallbacks(refreshTask);
        mainHandler.post(refreshTask);
    }

    public static void addListener(UnitSettingsListener unitSettingsListener) {
        // Both addListener and removeListener lock on the set itself, so adds and removes from
        // different threads do not interleave.
        synchronized (listeners) {
            listeners.add(unitSettingsListener);
        }
    }

    public static void setAltitudeUnit(int i) {
        if (getAltitudeUnit() != i) {
            cachedAltitudeUnit = Integer.valueOf(i);
            // Only 1 is written as feet; every other value is written as metres.
            AppContextHolder.getPreferences().edit().putString("s.alUn", i != 1 ? "ALTITUDE_UNIT_M" : "ALTITUDE_UNIT_FT").apply();
            notifyUnitsChanged();
        }
    }

    public static void setDateFormat(int i) {
        if (getDateFormat() != i) {
            String str;
            cachedDateFormat = Integer.valueOf(i);
            // Reverses getDateFormat's mapping: 1 writes day first, 2 writes month first, and any
            // other value writes year first.
            switch (i) {
                case 1:
                    str = "DATE_FORMAT_DD_MM_YY";
                    break;
                case 2:
                    str = "DATE_FORMAT_MM_DD_YY";
                    break;
                default:
                    str = "DATE_FORMAT_YY_MM_DD";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.dateFm", str).apply();
            notifyUnitsChanged();
        }
    }

    public static void setDistanceUnit(int i) {
        if (getDistanceUnit() != i) {
            cachedDistanceUnit = Integer.valueOf(i);
            // In this nested ternary, 1 writes miles, 2 writes "DISTANCE_UNIT_NL", and any other
            // value writes kilometres.
            AppContextHolder.getPreferences().edit().putString("s.dstUn", i != 1 ? i != 2 ? "DISTANCE_UNIT_KM" : "DISTANCE_UNIT_NL" : "DISTANCE_UNIT_MILE").apply();
            notifyUnitsChanged();
        }
    }

    public static void setPrecipUnit(int i) {
        if (getPrecipUnit() != i) {
            cachedPrecipUnit = Integer.valueOf(i);
            String str;
            // Reverses getPrecipUnit's mapping; codes other than 1 and 2 are written as
            // millimetres.
            switch (i) {
                case 1:
                    str = "PRECIPITATION_UNIT_INCH";
                    break;
                case 2:
                    str = "PRECIPITATION_UNIT_CM";
                    break;
                default:
                    str = "PRECIPITATION_UNIT_MM";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.pcUn", str).apply();
            notifyUnitsChanged();
        }
    }

    public static void setPressureUnit(int i) {
        if (getPressureUnit() != i) {
            cachedPressureUnit = Integer.valueOf(i);
            String str;
            // Reverses getPressureUnit's mapping; codes outside 1 to 3 are written as millibars.
            switch (i) {
                case 1:
                    str = "PRESSURE_UNIT_KPA";
                    break;
                case 2:
                    str = "PRESSURE_UNIT_MM_HG";
                    break;
                case 3:
                    str = "PRESSURE_UNIT_INCH_HG";
                    break;
                default:
                    str = "PRESSURE_UNIT_MB";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.psUn", str).apply();
            notifyUnitsChanged();
        }
    }

    public static void setSpeedUnit(int i) {
        if (getSpeedUnit() != i) {
            cachedSpeedUnit = Integer.valueOf(i);
            String str;
            // Reverses getSpeedUnit's mapping; codes outside 1 to 3 are written as km/h.
            switch (i) {
                case 1:
                    str = "SPEED_UNIT_MPH";
                    break;
                case 2:
                    str = "SPEED_UNIT_MS";
                    break;
                case 3:
                    str = "SPEED_UNIT_KT";
                    break;
                default:
                    str = "SPEED_UNIT_KMH";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.spUn", str).apply();
            notifyUnitsChanged();
        }
    }

    public static void setCelsius(boolean z) {
        // Called only to load the cache. Unlike the other setters there is no equality check, so
        // the preference is rewritten and a refresh is posted even when the unit has not changed.
        isCelsius();
        cachedIsCelsius = Boolean.valueOf(z);
        AppContextHolder.getPreferences().edit().putString("s.tmpUnit", z ? "C" : "F").apply();
        notifyUnitsChanged();
    }

    public static void setTimeFormatMode(int i) {
        if (getTimeFormatMode() != i) {
            cachedTimeFormat = Integer.valueOf(i);
            // Starts as the system string, so any code other than 1 or 2 stores system mode.
            String str = "TIME_FORMAT_SYSTEM";
            switch (i) {
                case 1:
                    str = "TIME_FORMAT_24";
                    break;
                case 2:
                    str = "TIME_FORMAT_12";
                    break;
            }
            AppContextHolder.getPreferences().edit().putString("s.timeFm", str).apply();
            notifyUnitsChanged();
        }
    }

    public static void removeListener(UnitSettingsListener unitSettingsListener) {
        synchronized (listeners) {
            listeners.remove(unitSettingsListener);
        }
    }
}
