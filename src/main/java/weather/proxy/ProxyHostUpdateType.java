/*
 * Gson TypeToken subclass that captures ProxyHostUpdate for refreshProxyHost.
 */
package weather.proxy;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.fenvaro.ProxyHostUpdate;

class ProxyHostUpdateType extends TypeToken<ProxyHostUpdate> {
    public ProxyHostUpdateType() {
    }
}
