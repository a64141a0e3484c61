/*
 * The hours arrive in the data list. Each hour's weather reuses _JsonDaily._OWeather from the
 * daily mapping, so the two stay in step.
 */
package fenvaro.lib.weather.weather_data_api.bean.weather_bit;

import java.util.List;

/**
 * Gson mapping of a WeatherBit 120-hour forecast; only the fields the hourly mapper reads.
 */
public class _JsonHourly {

    public List<_OData> data;

    public static class _OData {
        /**
         * The same hour as timestamp_local text and as the ts number.
         */
        public String timestamp_local;
        public long ts;
        public String pod;
        public double temp;
        public double app_temp;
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
        public _JsonDaily._OWeather weather;
    }
}
