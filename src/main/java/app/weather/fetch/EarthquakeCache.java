/*
 * Caches one earthquake feed shared by all cities. load downloads it into the app cache directory
 * at most once per hour, and readCache parses the file into a list kept in static fields. The
 * static lock serializes load and readCache across instances. The list is reparsed only when the
 * file's date differs from lastModifiedCached, so repeated reads return the same list object.
 * isValid accepts a list only if it carries the date of the latest parse and that date is under an
 * hour old.
 */
package app.weather.fetch;

import app.citymanager.AppContextHolder;
import app.weather.convert.EarthquakeMapper;
import app.dispatch.MultiTypeHandler;
import app.model.CityData;
import app.model.StationLocation;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;

import fenvaro.lib.weather.weather_data_api.bean.usgs._JsonEarthquakeList;

import java.io.File;
import java.util.ArrayList;

public final class EarthquakeCache extends WeatherCacheSource {
    /**
     * Holds the file date behind cachedList; 0 means nothing has been parsed or the file was
     * missing. Both fields are guarded by lock.
     */
    public static long lastModifiedCached;
    public static ArrayList cachedList;
    public static final Object lock = new Object();

    public static String cacheDir() {
        return AppContextHolder.appContext.getCacheDir().getAbsolutePath() + "/WeatherDataDownload/USGS/";
    }

    @Override
    public final boolean isValid(CityData city, Object data) {
        ArrayList arrayList = (ArrayList) data;
        boolean fresh = false;
        if (arrayList != null && !arrayList.isEmpty()) {
            long osl = lastModifiedCached;
            // The first entry's updatedAt must equal lastModifiedCached. That time must be
            // non-zero and at most one hour (3,600,000 ms) in the past, with both bounds
            // inclusive.
            if (((StationLocation) arrayList.get(0)).updatedAt == osl && osl != 0) {
                long now = System.currentTimeMillis();
                fresh = osl <= now && now <= osl + 3600000;
                return fresh;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Object load(CityData city) {
        ArrayList result;
        synchronized (lock) {
            File file = new File(cacheDir() + "Earthquake7Day25.json");
            this.fileCache.lock(file);
            try {
                boolean fresh = false;
                // Freshness here comes from the file date alone: a file written at T is reused
                // until T + 3,600,000 ms. A zero date or a future date forces a download.
                if (file.exists()) {
                    long lastModified = file.lastModified();
                    if (lastModified != 0) {
                        long now = System.currentTimeMillis();
                        fresh = lastModified <= now && now <= lastModified + 3600000;
                    }
                }
                if (fresh) {
                    result = readCache(city);
                } else {
                    File oldFile = new File(cacheDir() + "Earthquake7Day25.old.json");
                    File newFile = new File(cacheDir() + "Earthquake7Day25.new.json");
                    // The host comes from the UsgsHost preference, with the public feed host as
                    // the default, and the fixed feed path is appended to it.
                    ClosingInputStream in = WeatherApi.fetchStream(AppContextHolder.getPreferences().getString("UsgsHost", "https://earthquake.usgs.gov") + "/earthquakes/feed/v1.0/summary/2.5_week.geojson");
                    boolean success = this.jsonCache.write(in, newFile);
                    if (success) {
                        EarthquakeFeedToken token = new EarthquakeFeedToken();
                        _JsonEarthquakeList cacheList = (_JsonEarthquakeList) new MultiTypeHandler(token).readCachedJson(newFile);
                        // Only a parsed feed whose features field is non-null replaces the current
                        // file.
                        boolean isValid = cacheList != null && cacheList.features != null;
                        String cityName = city.cityName;
                        AppContextHolder.checkSettings();
                        if (isValid) {
                            if (oldFile.exists()) {
                                oldFile.delete();
                            }
                            if (file.exists()) {
                                file.renameTo(oldFile);
                            }
                            newFile.renameTo(file);
                        }
                    }
                    // The file is read whether or not the download succeeded, so the previous file
                    // is served after a failure.
                    result = readCache(city);
                }
            } finally {
                this.fileCache.unlock(file);
            }
        }
        return result;
    }

    @Override
    public final ArrayList readCache(CityData city) {
        synchronized (lock) {
            File file = new File(cacheDir() + "Earthquake7Day25.json");
            long lastModified = 0;
            if (file.exists()) {
                lastModified = file.lastModified();
            }
            // Reparses only when the file's date has changed. For a missing file, lastModified
            // stays 0, which matches the initial lastModifiedCached, so the still-null cachedList
            // is returned.
            if (lastModified != lastModifiedCached) {
                this.fileCache.lock(file);
                try {
                    EarthquakeListToken token = new EarthquakeListToken();
                    _JsonEarthquakeList cache = (_JsonEarthquakeList) new MultiTypeHandler(token).readCachedJson(file);
                    cachedList = EarthquakeMapper.toQuakeList(cache, lastModified);
                    lastModifiedCached = lastModified;
                } finally {
                    this.fileCache.unlock(file);
                }
            }
            return cachedList;
        }
    }
}
