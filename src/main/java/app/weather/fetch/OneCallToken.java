/*
 * A Gson type token for parsing JSON into a _JsonOneCall bean.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;

class OneCallToken extends TypeToken<_JsonOneCall> {
    public OneCallToken() {
    }
}
