/*
 * Days sit under data.weather, each with its astronomy list and hourly slots. The description
 * comes as lists of _Value, once under the English key and once under a language-named key, and
 * getWeatherDescLocalized unwraps the second.
 */
package fenvaro.lib.weather.weather_data_api.bean.world_weather_online;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of a World Weather Online forecast (days with astronomy and 24 hourly slots); all
 * values come as text, as the service sends them.
 */
public class _ApiResult_WeatherUpdate {

    public _Data data;

    public static class _Data {
        public List<_Weather> weather;
    }

    public static class _Weather {
        public String date;
        public List<_Astronomy> astronomy;
        /**
         * For the day's extremes, only the Fahrenheit keys are mapped.
         */
        public String maxtempF;
        public String mintempF;
        public String sunHour;
        public String uvIndex;
        public List<_Hourly> hourly;
    }

    public static class _Astronomy {
        /**
         * Rise and set times stay as the service's text; nothing here parses them.
         */
        public String sunrise;
        public String sunset;
        public String moonrise;
        public String moonset;
    }

    public static class _Value {
        public String value;
    }

    public static class _Hourly {
        public String time;
        /**
         * The hourly temperature is mapped from tempF, while feels-like, heat index, dew point and
         * wind chill come from C keys, so the two scales must be kept apart when converting.
         */
        public String tempF;
        public String windspeedKmph;
        public String winddirDegree;
        public String winddir16Point;
        public String weatherCode;
        /**
         * The English description maps here by its plain name. The next field takes the localized
         * list, which Gson fills from whichever listed key appears; if several appear, the last
         * one read wins.
         */
        public List<_Value> weatherDesc;
        /**
         * The service names this list after the requested language ("lang_fr", "lang_ja", ...);
         * a response carries one of them.
         */
        @SerializedName(value = "lang_en", alternate = {"lang_ar", "lang_bn", "lang_bg", "lang_zh", "lang_zh_tw",
                "lang_cs", "lang_da", "lang_nl", "lang_fi", "lang_fr", "lang_de", "lang_el", "lang_hi", "lang_hu",
                "lang_it", "lang_ja", "lang_jv", "lang_ko", "lang_zh_cmn", "lang_mr", "lang_pl", "lang_pt",
                "lang_pa", "lang_ro", "lang_ru", "lang_sr", "lang_si", "lang_sk", "lang_es", "lang_sv", "lang_ta",
                "lang_te", "lang_tr", "lang_uk", "lang_ur", "lang_vi", "lang_zu"})
        public List<_Value> weatherDescLocalized;
        public String precipMM;
        public String humidity;
        public String visibility;
        public String pressure;
        public String cloudcover;
        public String HeatIndexC;
        public String DewPointC;
        public String WindChillC;
        public String WindGustKmph;
        public String FeelsLikeC;
        public String chanceofrain;
        public String chanceofwindy;
        public String chanceofovercast;
        public String chanceofsunshine;
        public String chanceoffrost;
        public String chanceofhightemp;
        public String chanceoffog;
        public String chanceofsnow;
        public String chanceofthunder;

        /**
         * The description in the requested language, or null when the response has none.
         */
        public String getWeatherDescLocalized() {
            // Returns null for a missing list, an empty list or a null first item. Otherwise only
            // the first entry is read, and its value may itself be null.
            if (weatherDescLocalized == null || weatherDescLocalized.isEmpty() || weatherDescLocalized.get(0) == null) {
                return null;
            }
            return weatherDescLocalized.get(0).value;
        }
    }
}
