/*
 * Declares a Gson TypeToken subclass so the generic type _JsonCityBean can be recovered at
 * runtime.
 */
package fenvaro.lib.weather.weather_data_api.bean.top_city;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

class CityBeanTypeToken extends TypeToken<_JsonCityBean> {
    public CityBeanTypeToken() {
    }
}
