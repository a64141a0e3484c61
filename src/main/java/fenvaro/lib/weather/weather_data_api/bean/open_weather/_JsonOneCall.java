/*
 * Gson-mapped shape of a one-call weather response, holding lists of hourly, daily and alert
 * entries. Each nested class mirrors one JSON object, with field names matching its keys. Lists
 * whose keys are absent stay null. Rain and snow are plain numbers on daily entries but "1h"
 * objects on hourly and current entries, so the two are typed differently.
 */
package fenvaro.lib.weather.weather_data_api.bean.open_weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _JsonOneCall {


    /**
     * Elements use this class's own _hourly, not the one in _JsonHourly.
     */
    public List<_hourly> hourly;

    public List<_daily> daily;
    public List<_alert> alerts;


    public static class _daily {
        public long dt;
        public long sunrise;
        public long sunset;
        public long moonrise;
        public long moonset;
        public double moon_phase;
        public _temp temp;
        /**
         * feels_like reuses the _temp type although the sample below has fewer keys in that
         * object; keys absent from the JSON leave fields at their Java defaults.
         */
        public _temp feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public List<_weather> weather;
        public double pop;
        /**
         * Plain doubles match the sample's numeric rain and snow; Gson fails if an object arrives
         * where a number is declared.
         */
        public double rain;
        public double snow;
        public double uvi;
        public double clouds;

        /**
        "dt": 1604689200,
        "sunrise": 1604676807,
        "sunset": 1604717443,
        "moonrise": 1604698680,
        "moonset": 1604658660,
        "moon_phase": 0.94,
        "temp": {
            "day": 49.82,
            "min": 43.92,
            "max": 51.91,
            "night": 49.28,
            "eve": 51.73,
            "morn": 43.92
        },
        "feels_like": {
            "day": 45.81,
            "night": 44.4,
            "eve": 45.75,
            "morn": 37.38
        },
        "pressure": 1026,
        "humidity": 75,
        "dew_point": 42.66,
        "wind_speed": 25.03,
        "wind_deg": 326,
        "wind_gust": 37.47,
        "weather": [
            {
                "id": 803,
                "main": "Clouds",
                "description": "broken clouds",
                "icon": "04n"
            }
        ],
        "clouds": 58,
        "rain": 0.19,
        "snow": 3.11,
        "uvi": 2.17
         * */
    }


    public static class _hourly {
        public long dt;
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double uvi;
        public double clouds;
        public double visibility;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public List<_weather> weather;
        public double pop;
        /**
         * Gson fills this only from a key of this exact name; otherwise it stays false unless
         * other code sets it.
         */
        public boolean _parse_isDay;
    public _volume rain,snow;
    }
    /**
     * Same fields as an hourly entry except pop, plus sunrise and sunset.
     */
    public static class _current {
        public long dt;
        public long sunrise;
        public long sunset;
        public double temp;
        public double feels_like;
        public double pressure;
        public double humidity;
        public double dew_point;
        public double uvi;
        public double clouds;
        public double visibility;
        public double wind_speed;
        public double wind_deg;
        public double wind_gust;
        public List<_weather> weather;
        public _volume rain;
        public _volume snow;
    }
    public static class _minutely {
        public long dt;
        public double precipitation;
    }

    public static class _alert {
        public String sender_name;
        public String event;
        public long start;
        public long end;
        public String description;
    }

    /**
     * A separate nested type from _JsonHourly._volume, so values of the two are not
     * interchangeable even though their shapes match.
     */
    public static class _volume {
        @SerializedName("1h")
        public double _1h;
    }


}
