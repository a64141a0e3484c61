/*
 * Gson TypeToken subclass capturing _JsonCloudMapBean so its generic type survives erasure at
 * runtime.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

class CloudMapBeanTypeToken extends TypeToken<_JsonCloudMapBean> {
    public CloudMapBeanTypeToken() {
    }
}
