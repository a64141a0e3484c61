/*
 * Plain mutable holder with public fields and no behaviour. It declares no serialVersionUID, so
 * its serialized form is tied to the class shape. Adding, removing or retyping fields can make
 * earlier blobs fail to deserialize with InvalidClassException.
 */
package app.model;

import java.io.Serializable;

/**
 * A place found by city search, by the device geocoder or in the bundled city lists, before it
 * becomes a saved city (CityData). Its fields follow the CityData constructor: key is the chosen
 * location name, name the city name, then time zone, area names and the per-source city keys.
 * Geocoded entries are kept with a located city as its optional location names, so it is
 * Serializable.
 */
public final class CityInfo implements Serializable {
    public String key;
    public String name;
    /** The name lower-cased without blanks, matched against search input. */
    public String searchName;
    public double latitude;
    public double longitude;
    /** Hours from GMT, e.g. 5.5 */
    public double timeZoneOffset;
    public String timeZoneId;
    public String adminName;
    public String countryName;
    /** Country code, e.g. "JP" */
    public String countryId;
    public String regionName;
    public String cityKey;
    public String accuCityKey;
    public String worldWeatherOnlineCityKey;
    public String weatherBitCityKey;
    public String openWeatherCityKey;
    public String latLonCityKey;
}
