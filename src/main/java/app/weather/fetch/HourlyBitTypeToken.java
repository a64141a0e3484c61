/*
 * Gson TypeToken subclass capturing the weather_bit _JsonHourly type so it survives erasure.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class HourlyBitTypeToken extends TypeToken<_JsonHourly> {
    public HourlyBitTypeToken() {
    }
}
