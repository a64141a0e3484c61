package app.citymanager;

import app.model.CityInfo;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders CityInfo objects so those whose country matches the device's default country come first.
 * Other objects are treated as equal to each other.
 */
public final class LocaleCountryComparator implements Comparator {
    /**
     * Read once, when the comparator is created. Locale changes after that are not seen by this
     * instance.
     */
    public final String country = Locale.getDefault().getCountry();

    /**
     * Gson needs this subclass to keep the ArrayList element type for deserialization.
     */
    @Override
    public int compare(Object obj, Object obj2) {
        CityInfo cityInfo = (CityInfo) obj;
        CityInfo cityInfo2 = (CityInfo) obj2;
        // Each side maps to 0 for a match and 1 otherwise, so the result is only ever -1, 0 or 1.
        // Both arguments must be CityInfo or the cast throws ClassCastException. A null
        // cityInfo.countryId just counts as a non-match.
        return (country.equals(cityInfo.countryId) ? 0 : 1) - (country.equals(cityInfo2.countryId) ? 0 : 1);
    }
}
