/*
 * Gson type token for the 10-day bean; refreshDaily parses new daily downloads with it.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;

class TenDayForecastToken extends TypeToken<_Json10DayWeatherBean> {
    public TenDayForecastToken() {}
}
