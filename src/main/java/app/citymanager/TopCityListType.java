package app.citymanager;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import java.util.ArrayList;

/**
 * TypeToken wrapper for deserializing the top city list JSON.
 */
class TopCityListType extends TypeToken<ArrayList<_JsonLocalTopCityBean>> {
    public TopCityListType() {}
}
