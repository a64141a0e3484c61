/*
 * Captures the same _JsonCloudMapBean type as CloudMapBeanTypeToken, so either one yields an equal
 * Type.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

class CloudMapBeanTypeTokenAlt extends TypeToken<_JsonCloudMapBean> {
    public CloudMapBeanTypeTokenAlt() {
    }
}
