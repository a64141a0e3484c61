/*
 * Runs one forecast job for a city as a Callable, with the job chosen by taskType: 0 refreshes and
 * then loads the hourly cache, 1 does the same for the daily cache, 2 loads hourly data without
 * refreshing, and any other value loads daily data. A refresh locks the cache file and keeps the
 * file if it is still fresh. Otherwise it downloads to a .new.json file, checks that the parsed
 * list is non-empty, and rotates the new file into place, keeping the previous one as .old.json.
 * If that fails, it falls back to the provider's own refresh methods with false and then true,
 * before reading whatever cache exists.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;

import app.util2.StringHelpers;
import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.locale.LanguageCodeResolver;
import app.model.CityData;
import storage.FileLocks;
import storage.StreamWriter;
import storage.PathUtils;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class ForecastLoadTask implements Callable {
    public final ForecastSource provider;
    public final CityData request;
    public final int taskType;

    public ForecastLoadTask(ForecastSource source, CityData request, int taskType) {
        this.taskType = taskType;
        provider = source;
        this.request = request;
    }

    /**
     * Each refreshing branch returns what ForecastSource's load method reads after the attempts,
     * even when all of them failed, so the result does not tell the caller whether a refresh
     * succeeded.
     */
    @Override
    public final Object call() {
        boolean refreshed;
        switch (taskType) {
            case 0: {
                ForecastSource provider = this.provider;
                provider.getClass();
                StringBuilder sb = new StringBuilder();
                CityData request = this.request;
                String cacheDir = provider.getCacheDir(request);
                String cityKey = request.cityKey;
                File cacheFile = new File(StringHelpers.builderOfTwo(cacheDir, "/Hourly96.json").toString());
                provider.fileCache.getClass();
                // Holds the lock through the check, download and rotation, so tasks locking the
                // same path through FileLocks do not interleave; the finally block releases it on
                // every path.
                FileLocks.lock(cacheFile);
                boolean freshCache = false;
                try {
                    // the hourly cache is reused for 12 hours
                    if (cacheFile.exists()) {
                        long lastModified = cacheFile.lastModified();
                        long now = System.currentTimeMillis();
                        // 43200000 ms is 12 h. With lastModified at 1000, a check at 43200999 is
                        // fresh but one at 43201000 is not, and a timestamp equal to now or in the
                        // future counts as stale.
                        freshCache = now > lastModified && now < lastModified + 43200000L;
                    }
                    if (!freshCache) {
                        // The backup and download files sit side by side in the city's OpenWeather
                        // provider directory, while the live file path comes from getCacheDir.
                        File backupFile = new File(
                                PathUtils.providerDir(cityKey, "OpenWeather") + "/Hourly96.old.json");
                        File downloadFile = new File(
                                PathUtils.providerDir(cityKey, "OpenWeather") + "/Hourly96.new.json");
                        InputStream hourly96Hourly =
                                Api.getOpenWeather96Hourly(
                                        request.latitude,
                                        request.longitude,
                                        provider.keyProvider
                                                .getLanguageCode());
                        provider.jsonCache.getClass();
                        // A failed write skips parsing and leaves the live file untouched.
                        if (StreamWriter.write(hourly96Hourly, downloadFile)) {
                            MultiTypeHandler streamToObjectArray =
                                    new MultiTypeHandler(new HourlyToken());
                            _JsonHourly forecast =
                                    (_JsonHourly)
                                            streamToObjectArray.readCachedJson(downloadFile);
                            // A download that parses to null or to an empty list is rejected, so
                            // an empty reply never replaces the existing cache.
                            if (forecast != null
                                    && forecast.list != null
                                    && !forecast.list.isEmpty()) {
                                // Clears the backup slot first, then moves the live file into it,
                                // then promotes the download. The first two steps also pass when
                                // their source file is absent.
                                boolean removedBackup =
                                        !backupFile.exists() || backupFile.delete();
                                boolean backedUpCurrent =
                                        !cacheFile.exists() || cacheFile.renameTo(backupFile);
                                // If this rename fails after the live file has moved to backup, no
                                // Hourly96.json remains and the attempt counts as failed.
                                boolean promotedNew = downloadFile.renameTo(cacheFile);
                                if (removedBackup && backedUpCurrent && promotedNew) {
                                    AppContextHolder.checkSettings();
                                    freshCache = true;
                                } else {
                                    AppContextHolder.checkSettings();
                                    freshCache = false;
                                }
                            } else {
                                AppContextHolder.checkSettings();
                                freshCache = false;
                            }
                        } else {
                            freshCache = false;
                        }
                    }
                } finally {
                    FileLocks.unlock(cacheFile);
                }
                refreshed = freshCache;
                // freshCache is true only if the file was fresh or rotation succeeded. Otherwise
                // the provider's refresh is tried with false, then true, and checkNetwork(false)
                // is reported only when all three attempts failed.
                if (!refreshed) {
                    refreshed = provider.refreshOpenWeatherHourly(false, request);
                }
                if (!refreshed) {
                    refreshed = provider.refreshOpenWeatherHourly(true, request);
                }
                if (!refreshed) {
                    AppContextHolder.checkNetwork(false);
                }
                return ForecastSource.loadHourlyCache(provider, request);
            }
            // Same sequence as case 0 for Daily16.json, with a 24 hour window and the daily parser
            // and refresh routines.
            case 1: {
                ForecastSource provider = this.provider;
                provider.getClass();
                StringBuilder sb = new StringBuilder();
                CityData request = this.request;
                String cacheDir = provider.getCacheDir(request);
                String cityKey = request.cityKey;
                File cacheFile = new File(StringHelpers.builderOfTwo(cacheDir, "/Daily16.json").toString());
                provider.fileCache.getClass();
                FileLocks.lock(cacheFile);
                boolean freshCache = false;
                try {
                    // the daily cache is reused for 24 hours
                    if (cacheFile.exists()) {
                        long lastModified = cacheFile.lastModified();
                        long now = System.currentTimeMillis();
                        // 86400000 ms is 24 h; the same strict bounds apply, so a file stamped
                        // exactly now is stale.
                        freshCache = now > lastModified && now < lastModified + 86400000L;
                    }
                    if (!freshCache) {
                        File backupFile = new File(
                                PathUtils.providerDir(cityKey, "OpenWeather") + "/Daily16.old.json");
                        File downloadFile = new File(
                                PathUtils.providerDir(cityKey, "OpenWeather") + "/Daily16.new.json");
                        InputStream day16Daily =
                                Api.getOpenWeather16Daily(
                                        request.latitude,
                                        request.longitude,
                                        provider.keyProvider
                                                .getLanguageCode());
                        provider.jsonCache.getClass();
                        if (StreamWriter.write(day16Daily, downloadFile)) {
                            MultiTypeHandler streamToObjectArray =
                                    new MultiTypeHandler(new OpenWeatherDailyToken());
                            _JsonDaily forecast =
                                    (_JsonDaily)
                                            streamToObjectArray.readCachedJson(downloadFile);
                            // As for hourly data, a null or empty parsed list keeps the existing
                            // daily file in place.
                            if (forecast != null
                                    && forecast.list != null
                                    && !forecast.list.isEmpty()) {
                                // Same rotation: the old backup is removed, the live file moves to
                                // Daily16.old.json, and the download is renamed to Daily16.json.
                                boolean removedBackup =
                                        !backupFile.exists() || backupFile.delete();
                                boolean backedUpCurrent =
                                        !cacheFile.exists() || cacheFile.renameTo(backupFile);
                                boolean promotedNew = downloadFile.renameTo(cacheFile);
                                if (removedBackup && backedUpCurrent && promotedNew) {
                                    AppContextHolder.checkSettings();
                                    freshCache = true;
                                } else {
                                    AppContextHolder.checkSettings();
                                    freshCache = false;
                                }
                            } else {
                                AppContextHolder.checkSettings();
                                freshCache = false;
                            }
                        } else {
                            freshCache = false;
                        }
                    }
                } finally {
                    FileLocks.unlock(cacheFile);
                }
                refreshed = freshCache;
                // Falls back to the provider's daily refresh, with false then true, before
                // reporting a network failure.
                if (!refreshed) {
                    refreshed = provider.refreshOpenWeatherDaily(false, request);
                }
                if (!refreshed) {
                    refreshed = provider.refreshOpenWeatherDaily(true, request);
                }
                if (!refreshed) {
                    AppContextHolder.checkNetwork(false);
                }
                return ForecastSource.loadDailyCache(provider, request);
            }
            // Reads the hourly cache only, with no freshness check, download or lock taken here.
            case 2:
                return ForecastSource.loadHourlyCache(this.provider, this.request);
            // Any taskType other than 0, 1 or 2 reads the daily cache without refreshing.
            default:
                return ForecastSource.loadDailyCache(this.provider, this.request);
        }
    }
}
