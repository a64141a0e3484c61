/*
 * A Gson type token for an ArrayList of _JsonIndicesBean, used to check downloaded life indices.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.util.ArrayList;

class IndicesListToken extends TypeToken<ArrayList<_JsonIndicesBean>> {
    public IndicesListToken() {
    }
}
