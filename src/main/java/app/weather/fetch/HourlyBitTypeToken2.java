/*
 * Gson type token capturing the WeatherBit hourly bean type _JsonHourly for JSON parsing.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class HourlyBitTypeToken2 extends TypeToken<_JsonHourly> {
    public HourlyBitTypeToken2() {}
}
