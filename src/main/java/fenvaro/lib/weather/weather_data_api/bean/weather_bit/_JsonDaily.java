/*
 * The days arrive in the data list. Times come both as valid_date text and as the numeric _ts
 * fields, and weather is a single object rather than a list.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * Gson mapping of a WeatherBit 16-day daily forecast; only the fields the daily mapper reads.
 */
public class _JsonDaily {

    public List<_OData> data;

    public static class _OData {
        public String valid_date;
        public long ts;
        public long sunrise_ts;
        public long sunset_ts;
        public long moonrise_ts;
        public long moonset_ts;
        public double max_temp;
        public double min_temp;
        public double app_max_temp;
        public double app_min_temp;
        public double pop;
        public double precip;
        public double snow;
        public double rh;
        public double pres;
        public double dewpt;
        public double clouds;
        public double vis;
        public double uv;
        public double wind_spd;
        public double wind_gust_spd;
        public double wind_dir;
        public String wind_cdir;
        /**
         * _OWeather is also used by the hourly mapping, so a change to it affects both.
         */
        public _OWeather weather;
    }

    public static class _OWeather {
        public int code;
        public String description;
    }
}
