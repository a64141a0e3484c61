/*
 * Gson type token for the WorldWeatherOnline update result type _ApiResult_WeatherUpdate.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

class UpdateResultToken extends TypeToken<_ApiResult_WeatherUpdate> {
    public UpdateResultToken() {}
}
