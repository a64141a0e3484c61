/*
 * Supplies the daily and hourly forecast pair for a city from the combined forecast file, with
 * other sources as backup. load tries fetchAllInOne in both modes, then loadOrFetch without and
 * with a forced refresh. It then reads the result with readCache and, if the result is incomplete,
 * asks two ForecastSource instances in turn. readCache also sets the city's refresh span in
 * refreshHours, which isComplete and the fetch methods apply through isFresh.
 */
package app.weather.fetch;

import app.citymanager.AppContextHolder;
import app.weather.convert.WeatherParser;
import app.dispatch.MultiTypeHandler;
import storage.FileLocks;
import app.model.CityData;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.weather.codes.WeatherCodes;
import app.cache.CacheResult;
import storage.PathUtils;
import app.util2.StringHelpers;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

public final class WorldWeatherOnlineCache extends WorldWeatherCache {
    /**
     * When false, load returns whatever readCache produced and does not consult the backup
     * sources.
     */
    public boolean validateCache = true;

    @Override
    public final boolean isValid(CityData city, Object data) {
        CacheResult cache = (CacheResult) data;
        return isComplete(city, cache);
    }

    @Override
    public final Object readCache(CityData city) {
        String path = StringHelpers.builderOfTwo(PathUtils.providerDir(city.cityKey, "WorldWeatherOnline"), "/AllInOne.json").toString();
        TimeZone timeZone = city.timeZone;
        int cityId = city.cityId;
        File file = new File(path);
        String path2 = PathUtils.providerDir(city.cityKey, "WorldWeatherOnline");
        File oldFile = new File(path2 + '/' + "AllInOne.old.json");
        this.fileCache.lock(file);
        try {
            WeatherUpdateToken token = new WeatherUpdateToken();
            MultiTypeHandler handler = new MultiTypeHandler(token);
            // The current file's date goes into the parsed result; a missing file gives 0.
            CacheResult cache = WeatherParser.parseForecast((_ApiResult_WeatherUpdate) handler.readCachedJson(file), cityId, file.lastModified(), timeZone);
            ArrayList<DailyForecast> cache2 = (ArrayList) cache.first;
            ArrayList<CityForecast> cache3 = (ArrayList) cache.second;
            if (cache2 != null && !cache2.isEmpty() && cache3 != null && !cache3.isEmpty()) {
                long now = System.currentTimeMillis();
                // Refresh hourly while an entry within the next three hours has code 6 or 7
                for (int i = 0; i < cache2.size(); i++) {
                    DailyForecast daily = cache2.get(i);
                    long timestamp = daily.timestamp;
                    // Entries in the past are skipped. The first upcoming entry 3 hours
                    // (10,800,000 ms) or more away ends the scan with a 4-hour span. An earlier
                    // entry with endHour 6 or 7 sets 1 hour instead. If neither happens, the
                    // previous span is kept. Example: with now N, entries at N+1 h (endHour 2) and
                    // N+2 h (endHour 7) give 1 hour.
                    if (timestamp >= now) {
                        if (timestamp >= 10800000L + now) {
                            WorldWeatherCache.setRefreshHours(cityId, 4);
                            break;
                        }
                        int endHour = daily.endHour;
                        if (endHour == 6 || endHour == 7) {
                            WorldWeatherCache.setRefreshHours(cityId, 1);
                            break;
                        }
                    }
                }
                return cache;
            }
            // Reached when either list from the current file is null or empty. Each list is taken
            // from the current file if usable and otherwise from .old, and the span is reset to 4
            // hours.
            _ApiResult_WeatherUpdate update = (_ApiResult_WeatherUpdate) handler.readCachedJson(oldFile);
            CacheResult old = WeatherParser.parseForecast(update, cityId, oldFile.lastModified(), timeZone);
            ArrayList daily = cache2 != null && !cache2.isEmpty() ? cache2 : (ArrayList) old.first;
            ArrayList hourly = cache3 != null && !cache3.isEmpty() ? cache3 : (ArrayList) old.second;
            WorldWeatherCache.setRefreshHours(cityId, 4);
            return new CacheResult(daily, hourly);
        } finally {
            FileLocks.unlock(file);
        }
    }

    @Override
    public final Object load(CityData city) {
        // When isPrimaryEndpoint is true, fetchMode is 1, so the first call uses mode 0 (1 ^ 1)
        // and the second uses 1; when it is false, the order is 1 then 0. Each later attempt runs
        // only if the previous one returned false, and a fresh file ends the chain at once.
        boolean ac = WeatherCodes.isPrimaryEndpoint();
        int fetchMode = ac ? 1 : 0;
        boolean success = fetchAllInOne(city, fetchMode ^ 1);
        if (!success) {
            success = fetchAllInOne(city, fetchMode);
        }
        if (!success) {
            success = loadOrFetch(false, city);
        }
        if (!success) {
            success = loadOrFetch(true, city);
        }
        if (!success) {
            AppContextHolder.checkNetwork(false);
        }
        // The file is read back even after every fetch has failed, so the previous data can still
        // be returned.
        CacheResult cacheResult = (CacheResult) readCache(city);
        if (this.validateCache && !isComplete(city, cacheResult)) {
            Object lock = FileLocks.locks;
            // Backup sources are created with fallbackEnabled cleared and tried in order. The loop
            // stops at the first whose load result passes its own isValid. If the iterator runs
            // out, fallback becomes null and this source's incomplete result is returned.
            ArrayList<ForecastSource> list = new ArrayList<>();
            ForecastSource firstSource = new ForecastSource(0);
            firstSource.fallbackEnabled = false;
            list.add(firstSource);
            ForecastSource secondSource = new ForecastSource(1);
            secondSource.fallbackEnabled = false;
            list.add(secondSource);
            Iterator iterator = list.iterator();
            WeatherCacheSource source;
            CacheResult fallback;
            do {
                if (!iterator.hasNext()) {
                    fallback = null;
                    break;
                }
                source = (WeatherCacheSource) iterator.next();
                fallback = (CacheResult) source.load(city);
            } while (!source.isValid(city, fallback));
            if (fallback != null) {
                return fallback;
            }
            return cacheResult;
        }
        return cacheResult;
    }

    public final boolean isComplete(CityData city, CacheResult cache) {
        // A null result, or either list null or empty, fails the check.
        if (cache == null || cache.first == null || cache.second == null || ((ArrayList) cache.first).isEmpty() || ((ArrayList) cache.second).isEmpty()) {
            return false;
        }
        DailyForecast daily = (DailyForecast) StringHelpers.elementFromEnd(1, (ArrayList) cache.first);
        CityForecast hourly = (CityForecast) StringHelpers.elementFromEnd(1, (ArrayList) cache.second);
        // Both lists must pass: the cacheId of the entry that elementFromEnd(1, …) picks from each
        // list is checked with isFresh against the city's current span.
        return WorldWeatherCache.isFresh(daily.cacheId, city) && WorldWeatherCache.isFresh(hourly.cacheId, city);
    }
}
