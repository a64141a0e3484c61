/*
 * Does one blocking job per call, chosen by mode: an online city search by name, a local filter of
 * the top cities, or building a CityWeatherState for a CityData. The search first checks
 * LocationSearch.cityCache under a lock on that map and stores what it finds there. On a miss it
 * asks for the device language, then English, then a World Weather Online keyword lookup, stopping
 * at the first that gives a usable list.
 */
package app.citymanager;

import app.locale.LanguageCodeResolver;
import app.dispatch.MultiTypeHandler;
import app.model.CityData;
import app.model.CityInfo;
import app.weather.codes.WeatherCodes;
import app.weather.convert.WeatherParser;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Background city tasks: searching cities by name, filtering the top city list, and setting up a new city.
 */
public final class CityTask implements Callable {

    /**
     * 0 searches by name online, 1 filters the bundled top cities, and any other value builds a
     * CityWeatherState from a CityData.
     */
    public final int mode;
    /**
     * A String for modes 0 and 1 and a CityData otherwise; any other type throws
     * ClassCastException in call.
     */
    public final Object input;

    public CityTask(Object input, int mode) {
        this.mode = mode;
        this.input = input;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                // Search cities by name, caching results per query
                String cacheKey = "search:" + ((String) input);
                // The lock covers only the get and the later put, not the search itself, so two
                // calls with the same input can both search and the later put wins.
                HashMap<String, ArrayList<CityInfo>> cache = LocationSearch.cityCache;
                synchronized (cache) {
                    ArrayList<CityInfo> cached = cache.get(cacheKey);
                    if (cached != null) {
                        return cached;
                    }
                }

                // Whitespace becomes '+', so "New York" is sent as "New+York"; the cache key keeps
                // the raw input.
                String query = ((String) input).replaceAll("\\s", "+");
                String languageCode = new LanguageCodeResolver(0).getLanguageCode();
                ArrayList<CityInfo> result = LocationSearch.searchCities(query, languageCode, false);
                // A null result triggers a second try with the last argument true; an empty list
                // does not.
                if (result == null) {
                    result = LocationSearch.searchCities(query, languageCode, true);
                }
                // English is retried only when the query is all ASCII letters and '+': with
                // language de, "New York" qualifies, but "São Paulo" (query "São+Paulo") does not
                // because of the ã.
                if ((result == null || result.isEmpty()) && !"en".equals(languageCode) && query.matches("[a-zA-Z+]+")) {
                    result = LocationSearch.searchCities(query, "en", false);
                    if (result == null) {
                        result = LocationSearch.searchCities(query, "en", true);
                    }
                    if (result == null || result.isEmpty()) {
                        InputStream stream = Api.getWorldWeatherOnlineKeywordCity(query,
                                !WeatherCodes.isPrimaryEndpoint() ? 1 : 0);
                        if (stream != null) {
                            MultiTypeHandler handler =
                                    new MultiTypeHandler(new LocationSearchTypeToken());
                            _ApiResult_LocationSearch apiResult = (_ApiResult_LocationSearch) handler.parseJsonStream(stream);
                            AppContextHolder.checkSettings();
                            result = WeatherParser.parseLocations(apiResult);
                        } else {
                            result = null;
                        }
                    }
                }
                // Empty lists are cached too, so a repeat of a query that found nothing gets the
                // cached empty list at once, without searching or waiting.
                if (result != null) {
                    synchronized (cache) {
                        cache.put(cacheKey, result);
                    }
                }
                // Null or empty results are delayed five seconds; an interrupt ends the wait early
                // and the result is still returned.
                if (result == null || result.isEmpty()) {
                    // Wait before returning an empty result
                    try { Thread.sleep(5000L); } catch (InterruptedException e) {}
                }
                return result;
            }
            case 1: {
                // Filter the top city list by name
                ArrayList<CityInfo> filtered = new ArrayList<>();
                String input = (String) this.input;
                // Inputs of zero or one character return an empty list without reading the top
                // cities; the check counts raw characters, so " a" passes and matches on "a".
                if (input.length() > 1) {
                    ArrayList<CityInfo> topCities = LocationSearch.getTopCityList();
                    String normalized = input.replaceAll("\\s", "").toLowerCase();
                    for (int i = 0; i < topCities.size(); i++) {
                        CityInfo city = topCities.get(i);
                        // Both sides drop whitespace and lower-case with the default locale, so
                        // the input "New York" becomes "newyork" and matches a city named "New
                        // York City".
                        if (city.name.replaceAll("\\s", "").toLowerCase().contains(normalized)) {
                            filtered.add(city);
                        }
                    }
                }
                return filtered;
            }
            default: {
                // Set up a new city
                CityData cityData = (CityData) input;
                String name = cityData.cityName;
                System.nanoTime();
                // Builds the state from the static CityListManager.cityRepository and
                // dataSourceState with false as the last argument; the new object is returned to
                // the caller, not kept here.
                CityWeatherState manager = new CityWeatherState(cityData, CityListManager.cityRepository,
                        CityListManager.dataSourceState, false);
                System.nanoTime();
                return manager;
            }
        }
    }
}
