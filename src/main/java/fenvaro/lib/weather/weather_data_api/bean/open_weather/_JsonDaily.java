/*
 * One entry per day under list. temp and feels_like share the _temp shape, and weather is a list
 * of condition entries.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import java.util.List;

/**
 * Gson mapping of an OpenWeather 16-day daily forecast; only the fields the daily mapper reads.
 */
public class _JsonDaily {

    /**
     * Null when the response has no list key.
     */
    public List<_daily> list;

    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public _temp temp;
        public _temp feels_like;
        /**
         * Numeric fields are doubles, so both integer and fractional JSON numbers parse.
         */
        public double pressure;
        public double humidity;
        public List<_weather> weather;
        public double speed;
        public double deg;
        public double gust;
        public double clouds;
        public double pop;
        /**
         * Plain numbers (mm) in this response, unlike the hourly one.
         */
        public double rain;
        /**
         * Read as a plain number like rain; an absent key gives 0.
         */
        public double snow;
    }
}
