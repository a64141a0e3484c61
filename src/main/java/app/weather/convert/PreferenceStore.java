/*
 * Copies one bundled city bean field by field into a new CityInfo, adding a search form of the
 * name.
 */
package app.weather.convert;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;

import app.model.CityInfo;

/**
 * Turns a city of the bundled city lists into a CityInfo; its key is an AccuWeather city key.
 */
public abstract class PreferenceStore {

    public static CityInfo toCityInfo(_JsonLocalTopCityBean bean) {
        CityInfo city = new CityInfo();
        city.name = bean.name;
        if (city.name != null) {
            // e.g. "New York" becomes "newyork"; lower-casing uses the device's default locale,
            // and a null name leaves searchName unset.
            city.searchName = city.name.toLowerCase().replaceAll("\\s", "");
        }
        city.cityKey = bean.key;
        city.accuCityKey = bean.key;
        city.latitude = bean.lat;
        city.longitude = bean.lon;
        city.timeZoneId = bean.timeZone;
        city.timeZoneOffset = bean.gmtOffset;
        city.adminName = bean.admin;
        city.regionName = bean.region;
        // A null or empty country name falls back to the country id.
        city.countryName = TextUtils.isEmpty(bean.country) ? bean.countryId : bean.country;
        city.countryId = bean.countryId;
        return city;
    }
}
