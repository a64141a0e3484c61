/*
 * A Gson type token for parsing JSON into the _JsonAirQualityBean_waqi bean.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

class AirQualityToken extends TypeToken<_JsonAirQualityBean_waqi> {
    public AirQualityToken() {
    }
}
