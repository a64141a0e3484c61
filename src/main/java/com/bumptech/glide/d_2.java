package com.bumptech.glide;

import java.util.Locale;

import app.settings.UnitSettings;

/**
 * Display formatting helpers kept under the name their callers use (not part of Glide). Values
 * come in metric units (temperatures in Celsius) and follow the unit settings of UnitSettings.
 * <pre>
 * d_2.p(celsius, unit):    temperature in the chosen unit, rounded, e.g. "21°"; with unit "21°C"/"70°F"
 * d_2.o(high, low, unit):  temperature range "high°/low°", the unit letter after the last one
 * d_2.m(percent):          rounded percentage, e.g. "40%"
 * d_2.d(value):            number with at most one decimal, e.g. "6.2", "10"
 * d_2.n(value):            whole number as text
 * d_2.h():                 the current Locale, for date and time formats
 * </pre>
 */
public final class d_2 {

    private d_2() {
    }

    public static String p(double celsius, boolean withUnit) {
        boolean isCelsius = UnitSettings.isCelsius();
        long value = Math.round(isCelsius ? celsius : celsius * 1.8 + 32.0);
        String text = value + "°";
        if (withUnit) {
            text += isCelsius ? "C" : "F";
        }
        return text;
    }

    public static String o(double high, double low, boolean withUnit) {
        return p(high, false) + "/" + p(low, withUnit);
    }

    public static String m(double percent) {
        return Math.round(percent) + "%";
    }

    public static String d(double value) {
        String text = String.format(Locale.US, "%.1f", value);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text;
    }

    public static String n(int value) {
        return String.valueOf(value);
    }

    public static Locale h() {
        return Locale.getDefault();
    }
}
