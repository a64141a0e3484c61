/*
 * Only temperature reads the unit setting, and it does so on every call, so a changed setting
 * shows at the next format.
 */
package com.bumptech.glide;

import java.util.Locale;

import app.settings.UnitSettings;

/**
 * Display formatting helpers of the app (not part of Glide). Values come in metric units
 * (temperatures in Celsius) and follow the unit settings of UnitSettings.
 * <pre>
 * temperature(celsius, unit):      temperature in the chosen unit, rounded, e.g. "21°"; with unit
 *                                  "21°C"/"70°F"
 * temperatureRange(high, low, unit): range "high°/low°", the unit letter after the last one
 * percent(percent):                rounded percentage, e.g. "40%"
 * decimal(value):                  number with at most one decimal, e.g. "6.2", "10"
 * wholeNumber(value):              whole number as text
 * locale():                        the current Locale, for date and time formats
 * </pre>
 */
public final class DisplayFormat {

    private DisplayFormat() {
    }

    public static String temperature(double celsius, boolean withUnit) {
        boolean isCelsius = UnitSettings.isCelsius();
        // Conversion comes before rounding: 21.4 °C gives 70.52, shown as 71, while rounding to 21
        // first would give 70.
        long value = Math.round(isCelsius ? celsius : celsius * 1.8 + 32.0);
        String text = value + "°";
        if (withUnit) {
            text += isCelsius ? "C" : "F";
        }
        return text;
    }

    public static String temperatureRange(double high, double low, boolean withUnit) {
        return temperature(high, false) + "/" + temperature(low, withUnit);
    }

    public static String percent(double percent) {
        // Math.round rounds halves up, so 40.5 gives 41 and -0.5 gives 0.
        return Math.round(percent) + "%";
    }

    public static String decimal(double value) {
        // Locale.US fixes the decimal point, so the ".0" check below works under any default
        // locale; 9.96 formats as "10.0" and is trimmed to "10".
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    public static String wholeNumber(int value) {
        return String.valueOf(value);
    }

    public static Locale locale() {
        return Locale.getDefault();
    }
}
