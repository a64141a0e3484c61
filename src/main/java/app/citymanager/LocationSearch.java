/*
 * Resolves cities from user queries, from coordinates and from a bundled list of top cities,
 * returning CityInfo objects. Each remote lookup builds signed query parameters or calls the
 * shared Api, fetches a stream, parses it with a MultiTypeHandler, and maps the beans to CityInfo.
 * findNearestCity chains four remote lookups and falls back to a placeholder built from the raw
 * coordinates. The top city list is parsed once, sorted, and kept in cityCache.
 */
package app.citymanager;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import fenvaro.lib.weather.weather_data_api.bean.top_city._JsonLocalTopCityBean;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import app.dispatch.MultiTypeHandler;
import app.locale.LanguageCodeResolver;
import app.model.CityInfo;
import app.weather.convert.PreferenceStore;
import app.weather.convert.WeatherMapper;
import app.weather.convert.WeatherParser;
import app.weather.codes.WeatherCodes;
import weather.proxy.ClosingInputStream;
import weather.proxy.QueryParams;
import weather.proxy.WeatherApi;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public abstract class LocationSearch {

    public static final HashMap cityCache = new HashMap();

    public static ArrayList searchCities(String query, String lang, boolean lite) {
        long timestamp = System.currentTimeMillis();
        // lite selects the base URL. The request carries lang and query as signed parameters, and
        // the method returns null when no stream comes back or parsing yields null; an empty match
        // list gives an empty result.
        String url = WeatherApi.getBaseUrl(lite);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "query", query);
        String sign = QueryParams.buildSignedQuery(params);
        ClosingInputStream inputStream = WeatherApi.fetchStream(url + "/accuweather/search?" + sign);
        if (inputStream != null) {
            ArrayList<_JsonCityBean> list = (ArrayList<_JsonCityBean>) new MultiTypeHandler(new AccuCityListType())
                    .parseJsonStream(inputStream);
            AppContextHolder.checkTimeout(timestamp);
            AppContextHolder.checkNetwork(list != null);
            if (list != null) {
                ArrayList<CityInfo> resultList = new ArrayList<>();
                for (_JsonCityBean bean : list) {
                    CityInfo city = WeatherMapper.toCityInfo(bean);
                    resultList.add(city);
                }
                return resultList;
            }
        }
        return null;
    }
    public static ArrayList getTopCityList() {
        synchronized (cityCache) {
            // The cache check and the later put hold the lock separately, so two first callers may
            // both parse the resource; the last put wins. A cached hit returns the same list
            // instance to every caller.
            ArrayList<CityInfo> cachedTopCityList = (ArrayList<CityInfo>) cityCache.get("TopCityList");
            if (cachedTopCityList != null) {
                return cachedTopCityList;
            }
        }
        InputStream inputStream = AppContextHolder.appContext.getResources().openRawResource(CityListIds.top_city_list);
        ArrayList<_JsonLocalTopCityBean> list = (ArrayList<_JsonLocalTopCityBean>) new MultiTypeHandler(new TopCityTypeToken()).parseJsonStream(inputStream);
        ArrayList<CityInfo> cityList = null;
        if (list != null) {
            cityList = new ArrayList<>();
            for (_JsonLocalTopCityBean bean : list) {
                CityInfo city = PreferenceStore.toCityInfo(bean);
                cityList.add(city);
            }
        }
        if (cityList != null) {
            // Sorted once before caching, so the cached list keeps the comparator's order.
            Collections.sort(cityList, new LocaleCountryComparator());
            synchronized (cityCache) {
                cityCache.put("TopCityList", cityList);
            }
        }
        if (cityList != null) {
            return cityList;
        }
        // A parse failure returns a fresh empty list and caches nothing, so the next call reads
        // the resource again.
        return new ArrayList<CityInfo>(0);
    }

    public static CityInfo findNearestCity(double latitude, double longitude) {
        // Exactly 0,0 is taken as no location and returns null without any request.
        if (latitude == 0.0 && longitude == 0.0) {
            return null;
        }
        // localFlag ^ 1 flips 0 and 1, so the first request uses the opposite flag to
        // WeatherCodes.isPrimaryEndpoint() and the second retries with the matching one.
        int localFlag = WeatherCodes.isPrimaryEndpoint() ? 1 : 0;
        CityInfo city = requestCityByCoordinates(localFlag ^ 1, latitude, longitude);
        if (city == null) {
            city = requestCityByCoordinates(localFlag, latitude, longitude);
        }
        if (city == null) {
            // Both coordinate requests failed, so the lat/lon endpoint is tried first with the
            // regular base URL, then with the lite one.
            city = requestCityByLatLon(latitude, longitude, false);
        }
        if (city == null) {
            city = requestCityByLatLon(latitude, longitude, true);
        }
        if (city == null) {
            // Placeholder city built from the raw coordinates
            city = new CityInfo();
            // The key embeds the coordinates to seven decimals, so 12.5, -3.25 becomes
            // FAKE-12.5000000,-3.2500000; the device's default time zone stands in for the city's.
            String coords = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
            city.cityKey = "FAKE-" + coords;
            city.countryName = "";
            city.adminName = "";
            city.regionName = "";
            city.countryId = "";
            city.name = "";
            TimeZone timeZone = TimeZone.getDefault();
            String timeZoneId = timeZone.getID();
            city.timeZoneId = timeZoneId;
            city.latitude = latitude;
            city.longitude = longitude;
        }
        return city;
    }

    public static CityInfo requestCityByLatLon(double latitude, double longitude, boolean lite) {
        // The language code comes from LanguageCodeResolver(3), and the coordinates are formatted
        // with Locale.US so the decimal separator is always a dot.
        String lang = new LanguageCodeResolver(3).getLanguageCode();
        ReentrantLock lock = WeatherApi.sessionLock;
        String coords = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        String url = WeatherApi.getBaseUrl(lite);
        QueryParams params = new QueryParams(0);
        QueryParams.addParam(params, "lang", lang);
        QueryParams.addParam(params, "latlon", coords);
        String sign = QueryParams.buildSignedQuery(params);
        ClosingInputStream inputStream = WeatherApi.fetchStream(url + "/worldweatheronline/latlon?" + sign);
        if (inputStream != null) {
            _ApiResult_LocationSearch result = (_ApiResult_LocationSearch) new MultiTypeHandler(new LocationSearchTypeToken2())
                    .parseJsonStream(inputStream);
            AppContextHolder.checkNetwork(result != null);
            ArrayList<CityInfo> cities = WeatherParser.parseLocations(result);
            if (cities != null && !cities.isEmpty()) {
                // Only the first parsed location is used; a null or empty parse result returns
                // null.
                return cities.get(0);
            }
        }
        return null;
    }

    public static CityInfo requestCityByCoordinates(int flag, double latitude, double longitude) {
        String coords = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        // flag is passed straight through to the Api call; findNearestCity tries both values in
        // turn.
        InputStream inputStream =
                Api.getWorldWeatherOnlineKeywordCity(coords, flag);
        if (inputStream != null) {
            _ApiResult_LocationSearch result = (_ApiResult_LocationSearch) new MultiTypeHandler(new LocationSearchTypeToken3())
                    .parseJsonStream(inputStream);
            AppContextHolder.checkSettings();
            ArrayList<CityInfo> cities = WeatherParser.parseLocations(result);
            if (cities != null && !cities.isEmpty()) {
                return cities.get(0);
            }
        }
        return null;
    }
}
