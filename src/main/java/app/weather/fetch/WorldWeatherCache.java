/*
 * Downloads and keeps one combined forecast file per city and decides how long that file stays
 * fresh. Both fetch methods lock the current file and return true at once while isFresh accepts
 * its date. Otherwise they download into a .new file, check that it holds a non-empty, dated
 * weather list, and rotate current to .old and .new to current. fetchAllInOne calls Api with a
 * mode value, while loadOrFetch uses WeatherApi and picks its request by whether the city has an
 * accuCityKey. The per-city freshness span lives in the static refreshHours table, which
 * subclasses update.
 */
package app.weather.fetch;

import android.text.TextUtils;
import android.util.SparseIntArray;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import storage.FileLocks;
import app.locale.LanguageCodeResolver;
import app.model.CityData;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;
import storage.PathUtils;
import app.util2.StringHelpers;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_WeatherUpdate;

import java.io.File;
import java.io.InputStream;

public abstract class WorldWeatherCache extends WeatherCacheSource {
    // Hours a cached forecast stays fresh, keyed by city id
    public static final SparseIntArray refreshHours = new SparseIntArray();
    /**
     * Supplies the language code sent with every forecast request.
     */
    public final LanguageCodeResolver requestParams = new LanguageCodeResolver(3);

    public static boolean isFresh(long timestamp, CityData city) {
        // A city with no entry gets 4 hours. Fresh means strictly after timestamp and strictly
        // before timestamp + hours × 3,600,000 ms. With hours 1 and timestamp T, a check at T + 59
        // min passes and one at T + 61 min fails. The long constant keeps the product from
        // overflowing int.
        int hours = refreshHours.get(city.cityId, 4);
        long now = System.currentTimeMillis();
        return now > timestamp && now < hours * 3600000L + timestamp;
    }

    /**
     * Writes to the shared table are serialized on the class.
     */
    public static synchronized void setRefreshHours(int cityId, int hours) {
        refreshHours.put(cityId, hours);
    }

    public final boolean fetchAllInOne(CityData city, int mode) {
        String path = StringHelpers.builderOfTwo(PathUtils.providerDir(city.cityKey, "WorldWeatherOnline"), "/AllInOne.json").toString();
        File file = new File(path);
        // The lock spans the freshness check, the download and the rotation, and it is released in
        // finally on every path.
        fileCache.lock(file);
        try {
            if (file.exists()) {
                if (isFresh(file.lastModified(), city)) {
                    return true;
                }
            }
            String path2 = PathUtils.providerDir(city.cityKey, "WorldWeatherOnline") + '/' + "AllInOne.old.json";
            File oldFile = new File(path2);
            String path3 = PathUtils.providerDir(city.cityKey, "WorldWeatherOnline") + '/' + "AllInOne.new.json";
            File newFile = new File(path3);
            // mode is passed straight to the Api call; WorldWeatherOnlineCache.load chooses it.
            InputStream in = Api.getWorldWeatherOnlineWeatherData(city.latitude, city.longitude, requestParams.getLanguageCode(), mode);
            if (jsonCache.write(in, newFile)) {
                UpdateTypeToken token = new UpdateTypeToken();
                _ApiResult_WeatherUpdate cache = (_ApiResult_WeatherUpdate) new MultiTypeHandler(token).readCachedJson(newFile);
                // The download is accepted only when data.weather is a non-empty list with no null
                // entry and the first day has a non-empty date. Otherwise the current file stays
                // in place.
                boolean success = cache != null && cache.data != null && cache.data.weather != null && !cache.data.weather.isEmpty() && !cache.data.weather.contains(null) && !TextUtils.isEmpty(cache.data.weather.get(0).date);
                if (success) {
                    // The method succeeds only when all three rotation steps report success. A
                    // missing file counts as success for the delete and for the first rename.
                    boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                    boolean movedToOld = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    if (oldDeleted && movedToOld && renamed) {
                        AppContextHolder.checkSettings();
                        return true;
                    }
                }
                // In this method checkSettings runs after every parsed download, including
                // rejected ones, unlike in loadOrFetch.
                AppContextHolder.checkSettings();
                return false;
            }
            return false;
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * forceRefresh is passed to the WeatherApi call. Apart from the choice of request and the
     * checkTimeout call, the flow matches fetchAllInOne and works on the same three files.
     */
    public final boolean loadOrFetch(boolean forceRefresh, CityData city) {
        String path = StringHelpers.builderOfTwo(PathUtils.providerDir(city.cityKey, "WorldWeatherOnline"), "/AllInOne.json").toString();
        File file = new File(path);
        fileCache.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                if (isFresh(lastModified, city)) {
                    return true;
                }
            }
            String path2 = PathUtils.providerDir(city.cityKey, "WorldWeatherOnline") + '/' + "AllInOne.old.json";
            File oldFile = new File(path2);
            String path3 = PathUtils.providerDir(city.cityKey, "WorldWeatherOnline") + '/' + "AllInOne.new.json";
            File newFile = new File(path3);
            long now = System.currentTimeMillis();
            // A non-empty accuCityKey selects the keyed request; otherwise the request is built
            // from coordinates only.
            ClosingInputStream in = !TextUtils.isEmpty(city.accuCityKey) ? WeatherApi.fetchWorldWeatherAio(forceRefresh, city.accuCityKey, city.latitude, city.longitude, requestParams.getLanguageCode()) : WeatherApi.fetchWorldWeatherAioNc(forceRefresh, city.latitude, city.longitude, requestParams.getLanguageCode());
            if (jsonCache.write(in, newFile)) {
                // The request start time is reported only after the body has been written to the
                // .new file.
                AppContextHolder.checkTimeout(now);
                UpdateResultToken token = new UpdateResultToken();
                _ApiResult_WeatherUpdate cache = (_ApiResult_WeatherUpdate) new MultiTypeHandler(token).readCachedJson(newFile);
                boolean success = cache != null && cache.data != null && cache.data.weather != null && !cache.data.weather.isEmpty() && !cache.data.weather.contains(null) && !TextUtils.isEmpty(cache.data.weather.get(0).date);
                if (success) {
                    boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                    boolean movedToOld = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    if (oldDeleted && movedToOld && renamed) {
                        AppContextHolder.checkSettings();
                        return true;
                    }
                }
                return false;
            }
            return false;
        } finally {
            FileLocks.unlock(file);
        }
    }
}
