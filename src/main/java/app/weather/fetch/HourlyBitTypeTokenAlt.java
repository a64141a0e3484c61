/*
 * Captures the same weather_bit _JsonHourly type as HourlyBitTypeToken, under a separate class.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

class HourlyBitTypeTokenAlt extends TypeToken<_JsonHourly> {
    public HourlyBitTypeTokenAlt() {
    }
}
