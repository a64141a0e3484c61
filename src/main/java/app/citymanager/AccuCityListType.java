package app.citymanager;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;

import java.util.ArrayList;

/**
 * TypeToken wrapper for deserializing the AccuWeather city list JSON.
 */
class AccuCityListType extends TypeToken<ArrayList<_JsonCityBean>> {
    public AccuCityListType() {}
}
