/*
 * Subclassing TypeToken lets Gson read the generic _JsonDaily type from this class's superclass.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;

/**
 * Gson type token for the OpenWeather 16-day daily result.
 */
class OpenWeatherDailyToken extends TypeToken<_JsonDaily> {
    public OpenWeatherDailyToken() {
    }
}
