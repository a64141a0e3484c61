/*
 * Runs the update of one data type, chosen by type, for a CityWeatherState and reports progress
 * through the status LiveData. performUpdate is the entry point: it takes updateLock without
 * waiting, may refresh the city's keys through updateCityKeys, and loads remote or cached data
 * into the state through loadRemoteData. It then posts a result value and has CityWeatherState
 * schedule the next step. Each run ends by posting retryTask, a CityTask2 of kind 0, two seconds
 * later on the main thread, which sets status back to 0.
 */
package app.citymanager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.model.CityCache;
import app.model.CityData;
import app.model.CurrentAirQuality;
import app.cache.CacheResult;
import app.task.TimestampedList;
import app.work.db.NativeLog;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.weather.fetch.AccuCityKeyProvider;
import app.weather.fetch.AccuWeatherCache;
import app.weather.fetch.AirQualityCache;
import app.weather.fetch.CloudMapLoader;
import app.weather.fetch.CompositeProvider;
import app.weather.fetch.EarthquakeCache;
import app.weather.fetch.WeatherCacheSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeatherUpdater {

    /**
     * Selects both the executor in updateCityKeys and the branch in loadRemoteData, and is also
     * passed to runTask and the scheduling calls.
     */
    public final int type;
    public final CityWeatherState repository;
    public final Object syncLock = new Object();
    /**
     * tryLock makes a second concurrent performUpdate return at once instead of waiting.
     */
    public final ReentrantLock updateLock = new ReentrantLock();
    /**
     * Records the wall-clock time of the last failed remote attempt. It stays 0 until then, so the
     * first such failure waits the full ten seconds.
     */
    public long lastUpdateTime;

    public WeatherUpdater(CityWeatherState repository, int type) {
        this.repository = repository;
        this.type = type;
        // status is already set here, because Java runs field initializers before the constructor
        // body, even those written after the constructor.
        status.postValue(0);
    }

    public final androidx.lifecycle.MutableLiveData status = new androidx.lifecycle.MutableLiveData();
    /**
     * Bound to the main looper, so retryTask runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CityTask2 retryTask = new CityTask2(WeatherUpdater.this, 0);

    /**
     * Posts 1 at start. Posts 5 when runTask succeeds before any load, after a one-second pause.
     * Posts 3 when runTask succeeds after loading, and 4 when it still fails. The method sleeps
     * while holding updateLock, up to ten seconds on a failed remote run, so a caller on the main
     * thread would block for that long.
     */
    public static void performUpdate(WeatherUpdater updater, boolean remote) {
        if (!updater.updateLock.tryLock()) {
            return;
        }

        try {
            // Cancels a reset left pending by the previous run, so status is not set to 0 in the
            // middle of this one.
            updater.handler.removeCallbacks(updater.retryTask);
            updater.status.postValue(1);

            if (updater.repository.runTask(updater.type)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                updater.status.postValue(5);
                CityWeatherState.scheduleFlagsUpdate(updater.repository, updater.type);

            } else {
                if (remote) {
                    synchronized (updater.syncLock) {
                        updater.updateCityKeys();
                    }
                }

                updater.loadRemoteData(remote);

                if (updater.repository.runTask(updater.type)) {
                    updater.status.postValue(3);
                    CityWeatherState.scheduleFlagsUpdate(updater.repository, updater.type);

                } else {
                    if (remote) {
                        // Throttles failed remote runs. The wait is 10 s minus the time since the
                        // previous failure. It is a full 10 s when that time is 10 s or more, or
                        // negative because the clock moved back. Example: a failure 3 s after the
                        // last one waits 7 s, and one 15 s after waits 10 s.
                        long currentTimeMillis = System.currentTimeMillis();
                        final long minimumInterval = 10_000;
                        long timePassed = currentTimeMillis - updater.lastUpdateTime;
                        long nextTimeSpan = minimumInterval;
                        if (timePassed < minimumInterval) {
                            nextTimeSpan = minimumInterval - timePassed;
                            if (nextTimeSpan < 0) {
                                nextTimeSpan = 0;
                            } else if (nextTimeSpan > minimumInterval) {
                                nextTimeSpan = minimumInterval;
                            }
                        }
                        updater.lastUpdateTime = currentTimeMillis;
                        if (nextTimeSpan > 0) {
                            try {
                                Thread.sleep(nextTimeSpan);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                    updater.status.postValue(4);
                    CityWeatherState.scheduleDebouncedUpdate(updater.type, updater.repository, remote);
                }
            }
        } finally {
            // Runs even when the body throws, so status returns to 0 two seconds later and the
            // lock is released.
            updater.handler.removeCallbacks(updater.retryTask);
            updater.handler.postDelayed(updater.retryTask, 2_000);
            updater.updateLock.unlock();
        }
    }

    /**
     * Picks the WeatherCacheSource for type, with 8 and any unlisted value sharing one source.
     * Only when its skipFetch returns true for the current city does it ask the source to fill a
     * map of keys. When the map is non-empty, the manager's CityData is replaced, under the lock
     * on provider, by a new instance built from the current one.
     */
    public final void updateCityKeys() {
        WeatherCacheSource job;

        switch (type) {
            default:
            case 8:
                job = (WeatherCacheSource) repository.executors.b;
                break;

            case 16:
                job = (AccuWeatherCache) repository.executors.e_3;
                break;

            case 64:
                job = (AirQualityCache) repository.executors.c;
                break;

            case 32:
                job = (AccuWeatherCache) repository.executors.d_3;
                break;

            case 128:
                job = (CloudMapLoader) repository.executors.f;
                break;

            case 512:
                job = (CompositeProvider) repository.executors.h;
                break;

            case 256:
                job = (EarthquakeCache) repository.executors.g;
                break;
        }

        if (!job.skipFetch(repository.cityInfo)) {
            return;
        }

        HashMap<String, String> cityKeys = new HashMap<>();
        job.prepare(repository.cityInfo, cityKeys);
        NativeLog provider = repository.weatherProvider;
        if (!cityKeys.isEmpty()) {
            synchronized (provider) {
                CityWeatherState manager = (CityWeatherState) provider.payload;
                CityData current = manager.cityInfo;
                CityData updated;
                // localName is kept only when hasOverride is set, and null is passed otherwise.
                // The five map entries replace, in order, the accuCityKey, province, countryName,
                // district and postalCode arguments. A map holding only _LatLon_CityKey changes
                // just the postalCode slot.
                updated = new CityData(current.cityId, current.sortOrder, current.hasOverride ? current.localName : null,
                        current.hasOverride, current.alerts, current.cityName, current.enabled, current.timeZoneOffset,
                        current.timeZoneId, current.region, current.countryCode, current.locale, current.nation,
                        current.latitude, current.longitude, current.cityKey,
                        cityKeys.containsKey("_Accu_CityKey") ? cityKeys.get("_Accu_CityKey") : current.accuCityKey,
                        cityKeys.containsKey("_WorldWeatherOnline_CityKey") ? cityKeys.get("_WorldWeatherOnline_CityKey")
                        : current.province,
                        cityKeys.containsKey("_WeatherBit_CityKey") ? cityKeys.get("_WeatherBit_CityKey")
                        : current.countryName,
                        cityKeys.containsKey("_OpenWeather_CityKey") ? cityKeys.get("_OpenWeather_CityKey")
                        : current.district,
                        cityKeys.containsKey("_LatLon_CityKey") ? cityKeys.get("_LatLon_CityKey")
                        : current.postalCode,
                        current.extras);
                manager.cityInfo = updated;
            }
            // The saving task is dispatched only when at least one key was returned.
            WeatherAppBase.LOG.execute(new SaveCityTask(provider));
        }
        job.skipFetch(repository.cityInfo);
    }

    @SuppressWarnings("unchecked")
    public final void loadRemoteData(boolean remote) {
        Object data;

        switch (type) {
            case 64:
                data = remote ? ((AirQualityCache) repository.executors.c).load(repository.cityInfo) : ((AirQualityCache) repository.executors.c).readCache(repository.cityInfo);
                CurrentAirQuality aqi = (CurrentAirQuality) data;
                // A null result leaves the previous air-quality value in cityQueue.
                if (aqi == null) {
                    break;
                }
                repository.cityQueue.set(aqi);
                break;

            case 8:
                data = remote ? ((WeatherCacheSource) repository.executors.b).load(repository.cityInfo) : ((WeatherCacheSource) repository.executors.b).readCache(repository.cityInfo);
                CacheResult cityResult = (CacheResult) data;
                // first is stored as the cities list and second as the favorites list.
                CityWeatherState.setCities(repository, (ArrayList) cityResult.first);
                CityWeatherState.setFavorites(repository, (ArrayList) cityResult.second);
                break;

            case 16:
                data = remote ? ((AccuWeatherCache) repository.executors.e_3).load(repository.cityInfo) : ((AccuWeatherCache) repository.executors.e_3).readLifeIndex(repository.cityInfo);
                CityWeatherState.setPendingItems(repository, (ArrayList) data);
                break;

            case 32:
                data = remote ? ((AccuWeatherCache) repository.executors.d_3).load(repository.cityInfo) : ((AccuWeatherCache) repository.executors.d_3).readAlerts(repository.cityInfo);
                TimestampedList weatherData = (TimestampedList) data;
                CityWeatherState.setWeatherData(repository, weatherData);
                break;

            case 128: {
                break;
            }

            case 512:
                data = remote ? ((CompositeProvider) repository.executors.h).load(repository.cityInfo) : ((CompositeProvider) repository.executors.h).readCache(repository.cityInfo);
                SparseArray<CityCache> cities = (SparseArray<CityCache>) data;

                // The map is cleared and refilled while holding its own lock, so code that also
                // locks indexedCities never sees it half filled.
                synchronized (repository.indexedCities) {
                    repository.indexedCities.clear();
                    for (int i = 0; i < cities.size(); i++) {
                        int cityId = cities.keyAt(i);
                        CityCache cityCache = cities.valueAt(i);
                        repository.indexedCities.put(cityId, cityCache);
                    }
                }
                break;

            case 256:
                data = remote ? ((EarthquakeCache) repository.executors.g).load(repository.cityInfo) : ((EarthquakeCache) repository.executors.g).readCache(repository.cityInfo);
                ArrayList earthquakeCaches = (ArrayList) data;
                CityWeatherState.setRecentCities(repository, earthquakeCaches);
                break;

            default: {
                break;
            }
        }
    }
}
