/*
 * Gson TypeToken subclass that keeps the full ArrayList<_JsonLocalTopCityBean> type, which erasure
 * would otherwise drop.
 */
package app.citymanager;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.util.ArrayList;

class TopCityTypeToken extends TypeToken<ArrayList<_JsonLocalTopCityBean>> {
    public TopCityTypeToken() {}
}
