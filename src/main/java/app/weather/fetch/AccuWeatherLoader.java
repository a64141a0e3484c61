/*
 * Loads AccuWeather hourly and daily forecasts for a city into a CacheResult. It refreshes cached
 * JSON files from the network and, when enabled, replaces a stale result with another provider's.
 * load and readCache hand the hourly part to an AccuWeatherTask on the shared cached executor,
 * handle the daily file on the calling thread, then join both. Each refresh method locks its
 * current file and reuses it while young; otherwise it downloads to a .new file, validates it and
 * rotates it in, keeping the previous copy as .old. The readers fall back to that .old copy when
 * the current file yields nothing.
 */
package app.weather.fetch;

import android.text.TextUtils;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._Json10DayWeatherBean;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonHourWeatherBean;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.weather.convert.WeatherMapper;
import app.model.CityData;
import app.model.CityForecast;
import app.model.DailyForecast;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;
import app.cache.CacheResult;
import storage.FileLocks;
import storage.StreamWriter;
import app.task.TaskRunner;
import storage.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class AccuWeatherLoader extends AccuWeatherSource {

    /**
     * When set and the loaded result is stale, the first valid result of the other sources is used instead.
     */
    public boolean fallbackEnabled;

    /**
     * Validity is the same freshness test that decides fallback; forecast must be a CacheResult or
     * null, and null is never valid.
     */
    @Override
    public boolean isValid(CityData cityKey, Object forecast) {
        return isFresh(cityKey, (CacheResult) forecast);
    }

    @Override
    public Object readCache(CityData cityKey) {
        // submit hourly cache read to a background thread; daily cache is read on the caller thread
        TaskRunner sessionStore = AppContextHolder.sessionStore;
        Future<ArrayList<CityForecast>> futureHourly = sessionStore.cachedExecutor.submit(new AccuWeatherTask(this, cityKey, 0));
        ArrayList<DailyForecast> daily = readDailyCache(cityKey);
        ArrayList<CityForecast> hourly = null;
        // If the waiting thread is interrupted, hourly stays null and isFresh will then report the
        // result as stale; a failure inside the task is rethrown unchecked with its original
        // cause.
        try {
            hourly = futureHourly.get();
        } catch (InterruptedException e) {
            // ignore
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        return new CacheResult(hourly, daily);
    }

    @Override
    public Object load(CityData cityKey) {
        TaskRunner sessionStore = AppContextHolder.sessionStore;
        // The mode 1 task refreshes the hourly file before reading it, so the hourly download
        // overlaps the daily download below.
        Future<ArrayList<CityForecast>> futureHourly = sessionStore.cachedExecutor.submit(new AccuWeatherTask(this, cityKey, 1));
        // refresh
        if (!skipFetch(cityKey)) {
            boolean flag = refreshDaily(false, cityKey);
            if (!flag) {
                flag = refreshDaily(true, cityKey);
            }
            if (!flag) {
                AppContextHolder.checkNetwork(false);
            }
        }
        // cache
        ArrayList<DailyForecast> daily = readDailyCache(cityKey);
        ArrayList<CityForecast> hourly = null;
        try {
            hourly = futureHourly.get();
        } catch (InterruptedException e) {
            // ignore
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
        CacheResult cacheResult = new CacheResult(hourly, daily);
        // Fallback runs only when enabled and the combined result is stale. Sources are tried in
        // order: the WorldWeatherOnline cache with validateCache cleared, then ForecastSource(0)
        // and ForecastSource(1) with fallbackEnabled cleared. The first whose isValid accepts its
        // own load result replaces the AccuWeather result; if none qualifies, the stale result is
        // returned unchanged.
        if (fallbackEnabled && !isFresh(cityKey, cacheResult)) {
            Object fileLocks = FileLocks.locks;
            ArrayList<WeatherCacheSource> sources = new ArrayList<>();
            WorldWeatherOnlineCache secondary = new WorldWeatherOnlineCache();
            secondary.validateCache = false;
            sources.add(secondary);
            ForecastSource firstForecast = new ForecastSource(0);
            firstForecast.fallbackEnabled = false;
            sources.add(firstForecast);
            ForecastSource secondForecast = new ForecastSource(1);
            secondForecast.fallbackEnabled = false;
            sources.add(secondForecast);
            CacheResult fallback = null;
            for (WeatherCacheSource loader : sources) {
                CacheResult temp = (CacheResult) loader.load(cityKey);
                if (loader.isValid(cityKey, temp)) {
                    fallback = temp;
                    break;
                }
            }
            if (fallback != null) {
                cacheResult = fallback;
            }
        }
        return cacheResult;
    }

    /**
     * Returns true when daily10.json is already usable or was replaced by a validated download,
     * false otherwise. A file is reused for 6 hours: 86400000 / 4 = 21,600,000 ms. A modification
     * time later than now fails ct > ft and forces a download. The lock on the current file is
     * held for the whole method, and readDailyCache locks the same path.
     */
    public boolean refreshDaily(boolean coarse, CityData cityKey) {
        File cur = new File(getDataDir(cityKey) + "/daily10.json");
        FileLocks.lock(cur);
        try {
            if (cur.exists()) {
                long ft = cur.lastModified();
                long ct = System.currentTimeMillis();
                if (ct > ft && ct < ft + 86400000 / 4) {
                    return true;
                }
            }

            File old = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/daily10.old.json");
            File tmp = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/daily10.new.json");

            long t = System.currentTimeMillis();
            ClosingInputStream is = WeatherApi.fetchAccuDaily(cityKey.accuCityKey, accuClient.getLanguageCode(), coarse);

            // A failed write of the response to the .new file ends the attempt before anything is
            // parsed or rotated.
            if (!StreamWriter.write(is, tmp)) {
                return false;
            }

            AppContextHolder.checkTimeout(t);

            MultiTypeHandler gson = new MultiTypeHandler(new TenDayForecastToken());
            _Json10DayWeatherBean daily = (_Json10DayWeatherBean) gson.readCachedJson(tmp);
            if (daily == null) {
                return false;
            }
            List<_Json10DayWeatherBean.ODailyForecastsItem> list = daily.DailyForecasts;
            // The download is rejected if it has no forecast list, an empty one, any null entry,
            // or a first entry without a Date; the current file is then left untouched.
            if (list == null || list.isEmpty() || daily.DailyForecasts.contains(null)) {
                return false;
            }
            if (TextUtils.isEmpty(daily.DailyForecasts.get(0).Date)) {
                return false;
            }

            // The old backup is deleted, the current file becomes the backup, then the download
            // becomes current. Each step runs even if an earlier one failed. Only when all three
            // succeed is checkSettings called and true returned; otherwise control falls through
            // to false.
            boolean flag1 = !old.exists() || old.delete();
            boolean flag2 = !cur.exists() || cur.renameTo(old);
            boolean flag3 = tmp.renameTo(cur);

            if (flag1 && flag2 && flag3) {
                AppContextHolder.checkSettings();
                return true;
            }
        } finally {
            FileLocks.unlock(cur);
        }
        return false;
    }

    /**
     * Hourly counterpart of readDailyCache: converts hourly72.json with the city's id, timezone
     * and the file's modification time. If that gives null or an empty list, it converts
     * hourly72.old.json instead. Only the current file's path is locked, the same path
     * refreshHourly holds.
     */
    public ArrayList<CityForecast> readHourlyCache(CityData cityKey) {
        File file1 = new File(getDataDir(cityKey) + "/hourly72.json");
        File file2 = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/hourly72.old.json");
        FileLocks.lock(file1);
        try {
            MultiTypeHandler gson = new MultiTypeHandler(new HourlyListTypeToken());
            ArrayList<CityForecast> result = WeatherMapper.toHourlyForecasts((ArrayList<_JsonHourWeatherBean>) gson.readCachedJson(file1), cityKey.cityId, file1.lastModified(), cityKey.timeZone);
            if (result == null || result.isEmpty()) {
                result = WeatherMapper.toHourlyForecasts((ArrayList<_JsonHourWeatherBean>) gson.readCachedJson(file2), cityKey.cityId, file2.lastModified(), cityKey.timeZone);
            }
            return result;
        } finally {
            FileLocks.unlock(file1);
        }
    }

    /**
     * Same flow as refreshDaily for hourly72.json, except that a file is reused for only 2 hours
     * (3600000 * 2 = 7,200,000 ms). The download is parsed as a list of hourly beans and is
     * rejected when null, empty, containing null, or when its first DateTime is empty.
     */
    public boolean refreshHourly(boolean coarse, CityData cityKey) {
        File cur = new File(getDataDir(cityKey) + "/hourly72.json");
        FileLocks.lock(cur);
        try {
            if (cur.exists()) {
                long ft = cur.lastModified();
                long ct = System.currentTimeMillis();
                if (ct > ft && ct < ft + 3600000 * 2) {
                    return true;
                }
            }

            File old = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/hourly72.old.json");
            File tmp = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/hourly72.new.json");

            long t = System.currentTimeMillis();
            ClosingInputStream is = WeatherApi.fetchAccuHourly(cityKey.accuCityKey, accuClient.getLanguageCode(), coarse);

            if (!StreamWriter.write(is, tmp)) {
                return false;
            }

            AppContextHolder.checkTimeout(t);

            MultiTypeHandler gson = new MultiTypeHandler(new HourlyAccuListToken());
            ArrayList<_JsonHourWeatherBean> hourly = (ArrayList<_JsonHourWeatherBean>) gson.readCachedJson(tmp);
            if (hourly == null || hourly.isEmpty() || hourly.contains(null)) {
                return false;
            }
            if (TextUtils.isEmpty(hourly.get(0).DateTime)) {
                return false;
            }

            boolean flag1 = !old.exists() || old.delete();
            boolean flag2 = !cur.exists() || cur.renameTo(old);
            boolean flag3 = tmp.renameTo(cur);

            if (flag1 && flag2 && flag3) {
                AppContextHolder.checkSettings();
                return true;
            }
        } finally {
            FileLocks.unlock(cur);
        }
        return false;
    }

    /**
     * Requires both lists to be present and non-empty, then checks the cacheId timestamps of their
     * last entries. The first list's timestamp must be under 2 hours old and the second list's
     * under 6 hours old, and neither may lie in the future. Example: at 1 h and 7 h old, the first
     * check passes and the second fails, so the result is stale.
     */
    public boolean isFresh(CityData cityKey, CacheResult cacheResult) {
        if (cacheResult == null) {
            return false;
        }
        if (cacheResult.first == null || cacheResult.second == null) {
            return false;
        }
        ArrayList hourlyList = (ArrayList) cacheResult.first;
        ArrayList dailyList = (ArrayList) cacheResult.second;
        if (hourlyList.isEmpty() || dailyList.isEmpty()) {
            return false;
        }
        DailyForecast hourly = (DailyForecast) hourlyList.get(hourlyList.size() - 1);
        CityForecast daily = (CityForecast) dailyList.get(dailyList.size() - 1);
        long ft1 = hourly.cacheId;
        TimeZone tz = cityKey.timeZone;
        long ct = System.currentTimeMillis();
        if (ct > ft1 && ct < ft1 + 3600000 * 2) {
            long ft2 = daily.cacheId;
            ct = System.currentTimeMillis();
            return ct > ft2 && ct < ft2 + 3600000 * 6;
        }
        return false;
    }

    /**
     * Reads daily10.json through the mapper with that file's modification time; if the result is
     * null or empty, it reads daily10.old.json the same way.
     */
    public ArrayList<DailyForecast> readDailyCache(CityData cityKey) {
        File file1 = new File(getDataDir(cityKey) + "/daily10.json");
        File file2 = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/daily10.old.json");
        FileLocks.lock(file1);
        try {
            MultiTypeHandler gson = new MultiTypeHandler(new TenDayTypeToken());
            ArrayList<DailyForecast> result = WeatherMapper.toDailyForecasts((_Json10DayWeatherBean) gson.readCachedJson(file1),
                    cityKey.cityId, file1.lastModified());
            return result == null || result.isEmpty() ? WeatherMapper.toDailyForecasts((_Json10DayWeatherBean) gson.readCachedJson(file2),
                    cityKey.cityId, file2.lastModified()) : result;
        } finally {
            FileLocks.unlock(file1);
        }
    }
}
