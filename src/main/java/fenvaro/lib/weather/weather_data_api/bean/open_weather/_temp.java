/*
 * Six day-part values filled by Gson by field name. The same class serves temp and feels_like, so
 * keys missing from either object stay 0.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

/**
 * Gson mapping of the day-part temperatures (and feels-like values) of an OpenWeather day.
 */
public class _temp {
    public double day;
    public double min;
    public double max;
    public double night;
    public double eve;
    public double morn;
}
