/*
 * Gson-mapped shape of an hourly forecast response: a list of entries whose field names match the
 * JSON keys exactly.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _JsonHourly {

    public List<_hourly> list;


    public static class _hourly {
        public long dt;
        public _main main;
        public List<_weather> weather;
        public _cloud cloud;
        public _wind wind;
        public double visibility;
        public double pop;
        public _sys sys;
        /**
         * Object fields are left null when their key is absent, while absent primitive fields stay
         * 0.
         */
        public _volume rain;
        public _volume snow;
        public String dt_text;

    }


    public static class _sys {
        public String pod;
    }


    public static class _cloud {
        public double all;
    }

    public static class _main {
        public double temp;
        public double feels_like;
        public double temp_min;
        public double temp_max;
        public double pressure;
        public double sea_level;
        public double grnd_level;
        public double humidity;
        public double temp_kf;
    }


    public static class _volume {
        /**
         * A Java name cannot start with a digit, so the JSON key "1h" is mapped here explicitly.
         */
        @SerializedName("1h")
        public double _1h;
    }

    public static class _wind{
        public double speed;
        public double deg;
        public double gust;
    }
}
