/*
 * A Gson type token for _JsonEarthquakeList, used to check a newly downloaded feed.
 */
package app.weather.fetch;

import com.google.gson.reflect.TypeToken;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

class EarthquakeFeedToken extends TypeToken<_JsonEarthquakeList> {
    public EarthquakeFeedToken() {
    }
}
