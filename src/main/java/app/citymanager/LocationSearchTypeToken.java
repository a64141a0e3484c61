/*
 * Gson TypeToken subclass that captures _ApiResult_LocationSearch as a type for deserializing
 * JSON.
 */
package app.citymanager;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

class LocationSearchTypeToken extends TypeToken<_ApiResult_LocationSearch> {
    public LocationSearchTypeToken() {}
}
