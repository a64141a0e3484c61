/*
 * Results sit under search_api.result. Area, country and region names each come as a list of
 * _Value objects, and the time zone is its own object of offset and zone texts.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import java.util.List;

/**
 * Gson mapping of a World Weather Online location search; all values come as text.
 */
public class _ApiResult_LocationSearch {

    public _SearchApi search_api;

    public static class _SearchApi {
        public List<_Result> result;
    }

    public static class _Result {
        public List<_Value> areaName;
        public List<_Value> country;
        public List<_Value> region;
        /**
         * Latitude and longitude arrive as text and must be parsed before use.
         */
        public String latitude;
        public String longitude;
        public _Timezone timezone;
    }

    public static class _Value {
        public String value;
    }

    public static class _Timezone {
        public String offset;
        public String zone;
    }
}
