/*
 * Flattens a CityData into a mutable row object for the city table. The constructor copies the
 * scalar fields and turns the collections from copyAlerts and copyExtras into Java-serialized byte
 * arrays. When a collection is empty, it stores null, so both an empty list and an empty map
 * persist as no blob. serialize is shared by both collections and swallows IO failures.
 */
package app.model;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row of the city table (_CityDataEntity), field for column. The optional location names and
 * the settings map of a city are kept as Java-serialized blobs.
 */
public final class CityEntity {
    public int cityId;
    public int sort;
    public String locationName;
    public boolean locationNameByUser;
    public byte[] optionalLocationNamesBytes;
    public String cityName;
    public boolean isLocatedCity;
    public double timezoneGmtOffset;
    public String timezoneGmtId;
    public String adminName;
    public String countryName;
    public String countryId;
    public String regionName;
    public double latitude;
    public double longitude;
    public String cityKey;
    public String accuCityKey;
    public String worldWeatherOnlineCityKey;
    public String weatherBitCityKey;
    public String openWeatherCityKey;
    public String latLonCityKey;
    public byte[] settingsBytes;

    /**
     * Leaves every field at its Java default, so a row can be filled field by field.
     */
    public CityEntity() {
    }

    /**
     * The row of a city; the CityData fields are read in its constructor's order.
     */
    public CityEntity(CityData city) {
        cityId = city.cityId;
        sort = city.sortOrder;
        locationName = city.localName;
        locationNameByUser = city.hasOverride;
        ArrayList names = city.copyAlerts();
        // Example: a city with two optional names stores one blob holding the serialized list,
        // while a city with none leaves the column null. A failed serialize also leaves null,
        // which cannot be told apart from empty.
        optionalLocationNamesBytes = names.isEmpty() ? null : serialize(names);
        cityName = city.cityName;
        isLocatedCity = city.enabled;
        timezoneGmtOffset = city.timeZoneOffset;
        timezoneGmtId = city.timeZoneId;
        adminName = city.region;
        countryName = city.countryCode;
        countryId = city.locale;
        regionName = city.nation;
        latitude = city.latitude;
        longitude = city.longitude;
        cityKey = city.cityKey;
        accuCityKey = city.accuCityKey;
        worldWeatherOnlineCityKey = city.province;
        weatherBitCityKey = city.countryName;
        openWeatherCityKey = city.district;
        latLonCityKey = city.postalCode;
        HashMap settings = city.copyExtras();
        // Same rule as for the names: an empty settings map gives null.
        settingsBytes = settings.isEmpty() ? null : serialize(settings);
    }

    /**
     * Null when a value in the collection can't be serialized.
     */
    public static byte[] serialize(Object value) {
        // writeObject serializes the whole object graph. A non-Serializable element throws
        // NotSerializableException, which is an IOException, so it ends in the catch below.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's internal buffer into bytes before toByteArray
            // reads it.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
