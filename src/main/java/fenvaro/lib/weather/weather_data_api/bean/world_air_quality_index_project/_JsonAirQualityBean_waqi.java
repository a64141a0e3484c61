/*
 * data wraps the current aqi, its time, the per-pollutant values under iaqi and the daily forecast
 * per pollutant.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project;

import java.util.List;

/**
 * Gson mapping of a WAQI station feed: the current index, its pollutants and the daily forecast.
 * Values the service may send as "-" are kept as text.
 */
public class _JsonAirQualityBean_waqi {

    public OData data;

    public static class OData {
        /**
         * A String, so a "-" does not fail the parse; a numeric aqi also reads into it as text.
         */
        public String aqi;
        public OTime time;
        public OIaqi iaqi;
        public OForecast forecast;
    }

    public static class OTime {
        public String iso;
        public long v;
    }

    public static class OValue {
        /**
         * Each pollutant value is text as well, for the same reason.
         */
        public String v;
    }

    public static class OIaqi {
        public OValue pm25;
        public OValue pm10;
        public OValue so2;
        public OValue co;
        public OValue no2;
        public OValue o3;
    }

    public static class OForecast {
        public ODaily daily;
    }

    public static class ODaily {
        public List<ODailyAqi> o3;
        public List<ODailyAqi> pm10;
        /**
         * Only o3, pm10 and pm25 have daily forecasts, and each list is null when its key is
         * missing.
         */
        public List<ODailyAqi> pm25;
    }

    public static class ODailyAqi {
        public String day;
        /**
         * Unlike the current values, the forecast figures are typed as doubles.
         */
        public double avg;
        public double max;
        public double min;
    }
}
