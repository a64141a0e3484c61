/*
 * Keeps two per-city datasets on disk: life indices when kind is 0, weather alerts for any other
 * kind. load makes up to three fetch attempts. Each attempt skips the network while the cached
 * copy is fresh; otherwise it downloads into a .new file, parses it, and rotates current to .old
 * and .new to current. The read methods parse the current file under its lock, and life indices
 * fall back to the .old copy. isValid applies the same freshness windows to results that were
 * already read.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.citymanager.AppContextHolder;
import app.weather.convert.WeatherMapper;
import app.dispatch.MultiTypeHandler;
import storage.FileLocks;
import app.model.CityData;
import app.model.LifeIndexEntry;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;
import storage.PathUtils;
import app.task.TimestampedList;
import app.util2.StringHelpers;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonAlertBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonIndicesBean;

import java.io.File;
import java.util.ArrayList;

public final class AccuWeatherCache extends AccuWeatherSource {
    /**
     * Fixed at construction and checked by every override: 0 selects life indices, and every other
     * value selects alerts.
     */
    public final int kind;

    public AccuWeatherCache(int i) {
        kind = i;
    }

    /**
     * The freshness window depends on content: a non-empty alert list stays fresh for 3 hours
     * (10,800,000 ms) and an empty list for 18 hours (64,800,000 ms). A null list gives timestamp
     * 0, whose 18-hour window ended long ago, so the result is false.
     */
    public static boolean isAlertsFresh(TimestampedList list) {
        ArrayList items = list == null ? null : list.items;
        long oldTimestamp = list == null ? 0L : list.timestamp;
        long now = System.currentTimeMillis();
        if (items != null && !items.isEmpty()) {
            // Both bounds are strict, so a timestamp in the future also counts as stale. Example:
            // a list with two alerts saved at T is stale when checked at T + 4 h, while an empty
            // list saved at T is still fresh then.
            return now > oldTimestamp && now < oldTimestamp + (((3 * 60) * 60) * 1000);
        }
        return now > oldTimestamp && now < oldTimestamp + ((((6 * 3) * 60) * 60) * 1000);
    }

    @Override
    public final boolean isValid(CityData city, Object data) {
        switch (kind) {
            case 0: {
                ArrayList items = (ArrayList) data;
                boolean fresh = false;
                if (items != null && !items.isEmpty()) {
                    // The id of the entry that StringHelpers.elementFromEnd(1, items) returns is
                    // treated as a millisecond time stamp. It must lie strictly within the last 48
                    // hours (172,800,000 ms).
                    long timestamp = ((LifeIndexEntry) StringHelpers.elementFromEnd(1, items)).id;
                    long now = System.currentTimeMillis();
                    if (now > timestamp && now < timestamp + 172800000L) {
                        fresh = true;
                    }
                }
                return fresh;
            }
            default:
                // This is the alerts case, and it expects the TimestampedList that readAlerts
                // returns.
                return isAlertsFresh((TimestampedList) data);
        }
    }

    @Override
    public final Object readCache(CityData city) {
        switch (kind) {
            case 0:
                return readLifeIndex(city);
            default:
                return readAlerts(city);
        }
    }

    @Override
    public final Object load(CityData city) {
        boolean success;
        switch (kind) {
            case 0:
                // Attempts run in this order: a normal request, then a forced refresh, then a
                // normal one again. checkNetwork(false) runs only when all three fail. The result
                // is read back from disk in every case, so a failed fetch still returns the
                // previous data.
                if (!skipFetch(city)) {
                    success = fetchLifeIndex(false, city);
                    if (!success) {
                        success = fetchLifeIndex(true, city);
                    }
                    if (!success) {
                        success = fetchLifeIndex(false, city);
                    }
                    if (!success) {
                        AppContextHolder.checkNetwork(false);
                    }
                }
                return readLifeIndex(city);
            default:
                // Uses the same three-attempt sequence as for life indices, applied to the alerts
                // file.
                if (!skipFetch(city)) {
                    success = fetchAlerts(false, city);
                    if (!success) {
                        success = fetchAlerts(true, city);
                    }
                    if (!success) {
                        success = fetchAlerts(false, city);
                    }
                    if (!success) {
                        AppContextHolder.checkNetwork(false);
                    }
                }
                return readAlerts(city);
        }
    }

    public boolean fetchAlerts(boolean forceRefresh, CityData city) {
        // The lock is taken on the current file and released in finally, so every early return
        // below unlocks it.
        File file = new File(StringHelpers.builderOfTwo(getDataDir(city), "/weather_alters.json").toString());
        this.fileCache.lock(file);
        try {
            TimestampedList cache = readAlerts(city);
            // No download happens while the parsed alerts pass isAlertsFresh, which judges the
            // file date together with whether the list is empty.
            boolean fresh = isAlertsFresh(cache);
            if (fresh) {
                return true;
            }
            String path = PathUtils.providerDir(city.cityKey, "AccuWeather") + "/weather_alters.old.json";
            File oldFile = new File(path);
            String path2 = PathUtils.providerDir(city.cityKey, "AccuWeather") + "/weather_alters.new.json";
            File newFile = new File(path2);
            long now = System.currentTimeMillis();
            // The request start time is taken before the download and passed to checkTimeout only
            // after the body was written.
            ClosingInputStream in = WeatherApi.fetchAccuAlert(city.accuCityKey, this.accuClient.getLanguageCode(), forceRefresh);
            boolean success = this.jsonCache.write(in, newFile);
            if (success) {
                AppContextHolder.checkTimeout(now);
                AlertsUpdateToken token = new AlertsUpdateToken();
                ArrayList cacheArrayList = (ArrayList) new MultiTypeHandler(token).readCachedJson(newFile);
                // If the parse yields null, the method reports failure and leaves the current file
                // untouched; the downloaded .new file stays on disk.
                if (cacheArrayList == null) {
                    return false;
                }
                // Rotation deletes the previous backup, moves current to .old, then moves .new to
                // current. A missing file counts as success for the first two steps. Any false
                // result makes the method return false, even if some renames already took place.
                // checkSettings runs only when all three steps succeed.
                boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                boolean movedToOld = !file.exists() || file.renameTo(oldFile);
                boolean renamed = newFile.renameTo(file);
                if (oldDeleted && movedToOld && renamed) {
                    AppContextHolder.checkSettings();
                    return true;
                }
                return false;
            }
            return false;
        } finally {
            FileLocks.unlock(file);
        }
    }

    public boolean fetchLifeIndex(boolean forceRefresh, CityData city) {
        File file = new File(StringHelpers.builderOfTwo(getDataDir(city), "/life_index.json").toString());
        this.fileCache.lock(file);
        try {
            if (file.exists()) {
                // Unlike alerts, life-index freshness comes from the file's modification time
                // alone, using a strict 48-hour window (172,800,000 ms).
                long timestamp = file.lastModified();
                long now = System.currentTimeMillis();
                boolean ok = now > timestamp && now < timestamp + 172800000L;
                if (ok) {
                    return true;
                }
            }
            String path = PathUtils.providerDir(city.cityKey, "AccuWeather") + "/life_index.old.json";
            File oldFile = new File(path);
            String path2 = PathUtils.providerDir(city.cityKey, "AccuWeather") + "/life_index.new.json";
            File newFile = new File(path2);
            long now2 = System.currentTimeMillis();
            ClosingInputStream in = WeatherApi.fetchAccuLifeIndex(city.accuCityKey, this.accuClient.getLanguageCode(), forceRefresh);
            boolean success = this.jsonCache.write(in, newFile);
            if (success) {
                AppContextHolder.checkTimeout(now2);
                IndicesListToken token = new IndicesListToken();
                ArrayList<_JsonIndicesBean> cache = (ArrayList) new MultiTypeHandler(token).readCachedJson(newFile);
                // The download is accepted only when the list is non-empty, contains no null
                // entry, and its first entry has a non-empty LocalDateTime. An empty server reply
                // therefore never replaces stored data.
                boolean isValid = cache != null && !cache.isEmpty() && !cache.contains(null) && !TextUtils.isEmpty(cache.get(0).LocalDateTime);
                if (isValid) {
                    boolean oldDeleted = !oldFile.exists() || oldFile.delete();
                    boolean movedToOld = !file.exists() || file.renameTo(oldFile);
                    boolean renamed = newFile.renameTo(file);
                    if (oldDeleted && movedToOld && renamed) {
                        AppContextHolder.checkSettings();
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } finally {
            FileLocks.unlock(file);
        }
    }

    public ArrayList readLifeIndex(CityData city) {
        int cityId = city.cityId;
        File file = new File(StringHelpers.builderOfTwo(getDataDir(city), "/life_index.json").toString());
        String path = PathUtils.providerDir(city.cityKey, "AccuWeather");
        // The backup lives in the provider directory and is read only when the current file yields
        // nothing.
        File oldFile = new File(path + '/' + "life_index.old.json");
        this.fileCache.lock(file);
        try {
            IndicesListTypeToken token = new IndicesListTypeToken();
            MultiTypeHandler handler = new MultiTypeHandler(token);
            ArrayList<_JsonIndicesBean> list = (ArrayList) handler.readCachedJson(file);
            // Each file's lastModified is passed to the mapper together with the parsed beans;
            // File.lastModified gives 0 for a missing file.
            ArrayList items = WeatherMapper.toIndexItems(list, cityId, file.lastModified());
            if (items != null && !items.isEmpty()) {
                return items;
            }
            // Reached when the current file is missing, unparsable, or maps to an empty list. The
            // mapped result of the .old file is returned as it is, which may be null or empty.
            ArrayList<_JsonIndicesBean> old = (ArrayList) handler.readCachedJson(oldFile);
            ArrayList itemsOld = WeatherMapper.toIndexItems(old, cityId, oldFile.lastModified());
            return itemsOld;
        } finally {
            FileLocks.unlock(file);
        }
    }

    public TimestampedList readAlerts(CityData city) {
        int cityId = city.cityId;
        // Alerts have no .old fallback on read. The list is wrapped with the file's lastModified,
        // which is 0 for a missing file, so isAlertsFresh then reports it as stale.
        File file = new File(getDataDir(city) + '/' + "weather_alters.json");
        this.fileCache.lock(file);
        try {
            AlertsListToken token = new AlertsListToken();
            MultiTypeHandler handler = new MultiTypeHandler(token);
            ArrayList<_JsonAlertBean> cache = (ArrayList) handler.readCachedJson(file);
            ArrayList list = WeatherMapper.mergeAlerts(cache, cityId, file.lastModified());
            return new TimestampedList(list, file.lastModified());
        } finally {
            FileLocks.unlock(file);
        }
    }
}
