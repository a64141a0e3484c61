/*
 * Plain fields named exactly after the JSON keys, filled by Gson by name. OArea serves region,
 * country and administrative area alike, since all three share an ID and two names.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * Gson mapping of an AccuWeather location (search and geoposition lookups).
 */
public class _JsonCityBean {

    public String Key;
    public String LocalizedName;
    public String EnglishName;
    public OArea Region;
    public OArea Country;
    public OArea AdministrativeArea;
    public OTimeZone TimeZone;
    public OGeoPosition GeoPosition;

    public static class OArea {
        public String ID;
        public String LocalizedName;
        public String EnglishName;
    }

    public static class OTimeZone {
        public String Name;
        /**
         * A double, so that offsets of a half or a quarter hour fit.
         */
        public double GmtOffset;
    }

    public static class OGeoPosition {
        public double Latitude;
        public double Longitude;
    }
}
