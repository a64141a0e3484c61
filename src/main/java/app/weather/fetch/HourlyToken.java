/*
 * A Gson type token for parsing JSON into a _JsonHourly bean.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

class HourlyToken extends TypeToken<_JsonHourly> {
    public HourlyToken() {
    }
}
