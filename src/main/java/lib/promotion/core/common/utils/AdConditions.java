/*
 * Checks the device locale's country against the eu_country string array.
 */
package lib.promotion.core.common.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;

import resources.StringArrays;

/**
 * Where ads may start only after the user's consent: the countries of the EU list (eu_country).
 */
public final class AdConditions {

    private AdConditions() {
    }

    public static boolean isRestricted(Context context) {
        // Locale.ROOT keeps the upper-casing the same whatever the device language is, so it
        // matches the codes in the array.
        String country = Locale.getDefault().getCountry().toUpperCase(Locale.ROOT);
        return Arrays.asList(context.getResources().getStringArray(StringArrays.eu_country)).contains(country);
    }
}
