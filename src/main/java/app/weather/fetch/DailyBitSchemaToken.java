/*
 * Second Gson type token class for _JsonDaily, capturing the same type as DailyBitEntryToken.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily;

class DailyBitSchemaToken extends TypeToken<_JsonDaily> {
    public DailyBitSchemaToken() {}
}
