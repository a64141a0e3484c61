/*
 * Gson TypeToken subclass that keeps _JsonCityBean available at runtime for MultiTypeHandler
 * parsing.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

class CityBeanTypeToken extends TypeToken<_JsonCityBean> {
    public CityBeanTypeToken() {
    }
}
