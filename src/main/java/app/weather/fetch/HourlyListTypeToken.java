/*
 * Gson type token for a list of hourly beans; readHourlyCache parses cached hourly files with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import java.util.ArrayList;

class HourlyListTypeToken extends TypeToken<ArrayList<_JsonHourWeatherBean>> {
    public HourlyListTypeToken() {}
}
