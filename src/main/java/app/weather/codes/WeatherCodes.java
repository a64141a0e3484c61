/*
 * Pure lookup tables with no state. getMinValue and getMaxValue give a detail code's icon and name
 * resource; mapCode folds a provider's condition code into the app's fourteen codes, and logoOf
 * turns that result into an icon, so a caller chains mapCode then logoOf. Only clear and partly
 * cloudy conditions depend on isDay; every other condition has one code for day and night. Any
 * code a table does not list yields 0 (from mapCode, and then the unknown icon from logoOf), never
 * an exception.
 */
package app.weather.codes;

import app.citymanager.IndexIconRes;
import app.citymanager.StringResources;
import app.weather.convert.WeatherBeanMapper;
import app.weather.convert.WeatherMapper;
import app.weather.convert.WeatherMapper2;
import app.weather.convert.WeatherParser;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The app's weather codes: each source's condition code becomes one of the app's condition codes
 * (0 unknown, 1 sunny day ... 14 windy, as the ic_weather_code icons), which gives its icon; each
 * forecast detail code gives its icon and its name.
 */
public abstract class WeatherCodes {

    /**
     * Icon of a forecast detail code (10 feels-like ... 73 pressure tendency), 0 when it has none.
     */
    public static int getMinValue(int detailCode) {
        // Codes not listed, such as 41 to 50, 55, 56 and 59 to 66, have no icon and get 0.
        switch (detailCode) {
            case 10: return IndexIconRes.ic_data_010_feels_like_temp;
            case 11: return IndexIconRes.ic_data_011_wet_bulb_temp;
            case 12: return IndexIconRes.ic_data_012_dew_point;
            case 13: return IndexIconRes.ic_data_013_wind_speed;
            case 14: return IndexIconRes.ic_data_014_wind_direction_degree;
            // 15 and 16 share the wind direction text icon; getMaxValue also gives them one name.
            case 15:
            case 16: return IndexIconRes.ic_data_015_wind_direction_text;
            case 17: return IndexIconRes.ic_data_017_wind_gust_speed;
            case 18: return IndexIconRes.ic_data_018_wind_gust_direction_degree;
            case 19:
            case 20: return IndexIconRes.ic_data_019_wind_gust_direction_text;
            case 21: return IndexIconRes.ic_data_021_relative_humidity;
            case 22: return IndexIconRes.ic_data_022_visibility;
            case 23: return IndexIconRes.ic_data_023_ceiling;
            case 24: return IndexIconRes.ic_data_024_cloud_cover;
            case 25: return IndexIconRes.ic_data_025_total_precipitation;
            case 26: return IndexIconRes.ic_data_026_rain_probability;
            case 27: return IndexIconRes.ic_data_027_rain_quantity;
            case 28: return IndexIconRes.ic_data_028_snow_probability;
            case 29: return IndexIconRes.ic_data_029_snow_quantity;
            case 30: return IndexIconRes.ic_data_030_ice_probability;
            case 31: return IndexIconRes.ic_data_031_ice_quantity;
            case 32: return IndexIconRes.ic_data_032_uv_index;
            case 33: return IndexIconRes.ic_data_033_uv_level;
            case 34: return IndexIconRes.ic_data_034_chance_of_fog;
            case 35: return IndexIconRes.ic_data_035_chance_of_wind;
            case 36: return IndexIconRes.ic_data_036_chance_of_overcast;
            case 37: return IndexIconRes.ic_data_037_chance_of_sunshine;
            case 38: return IndexIconRes.ic_data_038_chance_of_high_temp;
            case 39: return IndexIconRes.ic_data_039_heat_index_temp;
            case 40: return IndexIconRes.ic_data_040_wind_chill_temp;
            // The pair 51/52 and the pair 53/54 each share one icon, but getMaxValue pairs them
            // the other way (51 with 53, 52 with 54), so icon and name are chosen independently.
            case 51:
            case 52: return IndexIconRes.ic_data_051_max_feels_like_temp;
            case 53:
            case 54: return IndexIconRes.ic_data_052_min_feels_like_temp;
            case 57: return IndexIconRes.ic_data_057_air_quality_index;
            case 58: return IndexIconRes.ic_data_058_air_quality_category;
            case 67: return IndexIconRes.ic_data_067_thunderstorm_probability;
            case 68: return IndexIconRes.ic_data_068_hours_of_precipitation;
            case 69: return IndexIconRes.ic_data_069_hours_of_rain;
            case 70: return IndexIconRes.ic_data_070_hours_of_snow;
            case 71: return IndexIconRes.ic_data_071_hours_of_ice;
            case 72: return IndexIconRes.ic_data_072_air_pressure;
            case 73: return IndexIconRes.ic_data_073_air_pressure_tendency;
            default: return 0;
        }
    }

    /**
     * Name (string resource) of a forecast detail code, 0 when it has none.
     */
    public static int getMaxValue(int detailCode) {
        // The grouping differs from getMinValue: 18 takes the gust direction name together with 19
        // and 20, although its icon is the degree one.
        switch (detailCode) {
            case 10: return StringResources.co_feels_like;
            case 11: return StringResources.co_wet_bulb_temp;
            case 12: return StringResources.co_dew_point;
            case 13: return StringResources.co_wind_speed;
            case 14: return StringResources.co_wind_angle;
            case 15:
            case 16: return StringResources.co_wind_direction;
            case 17: return StringResources.co_wind_gust;
            case 18:
            case 19:
            case 20: return StringResources.co_wind_gust_direction;
            case 21: return StringResources.co_relative_humidity;
            case 22: return StringResources.co_visibility;
            case 23: return StringResources.co_ceiling;
            case 24: return StringResources.co_cloud_cover;
            case 25: return StringResources.co_precipitation;
            case 26: return StringResources.co_rain_probability;
            case 27: return StringResources.co_rainfall;
            case 28: return StringResources.co_snow_probability;
            case 29: return StringResources.co_snowfall;
            case 30: return StringResources.co_ice_probability;
            case 31: return StringResources.co_title_ice;
            case 32: return StringResources.co_uv_index;
            case 33: return StringResources.co_uv;
            case 34: return StringResources.co_chance_of_fog;
            case 35: return StringResources.co_chance_of_windy;
            case 36: return StringResources.co_chance_of_cloudy;
            case 37: return StringResources.co_chance_of_sunny;
            case 38: return StringResources.co_chance_of_high_temp;
            case 39: return StringResources.co_heat_index_temp;
            case 40: return StringResources.co_wind_chill_temp;
            case 51:
            case 53: return StringResources.co_real_feel_temp;
            case 52:
            case 54: return StringResources.Accu_RealFeelShade;
            case 57: return StringResources.co_air_quality_index;
            case 58: return StringResources.co_air_quality;
            case 67: return StringResources.co_thunderstorm_probability;
            case 68: return StringResources.co_hour_of_precipitation;
            case 69: return StringResources.co_hours_of_rainfall;
            case 70: return StringResources.co_hours_of_snowfall;
            case 71: return StringResources.co_hours_of_frozen;
            case 72: return StringResources.co_air_pressure;
            case 73: return StringResources.co_pressure_tendency;
            // The codes with a name are exactly those with an icon, so a 0 from one table means a
            // 0 from the other.
            default: return 0;
        }
    }

    /**
     * The app's condition code for a source's condition code. The source is named by its mapper:
     * WeatherMapper AccuWeather icons, WeatherParser World Weather Online codes, WeatherBeanMapper
     * WeatherBit codes, WeatherMapper2 OpenWeather ids.
     */
    public static int mapCode(int code, boolean isDay, Class source) {
        // The source is compared by Class identity, so only these four exact classes match; any
        // other class, including a subclass, falls through to 0.
        if (source == WeatherMapper.class) {
            switch (code) {
                // e.g. icon 33 with isDay false gives 2 (sunny night); 6, 7, 8 and 38 give
                // overcast 5 whatever isDay is.
                case 1: case 2: case 33: case 34: return isDay ? 1 : 2;
                case 3: case 4: case 5: case 35: case 36: case 37: return isDay ? 3 : 4;
                case 6: case 7: case 8: case 38: return 5;
                case 11: return 11;
                // 11 maps straight to fog 11, and 30, 31 and 32 give hot, cold and windy; this is
                // the only source that yields hot 12 or cold 13.
                case 12: case 13: case 14: case 18: case 26: case 39: case 40: return 6;
                case 15: case 16: case 17: case 41: case 42: return 7;
                case 19: case 20: case 21: case 22: case 23: case 29: case 43: case 44: return 8;
                case 24: case 25: return 10;
                case 30: return 12;
                case 31: return 13;
                case 32: return 14;
                default: return 0;
            }
        }
        if (source == WeatherParser.class) {
            switch (code) {
                // e.g. 113 by night gives 2; 392 and 395 are the only codes mapped to thundery
                // snow 9, while 200, 386 and 389 give thundery rain 7.
                case 113: return isDay ? 1 : 2;
                case 116: return isDay ? 3 : 4;
                case 119: case 122: return 5;
                // 143, 248 and 260 all map to fog 11; anything not listed, such as an unknown new
                // code, gives 0.
                case 143: case 248: case 260: return 11;
                case 176: case 263: case 266: case 281: case 284: case 293: case 296: case 299: case 302:
                case 305: case 308: case 311: case 314: case 353: case 356: case 359: return 6;
                case 200: case 386: case 389: return 7;
                case 392: case 395: return 9;
                case 179: case 227: case 230: case 323: case 326: case 329: case 332: case 335: case 338:
                case 368: case 371: return 8;
                case 182: case 185: case 317: case 320: case 350: case 362: case 365: case 374: case 377: return 10;
                default: return 0;
            }
        }
        if (source == WeatherBeanMapper.class) {
            // Checks run in order, so an earlier check wins over a later one. 500 lands in 300 to
            // 599 and gives rain 6; 611 and 612 give hail 10 before the 600s snow rule is reached;
            // 650 gives snow 8.
            if (code >= 200 && code < 300) return 7;
            if (code >= 300 && code < 600) return 6;
            if (code == 611 || code == 612) return 10;
            if (code >= 600 && code < 700) return 8;
            if (code >= 700 && code < 800) return 11;
            if (code == 800) return isDay ? 1 : 2;
            // 801 to 803 follow isDay, e.g. 802 by day gives 3; 804 alone is overcast.
            if (code == 801 || code == 802 || code == 803) return isDay ? 3 : 4;
            if (code == 804) return 5;
            // 900 is outside every range above and is mapped to rain 6 on its own.
            if (code == 900) return 6;
            return 0;
        }
        if (source == WeatherMapper2.class) {
            if (code >= 200 && code < 300) return 7;
            if (code >= 300 && code < 600) return 6;
            // The same ordering applies here. 611 to 616 give hail 10 before the 600s rule gives
            // snow, and 771 or 781 give windy 14 before the 700s rule gives fog 11; e.g. 781 gives
            // 14 and 741 gives 11.
            if (code >= 611 && code <= 616) return 10;
            if (code >= 600 && code < 700) return 8;
            if (code == 771 || code == 781) return 14;
            if (code >= 700 && code < 800) return 11;
            if (code == 800) return isDay ? 1 : 2;
            if (code == 801 || code == 802) return isDay ? 3 : 4;
            // Unlike WeatherBeanMapper, 803 here is overcast 5 rather than partly cloudy, and
            // there is no 900 rule.
            if (code == 803 || code == 804) return 5;
            return 0;
        }
        // Also reached when source is null.
        return 0;
    }

    /**
     * Icon of one of the app's condition codes; anything outside 1 to 14 gets the unknown icon.
     */
    public static int logoOf(int appCode) {
        // e.g. mapCode giving 9 for a World Weather Online 395 draws the 09 thundery snowy icon,
        // and mapCode's 0 draws the unknown icon.
        switch (appCode) {
            case 1: return IndexIconRes.ic_weather_code_01_sunny_day;
            case 2: return IndexIconRes.ic_weather_code_02_sunny_night;
            case 3: return IndexIconRes.ic_weather_code_03_partly_cloudy_day;
            case 4: return IndexIconRes.ic_weather_code_04_partly_cloudy_night;
            case 5: return IndexIconRes.ic_weather_code_05_overcast;
            case 6: return IndexIconRes.ic_weather_code_06_rainy;
            case 7: return IndexIconRes.ic_weather_code_07_thundery_rainy;
            case 8: return IndexIconRes.ic_weather_code_08_snowy;
            case 9: return IndexIconRes.ic_weather_code_09_thundery_snowy;
            case 10: return IndexIconRes.ic_weather_code_10_haily;
            case 11: return IndexIconRes.ic_weather_code_11_foggy;
            case 12: return IndexIconRes.ic_weather_code_12_hot;
            case 13: return IndexIconRes.ic_weather_code_13_cold;
            case 14: return IndexIconRes.ic_weather_code_14_windy;
            default: return IndexIconRes.ic_weather_code_00_unknown;
        }
    }

    /**
     * Which of the two World Weather Online endpoints to ask first; drawn at random so requests
     * spread over both.
     */
    public static boolean isPrimaryEndpoint() {
        // ThreadLocalRandom keeps one generator per thread, so callers on different threads share
        // no lock or seed; each call is an independent coin flip.
        return ThreadLocalRandom.current().nextBoolean();
    }
}
