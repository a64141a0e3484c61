/*
 * Fields are matched to JSON keys by name; main and icon are kept as the service sends them.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * Gson mapping of one OpenWeather condition: its code and description.
 */
public class _weather {
    public int id;
    public String main;
    public String description;
    public String icon;
}
