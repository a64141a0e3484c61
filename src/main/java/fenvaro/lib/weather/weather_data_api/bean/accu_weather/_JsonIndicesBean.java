/*
 * Flat mapping whose field names must equal the JSON keys; the date comes both as local text and
 * as an epoch number.
 */
package fenvaro.lib.weather.weather_data_api.bean.accu_weather;

/**
 * Gson mapping of one AccuWeather life index (indices) entry.
 */
public class _JsonIndicesBean {

    public String Name;
    public int ID;
    public String LocalDateTime;
    public long EpochDateTime;
    public String Category;
    public String Text;
}
