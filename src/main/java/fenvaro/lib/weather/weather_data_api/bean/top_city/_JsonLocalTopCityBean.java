/*
 * A flat record parsed by Gson by field name. index holds the filing levels in list order, area
 * first, and is null for entries without it.
 */
package fenvaro.lib.weather.weather_data_api.bean.top_city;

import java.util.List;

/**
 * Gson mapping of one city of the bundled city lists (raw resources top_city_list and
 * japan_city_list): its AccuWeather key, names, place and time zone, and for the Japanese list the
 * three levels it is filed under (area, prefecture office, kana row).
 */
public class _JsonLocalTopCityBean {

    public String key;
    public String name;
    public String admin;
    public String region;
    public String country;
    public String countryId;
    /**
     * Here lat and lon are plain numbers, unlike the text coordinates of the World Weather Online
     * search.
     */
    public double lat;
    public double lon;
    public String timeZone;
    public double gmtOffset;
    public List<String> index;
}
