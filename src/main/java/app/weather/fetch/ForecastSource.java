/*
 * Supplies hourly and daily forecast lists for a city from one of two providers, chosen by mode.
 * Responses are kept as JSON files in a per-city, per-provider directory and mapped into model
 * lists. Each refresh method runs the same cycle while holding the lock on the current file: it
 * skips the download while the file is inside its freshness window, or else streams the response
 * into a .new file, parses and checks it, moves the previous current file to .old and moves the
 * new file into place. The load methods read the current file and fall back to the .old copy when
 * the current one yields nothing. load refreshes the files, merges the results of background
 * tasks, and tries other sources when isDataFresh rejects the result; readCache builds the same
 * kind of result from files already on disk.
 */
package app.weather.fetch;

import android.text.TextUtils;

import app.weather.convert.WeatherBeanMapper;
import app.weather.convert.WeatherMapper2;
import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonDaily;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import app.citymanager.AppContextHolder;
import app.util2.StringHelpers;
import app.dispatch.MultiTypeHandler;
import app.locale.LanguageCodeResolver;
import app.model.CityData;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.Identifiable;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;
import app.cache.CacheResult;
import storage.FileLocks;
import storage.StreamWriter;
import app.task.TaskRunner;
import storage.PathUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Instances are also created inside load as fallback sources for each other, with fallbackEnabled
 * cleared so the chain stops after one step.
 */
public final class ForecastSource extends WeatherCacheSource {
    // 0 = OpenWeather, anything else = WeatherBit
    public int mode;

    /**
     * Only load reads this flag. When it is true and the result just built is not fresh, other
     * sources are tried. The one-argument constructor sets it to true; the two-argument
     * constructor leaves it false.
     */
    public boolean fallbackEnabled;

    /**
     * Created once in the constructor from mode: resolver 2 for mode 1 and resolver 1 otherwise.
     * Every fetch, and every WeatherBit parse, takes its language code from here, so changing mode
     * after construction does not change it.
     */
    public final LanguageCodeResolver keyProvider;

    /**
     * Normalizes mode so that 1 stays 1 and any other value becomes 0; for example, new
     * ForecastSource(5) is an OpenWeather source. It then turns fallback on.
     */
    public ForecastSource(int mode) {
        this(false, mode == 1 ? 1 : 0);
        fallbackEnabled = true;
    }

    /**
     * Stores mode as given and picks the resolver; any value other than 1 gets resolver 1.
     */
    public ForecastSource(boolean enabled, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.keyProvider = new LanguageCodeResolver(2);
                return;
            default:
                this.keyProvider = new LanguageCodeResolver(1);
                return;
        }
    }

    /**
     * Maps the current Hourly96.json with the city id, the file's modification time and the city's
     * time zone. If that yields null or an empty list, Hourly96.old.json is mapped instead, always
     * from the OpenWeather directory, and its result is returned as is, even when it is null or
     * empty. Both reads happen under the lock on the same path that refreshOpenWeatherHourly takes
     * before it moves these files.
     */
    public static ArrayList loadHourlyCache(ForecastSource source, CityData cityData) {
        String cacheDir = source.getCacheDir(cityData);
        TimeZone timeZone = cityData.timeZone;
        int id = cityData.cityId;
        File file = new File(StringHelpers.builderOfTwo(cacheDir, "/Hourly96.json").toString());
        File file2 = new File(PathUtils.providerDir(cityData.cityKey, "OpenWeather") + "/Hourly96.old.json");
        FileLocks.lock(file);
        try {
            HourlyToken openWeatherHourlyCacheToken = new HourlyToken();
            MultiTypeHandler handler = new MultiTypeHandler(openWeatherHourlyCacheToken);
            // java.io.File.lastModified returns 0 for a file that does not exist, so 0 is the
            // timestamp passed to the mapper in that case.
            ArrayList hourly = WeatherMapper2.hourlyForecasts((_JsonHourly) handler.readCachedJson(file), id, file.lastModified(), timeZone);
            if (hourly != null && !hourly.isEmpty()) {
                return hourly;
            }
            return WeatherMapper2.hourlyForecasts((_JsonHourly) handler.readCachedJson(file2), id, file2.lastModified(), timeZone);
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * Daily counterpart of loadHourlyCache: it reads Daily16.json, then Daily16.old.json from the
     * OpenWeather directory when the current file maps to null or an empty list.
     */
    public static ArrayList loadDailyCache(ForecastSource source, CityData cityData) {
        String cacheDir = source.getCacheDir(cityData);
        TimeZone timeZone = cityData.timeZone;
        int id = cityData.cityId;
        File file = new File(StringHelpers.builderOfTwo(cacheDir, "/Daily16.json").toString());
        File file2 = new File(PathUtils.providerDir(cityData.cityKey, "OpenWeather") + "/Daily16.old.json");
        FileLocks.lock(file);
        try {
            OpenWeatherDailyToken openWeatherDailyCacheToken = new OpenWeatherDailyToken();
            MultiTypeHandler handler = new MultiTypeHandler(openWeatherDailyCacheToken);
            ArrayList daily = WeatherMapper2.dailyForecasts((_JsonDaily) handler.readCachedJson(file), id, file.lastModified(), timeZone);
            if (daily != null && !daily.isEmpty()) {
                return daily;
            }
            return WeatherMapper2.dailyForecasts((_JsonDaily) handler.readCachedJson(file2), id, file2.lastModified(), timeZone);
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * True only while now lies strictly between lastModified and lastModified plus 25,200,000 ms
     * (7 hours). A file stamped at 10:00 counts until just before 17:00; a timestamp equal to now,
     * or in the future, gives false.
     */
    public static boolean isWithin7Hours(long lastModified) {
        long currentTime = System.currentTimeMillis();
        return currentTime > lastModified && currentTime < lastModified + 25200000L;
    }

    /**
     * Same strict window over 10,800,000 ms (3 hours); a timestamp 2 h 59 min old passes and one
     * exactly 3 h old fails.
     */
    public static boolean isWithin3Hours(long j) {
        long currentTime = System.currentTimeMillis();
        return currentTime > j && currentTime < j + 10800000L;
    }

    /**
     * Same strict window over 7,200,000 ms (2 hours); used for the one-call file and for the
     * newest OpenWeather hourly id.
     */
    public static boolean isWithin2Hours(long j) {
        long currentTime = System.currentTimeMillis();
        return currentTime > j && currentTime < j + 7200000L;
    }

    /**
     * Delegates to isDataFresh with the same rules. data must be a CacheResult or null; any other
     * type throws ClassCastException.
     */
    @Override
    public final boolean isValid(CityData cityData, Object data) {
        switch (mode) {
            case 0:
                return isDataFresh(cityData, (CacheResult) data);
            default:
                return isDataFresh(cityData, (CacheResult) data);
        }
    }

    /**
     * Builds a CacheResult from files already on disk; this method starts no refresh itself. For
     * mode 0, tasks of kinds 2 and 3 run on the shared cached executor while the one-call file is
     * loaded on the calling thread. For other modes, only the hourly task runs in the background
     * and the daily list is read here.
     */
    @Override
    public final Object readCache(CityData cityData) {
        switch (mode) {
            case 0: {
                TaskRunner taskRunner = AppContextHolder.sessionStore;
                ForecastLoadTask hourlyTask = new ForecastLoadTask(this, cityData, 2);
                // Both tasks are submitted before loadOneCall, so their work overlaps with the
                // file read on this thread.
                Future hourlyFuture = taskRunner.cachedExecutor.submit(hourlyTask);
                ForecastLoadTask dailyTask = new ForecastLoadTask(this, cityData, 3);
                Future dailyFuture = taskRunner.cachedExecutor.submit(dailyTask);
                CacheResult oneCall = loadOneCall(cityData);
                ArrayList daily = null;
                ArrayList hourly = null;
                try {
                    // An interrupted wait leaves hourly null, and that null is passed to the
                    // merge. A failure inside the task is rethrown as IllegalStateException,
                    // wrapping the task's own exception.
                    hourly = (ArrayList) hourlyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    throw new IllegalStateException(executionException.getCause());
                }
                try {
                    daily = (ArrayList) dailyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    throw new IllegalStateException(executionException.getCause());
                }
                // The one-call lists go in as the first argument of each merge: hourly from first,
                // daily from second. The result keeps merged hourly as first and merged daily as
                // second, which is the layout isDataFresh reads.
                ArrayList mergedHourly = PathUtils.merge((ArrayList) oneCall.first, hourly);
                ArrayList mergedDaily = PathUtils.merge((ArrayList) oneCall.second, daily);
                if (mergedHourly != null) {
                    mergedHourly.size();
                }
                if (mergedDaily != null) {
                    mergedDaily.size();
                }
                return new CacheResult(mergedHourly, mergedDaily);
            }
            default: {
                TaskRunner taskRunner2 = AppContextHolder.sessionStore;
                // readCache submits kind 1 and load submits kind 0; what each kind does is decided
                // inside WeatherBitHourlyTask.
                WeatherBitHourlyTask weatherBitHourlyTask = new WeatherBitHourlyTask(this, cityData, 1);
                Future hourlyFuture = taskRunner2.cachedExecutor.submit(weatherBitHourlyTask);
                // Read on the calling thread while the hourly task is still running.
                ArrayList daily = loadWeatherBitDaily(cityData);
                ArrayList hourly = null;
                try {
                    hourly = (ArrayList) hourlyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    throw new IllegalStateException(executionException.getCause());
                }
                // No merge in this mode: the hourly list from the task and the daily list from the
                // file are paired directly.
                return new CacheResult(hourly, daily);
            }
        }
    }

    @Override
    public final Object load(CityData cityData) {
        switch (mode) {
            case 0: {
                TaskRunner taskRunner = AppContextHolder.sessionStore;
                // Kinds 0 and 1 are submitted first so they run alongside the one-call download
                // below. Their results are collected only after the download and loadOneCall
                // finish.
                ForecastLoadTask hourlyTask = new ForecastLoadTask(this, cityData, 0);
                Future hourlyFuture = taskRunner.cachedExecutor.submit(hourlyTask);
                ForecastLoadTask dailyTask = new ForecastLoadTask(this, cityData, 1);
                Future dailyFuture = taskRunner.cachedExecutor.submit(dailyTask);
                String cacheDir = getCacheDir(cityData);
                String cityKey = cityData.cityKey;
                // This is the same path that refreshOpenWeatherOneCall and loadOneCall lock, so
                // the three take the lock on one file.
                File file5 = new File(StringHelpers.builderOfTwo(cacheDir, "/one_call.json").toString());
                FileLocks.lock(file5);
                boolean refreshed = false;
                try {
                    // A current file modified within the last two hours counts as refreshed and
                    // skips the network entirely.
                    if (file5.exists() && isWithin2Hours(file5.lastModified())) {
                        refreshed = true;
                    } else {
                        File file6 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/one_call.old.json");
                        File file7 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/one_call.new.json");
                        // This first attempt uses Api rather than WeatherApi and ignores
                        // accuCityKey, passing only the coordinates and the language code.
                        InputStream openWeatherOneCall = Api.getOpenWeatherOneCall(cityData.latitude, cityData.longitude,
                                this.keyProvider.getLanguageCode());
                        // If writing the stream fails, nothing is parsed, checkSettings is not
                        // called and refreshed stays false, so the WeatherApi attempts below run.
                        if (StreamWriter.write(openWeatherOneCall, file7)) {
                            OneCallToken oneCallLoadToken = new OneCallToken();
                            _JsonOneCall call = (_JsonOneCall) new MultiTypeHandler(oneCallLoadToken).readCachedJson(file7);
                            if (call != null) {
                                List<_JsonOneCall._hourly> hourly = call.hourly;
                                if (hourly != null && !hourly.isEmpty()) {
                                    List<_JsonOneCall._daily> daily = call.daily;
                                    // The new file is accepted only when both its hourly and its
                                    // daily lists are present and non-empty; otherwise it is not
                                    // moved into place.
                                    if (daily != null && !daily.isEmpty()) {
                                        // keep the previous copy as .old, then move the new file in place
                                        boolean oldDeleted = !file6.exists() || file6.delete();
                                        boolean currentMoved = !file5.exists() || file5.renameTo(file6);
                                        boolean newMoved = file7.renameTo(file5);
                                        // All three steps must succeed. On a first run, with no
                                        // .old file and no current file, the first two are true by
                                        // default and only the final rename decides. On later runs
                                        // the current file becomes the .old copy.
                                        if (oldDeleted && currentMoved && newMoved) {
                                            refreshed = true;
                                        }
                                    }
                                }
                            }
                            // Called after any successful write, including when the parsed
                            // response was rejected.
                            AppContextHolder.checkSettings();
                        }
                    }
                } finally {
                    FileLocks.unlock(file5);
                }
                // If the inline attempt failed, refreshOpenWeatherOneCall is called with false,
                // and the call with true runs only if that one also returns false. Each call
                // checks the two-hour window again itself.
                if (!refreshed) {
                    refreshed = refreshOpenWeatherOneCall(false, cityData);
                }
                // checkNetwork(false) is called only when all three attempts failed. The method
                // still goes on to build a result from whatever files exist.
                if (!refreshed && !refreshOpenWeatherOneCall(true, cityData)) {
                    AppContextHolder.checkNetwork(false);
                }
                // Reads the current one-call file, filling a missing part from the .old copy,
                // whether or not the refresh succeeded.
                CacheResult oneCall = loadOneCall(cityData);
                CacheResult fallbackResult = null;
                ArrayList hourly = null;
                try {
                    // Collected only after the one-call work, so a slow task delays the return but
                    // not the download.
                    hourly = (ArrayList) hourlyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    throw new IllegalStateException(cause);
                }
                ArrayList daily = null;
                try {
                    daily = (ArrayList) dailyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    throw new IllegalStateException(cause);
                }
                ArrayList mergedHourly = PathUtils.merge((ArrayList) oneCall.first, hourly);
                ArrayList mergedDaily = PathUtils.merge((ArrayList) oneCall.second, daily);
                if (mergedHourly != null) {
                    mergedHourly.size();
                }
                if (mergedDaily != null) {
                    mergedDaily.size();
                }
                CacheResult weatherCacheResult = new CacheResult(mergedHourly, mergedDaily);
                // Fallback runs only on a source with fallbackEnabled and only when the merged
                // result fails isDataFresh. For example, 40 hourly entries fail for mode 0
                // whatever their timestamps, because more than 48 are needed.
                if (fallbackEnabled && !isDataFresh(cityData, weatherCacheResult)) {
                    Object lock = FileLocks.locks;
                    ArrayList<WeatherCacheSource> fallbacks = new ArrayList<>();
                    WorldWeatherOnlineCache worldWeatherOnlineCache = new WorldWeatherOnlineCache();
                    // Cleared before load is called on this fallback; its effect is defined in
                    // WorldWeatherOnlineCache.
                    worldWeatherOnlineCache.validateCache = false;
                    fallbacks.add(worldWeatherOnlineCache);
                    // The constructor turns fallbackEnabled on, so it is cleared here. Otherwise
                    // this WeatherBit source's own load could create another OpenWeather source
                    // and repeat the chain.
                    ForecastSource forecastSource = new ForecastSource(1);
                    forecastSource.fallbackEnabled = false;
                    fallbacks.add(forecastSource);
                    // Sources are tried in list order, and the first one whose own isValid accepts
                    // its result wins. Every rejected candidate still costs a full load call.
                    for (WeatherCacheSource fallback : fallbacks) {
                        CacheResult candidate = (CacheResult) fallback.load(cityData);
                        if (fallback.isValid(cityData, candidate)) {
                            fallbackResult = candidate;
                            break;
                        }
                    }
                    // When no fallback is valid, the stale merged result is returned instead of
                    // null.
                    if (fallbackResult != null) {
                        weatherCacheResult = fallbackResult;
                    }
                    return weatherCacheResult;
                }
                return weatherCacheResult;
            }
            default: {
                TaskRunner taskRunner3 = AppContextHolder.sessionStore;
                // The hourly task, kind 0, runs in the background while the daily file is
                // refreshed on this thread.
                WeatherBitHourlyTask weatherBitHourlyTask = new WeatherBitHourlyTask(this, cityData, 0);
                Future hourlyFuture = taskRunner3.cachedExecutor.submit(weatherBitHourlyTask);
                String cacheDir = getCacheDir(cityData);
                String cityKey = cityData.cityKey;
                // Lowercase daily16.json in the WeatherBit directory, a different file from
                // OpenWeather's Daily16.json.
                File file10 = new File(StringHelpers.builderOfTwo(cacheDir, "/daily16.json").toString());
                FileLocks.lock(file10);
                CacheResult fallbackResult = null;
                boolean refreshed = false;
                try {
                    // The daily file has a seven-hour window, against two hours for the
                    // OpenWeather one-call file.
                    if (file10.exists() && isWithin7Hours(file10.lastModified())) {
                        refreshed = true;
                    } else {
                        File file11 = new File(PathUtils.providerDir(cityKey, "WeatherBit") + "/daily16.old.json");
                        File file12 = new File(PathUtils.providerDir(cityKey, "WeatherBit") + "/daily16.new.json");
                        InputStream weatherBitDaily = Api.getWeatherBitDaily(cityData.latitude, cityData.longitude,
                                this.keyProvider.getLanguageCode());
                        if (StreamWriter.write(weatherBitDaily, file12)) {
                            DailyBitTypeToken weatherBitDailyLoadToken = new DailyBitTypeToken();
                            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily daily = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) new MultiTypeHandler(weatherBitDailyLoadToken)
                                    .readCachedJson(file12);
                            if (daily != null) {
                                List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily._OData> data = daily.data;
                                // Besides being non-empty, the list may not contain a null
                                // element. A response with even one null entry stays in the .new
                                // file and is not moved into place.
                                if (data != null && !data.isEmpty() && !daily.data.contains(null)) {
                                    // keep the previous copy as .old, then move the new file in place
                                    boolean oldDeleted = !file11.exists() || file11.delete();
                                    boolean currentMoved = !file10.exists() || file10.renameTo(file11);
                                    boolean newMoved = file12.renameTo(file10);
                                    if (oldDeleted && currentMoved && newMoved) {
                                        refreshed = true;
                                    }
                                }
                            }
                            AppContextHolder.checkSettings();
                        }
                    }
                } finally {
                    FileLocks.unlock(file10);
                }
                // Same retry order as the OpenWeather branch, using refreshWeatherBitDaily with
                // false and then with true.
                if (!refreshed) {
                    refreshed = refreshWeatherBitDaily(false, cityData);
                }
                if (!refreshed && !refreshWeatherBitDaily(true, cityData)) {
                    AppContextHolder.checkNetwork(false);
                }
                // Read after the lock is released; loadWeatherBitDaily takes the lock on the same
                // path again itself.
                ArrayList daily = loadWeatherBitDaily(cityData);
                ArrayList hourly = null;
                try {
                    hourly = (ArrayList) hourlyFuture.get();
                } catch (InterruptedException interruptedException) {
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    throw new IllegalStateException(cause);
                }
                // Hourly from the task and daily from the file are paired without a merge step.
                CacheResult weatherCacheResult9 = new CacheResult(hourly, daily);
                if (fallbackEnabled && !isDataFresh(cityData, weatherCacheResult9)) {
                    Object lock = FileLocks.locks;
                    ArrayList<WeatherCacheSource> fallbacks = new ArrayList<>();
                    WorldWeatherOnlineCache worldWeatherOnlineCache = new WorldWeatherOnlineCache();
                    worldWeatherOnlineCache.validateCache = false;
                    fallbacks.add(worldWeatherOnlineCache);
                    // Mirrors the OpenWeather branch: a mode 0 fallback with fallbackEnabled
                    // cleared, so the chain stops there.
                    ForecastSource forecastSource = new ForecastSource(0);
                    forecastSource.fallbackEnabled = false;
                    fallbacks.add(forecastSource);
                    for (WeatherCacheSource fallback : fallbacks) {
                        CacheResult candidate = (CacheResult) fallback.load(cityData);
                        if (fallback.isValid(cityData, candidate)) {
                            fallbackResult = candidate;
                            break;
                        }
                    }
                    if (fallbackResult != null) {
                        weatherCacheResult9 = fallbackResult;
                    }
                    return weatherCacheResult9;
                }
                return weatherCacheResult9;
            }
        }
    }

    /**
     * Returns true when Daily16.json is usable, either because it is under a day old or because a
     * new response was downloaded, parsed with a non-empty list and moved into place. Any failure
     * before the files are moved returns false and leaves the current file as it was.
     */
    public boolean refreshOpenWeatherDaily(boolean bl, CityData cityData) {
        String cacheDir = this.getCacheDir(cityData);
        String cityKey = cityData.cityKey;
        File file = new File(StringHelpers.builderOfTwo(cacheDir, "/Daily16.json").toString());
        // Released in the finally block on every return path, including the early true and any
        // exception.
        FileLocks.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTime = System.currentTimeMillis();
                // cache is valid for 24 hours
                if (currentTime > lastModified && currentTime < lastModified + 86400000L) {
                    return true;
                }
            }
            File file2 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/Daily16.old.json");
            File file4 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/Daily16.new.json");
            long requestTime = System.currentTimeMillis();
            String accuCityKey = cityData.accuCityKey;
            boolean isAccuKeyEmpty = TextUtils.isEmpty(accuCityKey);
            LanguageCodeResolver resolver = this.keyProvider;
            // TextUtils.isEmpty treats both a null and an empty accuCityKey as missing and picks
            // the variant that takes only coordinates; otherwise accuCityKey is passed along. The
            // boolean argument is passed on unchanged.
            ClosingInputStream cl = isAccuKeyEmpty
                    ? WeatherApi.fetchOpenWeatherDailyNc(bl, cityData.latitude, cityData.longitude, resolver.getLanguageCode())
                    : WeatherApi.fetchOpenWeatherDaily(bl, accuCityKey, cityData.latitude, cityData.longitude, resolver.getLanguageCode());
            if (!StreamWriter.write(cl, file4)) {
                return false;
            }
            // Given the time taken just before the fetch was built, and called once the body has
            // been written to disk.
            AppContextHolder.checkTimeout(requestTime);
            OpenWeatherDailyToken openWeatherDailyToken = new OpenWeatherDailyToken();
            _JsonDaily daily = (_JsonDaily) new MultiTypeHandler(openWeatherDailyToken).readCachedJson(file4);
            if (daily == null) {
                return false;
            }
            List<_JsonDaily._daily> list = daily.list;
            if (list == null || list.isEmpty()) {
                return false;
            }
            // Deletes the .old copy, moves the current file to .old, then moves .new to current. A
            // missing file counts as success for the first two steps, so the first download is
            // still moved into place.
            boolean oldDeleted = !file2.exists() || file2.delete();
            boolean currentMoved = !file.exists() || file.renameTo(file2);
            boolean newMoved = file4.renameTo(file);
            if (!oldDeleted || !currentMoved || !newMoved) {
                return false;
            }
            // Called only after all three moves succeed, unlike load, which calls it after any
            // successful write.
            AppContextHolder.checkSettings();
            return true;
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * Same cycle as refreshOpenWeatherDaily, for Hourly96.json with a twelve-hour window and the
     * hourly fetches. A response is accepted when its list is non-null and non-empty.
     */
    public boolean refreshOpenWeatherHourly(boolean bl, CityData cityData) {
        String cacheDir = this.getCacheDir(cityData);
        String cityKey = cityData.cityKey;
        File file = new File(StringHelpers.builderOfTwo(cacheDir, "/Hourly96.json").toString());
        FileLocks.lock(file);
        try {
            if (file.exists()) {
                long lastModified = file.lastModified();
                long currentTime = System.currentTimeMillis();
                // cache is valid for 12 hours
                if (currentTime > lastModified && currentTime < lastModified + 43200000L) {
                    return true;
                }
            }
            File file2 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/Hourly96.old.json");
            File file3 = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/Hourly96.new.json");
            long requestTime = System.currentTimeMillis();
            String accuCityKey = cityData.accuCityKey;
            boolean isAccuKeyEmpty = TextUtils.isEmpty(accuCityKey);
            LanguageCodeResolver resolver = this.keyProvider;
            ClosingInputStream cl = isAccuKeyEmpty
                    ? WeatherApi.fetchOpenWeatherHourlyNc(bl, cityData.latitude, cityData.longitude, resolver.getLanguageCode())
                    : WeatherApi.fetchOpenWeatherHourly(bl, accuCityKey, cityData.latitude, cityData.longitude, resolver.getLanguageCode());
            if (!StreamWriter.write(cl, file3)) {
                return false;
            }
            AppContextHolder.checkTimeout(requestTime);
            HourlyToken openWeatherHourlyToken = new HourlyToken();
            _JsonHourly hourly = (_JsonHourly) new MultiTypeHandler(openWeatherHourlyToken).readCachedJson(file3);
            if (hourly == null) {
                return false;
            }
            List<_JsonHourly._hourly> list = hourly.list;
            if (list == null || list.isEmpty()) {
                return false;
            }
            boolean oldDeleted = !file2.exists() || file2.delete();
            boolean currentMoved = !file.exists() || file.renameTo(file2);
            boolean newMoved = file3.renameTo(file);
            if (!oldDeleted || !currentMoved || !newMoved) {
                return false;
            }
            AppContextHolder.checkSettings();
            return true;
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * Same cycle for WeatherBit's daily16.json with a seven-hour window. The parsed data list must
     * be non-empty and hold no null element before it is moved into place. load calls this twice,
     * with false and then true, after its own inline attempt fails.
     */
    public boolean refreshWeatherBitDaily(boolean bl, CityData cityData) {
        String cacheDir = this.getCacheDir(cityData);
        String cacheKey = cityData.cityKey;
        File currentFile = new File(StringHelpers.builderOfTwo(cacheDir, "/daily16.json").toString());
        FileLocks.lock(currentFile);
        try {
            if (currentFile.exists() && isWithin7Hours(currentFile.lastModified())) {
                return true;
            }
            File oldFile = new File(PathUtils.providerDir(cacheKey, "WeatherBit") + "/daily16.old.json");
            File newFile = new File(PathUtils.providerDir(cacheKey, "WeatherBit") + "/daily16.new.json");
            long requestTimestamp = System.currentTimeMillis();
            String cityCode = cityData.accuCityKey;
            boolean isAccuIdEmpty = TextUtils.isEmpty(cityCode);
            LanguageCodeResolver resolver = this.keyProvider;
            ClosingInputStream inputStream = isAccuIdEmpty
                    ? WeatherApi.fetchWeatherbitDailyNc(bl, cityData.latitude, cityData.longitude, resolver.getLanguageCode())
                    : WeatherApi.fetchWeatherbitDaily(bl, cityCode, cityData.latitude, cityData.longitude, resolver.getLanguageCode());
            if (!StreamWriter.write(inputStream, newFile)) {
                return false;
            }
            AppContextHolder.checkTimeout(requestTimestamp);
            DailyBitSchemaToken token = new DailyBitSchemaToken();
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily daily = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) new MultiTypeHandler(token)
                    .readCachedJson(newFile);
            if (daily == null) {
                return false;
            }
            List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily._OData> data = daily.data;
            // contains(null) rejects, for example, a 16-element list whose last element is null,
            // even though the list itself is non-empty.
            if (data == null || data.isEmpty() || daily.data.contains(null)) {
                return false;
            }
            boolean oldDeleted = !oldFile.exists() || oldFile.delete();
            boolean currentRenamed = !currentFile.exists() || currentFile.renameTo(oldFile);
            boolean newRenamed = newFile.renameTo(currentFile);
            if (!oldDeleted || !currentRenamed || !newRenamed) {
                return false;
            }
            AppContextHolder.checkSettings();
            return true;
        } finally {
            FileLocks.unlock(currentFile);
        }
    }

    /**
     * Same cycle for hourly120.json with a three-hour window and the WeatherBit hourly fetches.
     * The data list must be non-empty and hold no null element.
     */
    public boolean refreshWeatherBitHourly(boolean z, CityData cityData) {
        String cacheDir = getCacheDir(cityData);
        String cityKey = cityData.cityKey;
        File fileOT = new File(StringHelpers.builderOfTwo(cacheDir, "/hourly120.json").toString());
        FileLocks.lock(fileOT);
        try {
            if (fileOT.exists() && isWithin3Hours(fileOT.lastModified())) {
                return true;
            }
            File fOTOld = new File(PathUtils.providerDir(cityKey, "WeatherBit") + "/hourly120.old.json");
            File fOTNew = new File(PathUtils.providerDir(cityKey, "WeatherBit") + "/hourly120.new.json");
            long l = System.currentTimeMillis();
            String accuCityKey = cityData.accuCityKey;
            boolean isTextEmpty = TextUtils.isEmpty(accuCityKey);
            LanguageCodeResolver resolver = this.keyProvider;
            ClosingInputStream inputStream = isTextEmpty
                    ? WeatherApi.fetchWeatherbitHourlyNc(z, cityData.latitude, cityData.longitude, resolver.getLanguageCode())
                    : WeatherApi.fetchWeatherbitHourly(z, accuCityKey, cityData.latitude, cityData.longitude, resolver.getLanguageCode());
            if (!StreamWriter.write(inputStream, fOTNew)) {
                return false;
            }
            AppContextHolder.checkTimeout(l);
            HourlyBitTypeTokenAlt hourlyToken = new HourlyBitTypeTokenAlt();
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly value = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) new MultiTypeHandler(hourlyToken)
                    .readCachedJson(fOTNew);
            if (value == null) {
                return false;
            }
            List<fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly._OData> data = value.data;
            if (data == null || data.isEmpty() || value.data.contains(null)) {
                return false;
            }
            boolean isDeleteOldSuccess = !fOTOld.exists() || fOTOld.delete();
            boolean isRenameFileExistSuccess = !fileOT.exists() || fileOT.renameTo(fOTOld);
            boolean isRenameOTFileNewSuccess = fOTNew.renameTo(fileOT);
            if (!isDeleteOldSuccess || !isRenameFileExistSuccess || !isRenameOTFileNewSuccess) {
                return false;
            }
            AppContextHolder.checkSettings();
            return true;
        } finally {
            FileLocks.unlock(fileOT);
        }
    }

    /**
     * Same cycle for one_call.json with a two-hour window, using the WeatherApi all-in-one
     * fetches. The response must carry both a non-empty hourly list and a non-empty daily list.
     * load uses this method when its inline Api download did not succeed.
     */
    public boolean refreshOpenWeatherOneCall(boolean bl, CityData cityData) {
        String cacheDir = getCacheDir(cityData);
        String cityKey = cityData.cityKey;
        File currentFile = new File(StringHelpers.builderOfTwo(cacheDir, "/one_call.json").toString());
        FileLocks.lock(currentFile);
        try {
            if (currentFile.exists() && isWithin2Hours(currentFile.lastModified())) {
                return true;
            }
            File oldFile = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/one_call.old.json");
            File newFile = new File(PathUtils.providerDir(cityKey, "OpenWeather") + "/one_call.new.json");
            long l = System.currentTimeMillis();
            String accuCityKey = cityData.accuCityKey;
            boolean isEmpty = TextUtils.isEmpty(accuCityKey);
            LanguageCodeResolver resolver = this.keyProvider;
            ClosingInputStream inputStream = isEmpty
                    ? WeatherApi.fetchOpenWeatherAioNc(bl, cityData.latitude, cityData.longitude, resolver.getLanguageCode())
                    : WeatherApi.fetchOpenWeatherAio(bl, accuCityKey, cityData.latitude, cityData.longitude, resolver.getLanguageCode());
            if (!StreamWriter.write(inputStream, newFile)) {
                return false;
            }
            AppContextHolder.checkTimeout(l);
            OpenWeatherOneCallToken token = new OpenWeatherOneCallToken();
            _JsonOneCall callData = (_JsonOneCall) new MultiTypeHandler(token).readCachedJson(newFile);
            if (callData == null) {
                return false;
            }
            List<_JsonOneCall._hourly> hourly = callData.hourly;
            if (hourly == null || hourly.isEmpty()) {
                return false;
            }
            List<_JsonOneCall._daily> daily = callData.daily;
            if (daily == null || daily.isEmpty()) {
                return false;
            }
            boolean isDeleteOldSuccess = !oldFile.exists() || oldFile.delete();
            boolean isRenameCurrentSuccess = !currentFile.exists() || currentFile.renameTo(oldFile);
            boolean isRenameNewSuccess = newFile.renameTo(currentFile);
            if (!isDeleteOldSuccess || !isRenameCurrentSuccess || !isRenameNewSuccess) {
                return false;
            }
            AppContextHolder.checkSettings();
            return true;
        } finally {
            FileLocks.unlock(currentFile);
        }
    }

    /**
     * Mode 0 maps to the city's OpenWeather directory and any other mode to its WeatherBit
     * directory. Every current-file path in this class starts here, while the .old and .new paths
     * name their provider directly.
     */
    public final String getCacheDir(CityData cityData) {
        switch (mode) {
            case 0:
                return PathUtils.providerDir(cityData.cityKey, "OpenWeather");
            default:
                return PathUtils.providerDir(cityData.cityKey, "WeatherBit");
        }
    }

    /**
     * Null results, or results with a null part, give false in both modes.
     */
    public final boolean isDataFresh(CityData cityData, CacheResult result) {
        switch (mode) {
            case 0: {
                boolean fresh = false;
                if (result != null) {
                    Object hourly = result.first;
                    if (hourly != null) {
                        Object daily = result.second;
                        if (daily != null) {
                            ArrayList list = (ArrayList) hourly;
                            // Needs more than 48 hourly entries and more than 8 daily entries, so
                            // exactly 48 hourly entries fail even with recent timestamps. Only the
                            // hourly ids are then checked against the time.
                            if (list.size() > 48 && ((ArrayList) daily).size() > 8) {
                                // newest entry of the hourly list decides the freshness
                                long latest = ((Identifiable) list.get(0)).getId();
                                // Takes the maximum id over all entries. With ids of now minus 90
                                // minutes and now minus 30 minutes, the maximum is now minus 30
                                // minutes, which passes. If any id lies in the future, the maximum
                                // does too, and isWithin2Hours returns false.
                                for (int i = 1; i < list.size(); i++) {
                                    latest = Math.max(latest, ((Identifiable) list.get(i)).getId());
                                }
                                TimeZone timeZone = cityData.timeZone;
                                fresh = isWithin2Hours(latest);
                            }
                        }
                    }
                }
                return fresh;
            }
            default:
                if (result != null) {
                    Object hourly = result.first;
                    if (hourly != null) {
                        Object daily = result.second;
                        if (daily != null) {
                            ArrayList hourlyList = (ArrayList) hourly;
                            // Both lists must be non-empty before elementFromEnd is used on them.
                            if (!hourlyList.isEmpty()) {
                                ArrayList dailyList = (ArrayList) daily;
                                if (!dailyList.isEmpty()) {
                                    boolean fresh = true;
                                    // The cacheId of the element that elementFromEnd(1, ...) picks
                                    // from each list is checked: the hourly one against three
                                    // hours and the daily one against seven. For example, hourly
                                    // stamped 1 hour ago with daily stamped 8 hours ago gives
                                    // false.
                                    DailyForecast lastHourly = (DailyForecast) StringHelpers.elementFromEnd(1, hourlyList);
                                    CityForecast lastDaily = (CityForecast) StringHelpers.elementFromEnd(1, dailyList);
                                    long hourlyTime = lastHourly.cacheId;
                                    TimeZone timeZone = cityData.timeZone;
                                    if (isWithin3Hours(hourlyTime) && isWithin7Hours(lastDaily.cacheId)) {
                                        return fresh;
                                    }
                                }
                            }
                        }
                    }
                }
                return false;
        }
    }

    /**
     * Parses the current daily16.json with city id, modification time, time zone and language
     * code. A null or empty result switches to daily16.old.json under the same lock, and that
     * result is returned even if it is also empty.
     */
    public ArrayList loadWeatherBitDaily(CityData cityData) {
        File file = new File(getCacheDir(cityData) + "/daily16.json");
        File file2 = new File(PathUtils.providerDir(cityData.cityKey, "WeatherBit") + "/daily16.old.json");
        FileLocks.lock(file);
        try {
            MultiTypeHandler handler = new MultiTypeHandler(new DailyBitEntryToken());
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily json = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) handler.readCachedJson(file);
            int id = cityData.cityId;
            long lastModified = file.lastModified();
            TimeZone timeZone = cityData.timeZone;
            LanguageCodeResolver resolver = this.keyProvider;
            ArrayList parsedDaily = WeatherBeanMapper.parseDailyForecasts(json, id, lastModified, timeZone, resolver.getLanguageCode());
            if (parsedDaily != null && !parsedDaily.isEmpty()) {
                return parsedDaily;
            }
            return WeatherBeanMapper.parseDailyForecasts(
                    (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonDaily) handler.readCachedJson(file2),
                    cityData.cityId, file2.lastModified(), cityData.timeZone, resolver.getLanguageCode());
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * Same pattern for hourly120.json and its .old copy, using the hourly mapper and the same
     * fallback when the current file yields nothing.
     */
    public ArrayList loadWeatherBitHourly(CityData cityData) {
        File currentFile = new File(getCacheDir(cityData) + "/hourly120.json");
        File oldFile = new File(PathUtils.providerDir(cityData.cityKey, "WeatherBit") + "/hourly120.old.json");
        FileLocks.lock(currentFile);
        try {
            MultiTypeHandler handler = new MultiTypeHandler(new HourlyBitTypeToken2());
            fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly value = (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) handler.readCachedJson(currentFile);
            int id = cityData.cityId;
            long lastModified = currentFile.lastModified();
            TimeZone timeZone = cityData.timeZone;
            LanguageCodeResolver resolver = this.keyProvider;
            ArrayList arrayList = WeatherBeanMapper.parseHourlyForecasts(value, id, lastModified, timeZone, resolver.getLanguageCode());
            if (arrayList != null && !arrayList.isEmpty()) {
                return arrayList;
            }
            return WeatherBeanMapper.parseHourlyForecasts(
                    (fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly) handler.readCachedJson(oldFile),
                    cityData.cityId, oldFile.lastModified(), cityData.timeZone, resolver.getLanguageCode());
        } finally {
            FileLocks.unlock(currentFile);
        }
    }

    /**
     * Maps the current one_call.json into hourly (first) and daily (second) lists, and returns
     * that result when both are non-empty.
     */
    public CacheResult loadOneCall(CityData cityData) {
        String cacheDir = getCacheDir(cityData);
        TimeZone timeZone = cityData.timeZone;
        int id = cityData.cityId;
        File file = new File(StringHelpers.builderOfTwo(cacheDir, "/one_call.json").toString());
        File file2 = new File(PathUtils.providerDir(cityData.cityKey, "OpenWeather") + "/one_call.old.json");
        FileLocks.lock(file);
        try {
            OpenWeatherOneCallToken openWeatherBundleToken = new OpenWeatherOneCallToken();
            MultiTypeHandler handler = new MultiTypeHandler(openWeatherBundleToken);
            CacheResult current = WeatherMapper2.toOneCallBundle((_JsonOneCall) handler.readCachedJson(file), id, file.lastModified(), timeZone);
            Object daily = current.second;
            Object hourly = current.first;
            if (hourly != null && !((ArrayList) hourly).isEmpty() && daily != null && !((ArrayList) daily).isEmpty()) {
                return current;
            }
            // fill whichever part is missing from the previous copy
            CacheResult old = WeatherMapper2.toOneCallBundle((_JsonOneCall) handler.readCachedJson(file2), id, file2.lastModified(), timeZone);
            // Each part is chosen on its own: if the current file has hourly but no daily, the
            // result keeps the current hourly list and takes daily from the .old file, which may
            // itself be null or empty.
            ArrayList hourlyList = hourly != null && !((ArrayList) hourly).isEmpty() ? (ArrayList) hourly : (ArrayList) old.first;
            ArrayList dailyList = daily != null && !((ArrayList) daily).isEmpty() ? (ArrayList) daily : (ArrayList) old.second;
            return new CacheResult(hourlyList, dailyList);
        } finally {
            FileLocks.unlock(file);
        }
    }
}
