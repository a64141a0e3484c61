package app.citymanager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import app.common.WeatherProvider;
import app.model.CityCache;
import app.model.CityData;
import app.model.CurrentAirQuality;
import app.result.CacheResult;
import app.task.TimestampedList;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.weather.fetch.AccuCityKeyProvider;
import app.weather.fetch.AccuWeatherCache;
import app.source.AirQualityCache;
import app.weather.fetch.CloudMapLoader;
import app.weather.fetch.CompositeProvider;
import app.weather.fetch.EarthquakeCache;
import app.weather.fetch.WeatherCacheSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class WeatherUpdater {

    public final int type;
    public final CityListManager repository;
    public final Object syncLock = new Object();
    public final ReentrantLock updateLock = new ReentrantLock();
    public long lastUpdateTime;

    public WeatherUpdater(CityListManager repository, int type) {
        this.repository = repository;
        this.type = type;
        status.k(0);
    }

    public final androidx.lifecycle.b0_2 status = new androidx.lifecycle.b0_2();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CityTask2 retryTask = new CityTask2(WeatherUpdater.this, 0);

    /**
     * Only one update runs at a time. A caller that cannot take the lock returns at once and does
     * not wait.
     */
    public static void performUpdate(WeatherUpdater updater, boolean remote) {
        if (!updater.updateLock.tryLock()) {
            return;
        }

        try {
            updater.handler.removeCallbacks(updater.retryTask);
            updater.status.k(1);

            // If runTask already succeeds, the method pauses one second, sets status 5 and skips
            // loading data.
            if (updater.repository.runTask(updater.type)) {
                try {
                    final boolean kFlag = BuildFlags.debug;
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
                updater.status.k(5);
                CityListManager.scheduleFlagsUpdate(updater.repository, updater.type);

            } else {
                if (remote) {
                    synchronized (updater.syncLock) {
                        updater.updateCityKeys();
                    }
                }

                // Otherwise data is loaded, from the network when remote is true and from the
                // cache when false, and then runTask is tried again.
                updater.loadRemoteData(remote);

                if (updater.repository.runTask(updater.type)) {
                    updater.status.k(3);
                    CityListManager.scheduleFlagsUpdate(updater.repository, updater.type);

                } else {
                    if (remote) {
                        long currentTimeMillis = System.currentTimeMillis();
                        final boolean kFlag = BuildFlags.debug;
                        final long minimumInterval = 10_000;
                        // Remote failures are spaced at least 10 seconds apart. For example, a
                        // failure 3 s after the previous one sleeps 7 s; one 12 s later sleeps the
                        // full 10 s.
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
                        // The time is recorded before sleeping, so the next gap is measured from
                        // this failure.
                        updater.lastUpdateTime = currentTimeMillis;
                        if (nextTimeSpan > 0) {
                            try {
                                Thread.sleep(nextTimeSpan);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                    updater.status.k(4);
                    CityListManager.scheduleDebouncedUpdate(updater.type, updater.repository, remote);
                }
            }
        } finally {
            // Every exit, successful or not, cancels any pending retry and schedules a fresh one 2
            // seconds later, which resets the status to 0.
            updater.handler.removeCallbacks(updater.retryTask);
            updater.handler.postDelayed(updater.retryTask, 2_000);
            updater.updateLock.unlock();
        }
    }

    public final void updateCityKeys() {
        WeatherCacheSource job;

        switch (type) {
            default:
            // Any type without its own case uses the city key provider, the same as type 8.
            case 8:
                job = (AccuCityKeyProvider) repository.executors.cityKeyProvider;
                break;

            case 16:
                job = (AccuWeatherCache) repository.executors.lifeIndexCache;
                break;

            case 64:
                job = (AirQualityCache) repository.executors.airQualityCache;
                break;

            case 32:
                job = (AccuWeatherCache) repository.executors.alertsCache;
                break;

            case 128:
                job = (CloudMapLoader) repository.executors.cloudMapLoader;
                break;

            case 512:
                job = (CompositeProvider) repository.executors.compositeProvider;
                break;

            case 256:
                job = (EarthquakeCache) repository.executors.earthquakeCache;
                break;
        }

        // If skipFetch is false for this city, no keys are fetched.
        if (!job.skipFetch(repository.cityInfo)) {
            return;
        }

        HashMap<String, String> cityKeys = new HashMap<>();
        job.prepare(repository.cityInfo, cityKeys);
        WeatherProvider provider = repository.weatherProvider;
        if (!cityKeys.isEmpty()) {
            synchronized (provider.lock) {
                CityListManager manager = (CityListManager) provider.manager;
                CityData current = manager.cityInfo;
                CityData updated;
                // CityData is replaced by a new object with every field copied. Only the city keys
                // returned in cityKeys change, and all other keys keep their current values.
                updated = new CityData(current.cityId, current.cityName, current.localizedName, current.englishName,
                        current.getDisplayName(), current.countryName, current.countryCode, current.regionName,
                        current.adminName, current.latitude, current.longitude, current.timeZoneName,
                        current.gmtOffset, current.isLocatedCity, current.sortOrder, current.isPlaceHolder,
                        cityKeys.containsKey("_Accu_CityKey") ? cityKeys.get("_Accu_CityKey") : current.accuCityKey,
                        cityKeys.containsKey("_WorldWeatherOnline_CityKey") ? cityKeys.get("_WorldWeatherOnline_CityKey")
                        : current.worldWeatherOnlineCityKey,
                        cityKeys.containsKey("_WeatherBit_CityKey") ? cityKeys.get("_WeatherBit_CityKey")
                        : current.weatherBitCityKey,
                        cityKeys.containsKey("_OpenWeather_CityKey") ? cityKeys.get("_OpenWeather_CityKey")
                        : current.openWeatherCityKey,
                        cityKeys.containsKey("_LatLon_CityKey") ? cityKeys.get("_LatLon_CityKey")
                        : current.latLonCityKey,
                        current.getExtras());
                manager.cityInfo = updated;
            }
            // The update task is dispatched only when at least one key was returned.
            WeatherCore.dispatcher.dispatch((CityUpdateTask) provider.updateTask);
        }
        job.skipFetch(repository.cityInfo);
    }

    @SuppressWarnings("unchecked")
    public final void loadRemoteData(boolean remote) {
        Object data;

        switch (type) {
            case 64:
                data = remote ? ((AirQualityCache) repository.executors.airQualityCache).load(repository.cityInfo) : ((AirQualityCache) repository.executors.airQualityCache).readCache(repository.cityInfo);
                CurrentAirQuality aqi = (CurrentAirQuality) data;
                if (aqi == null) {
                    break;
                }
                repository.cityQueue.update(aqi);
                break;

            case 8:
                data = remote ? ((AccuCityKeyProvider) repository.executors.cityKeyProvider).load(repository.cityInfo) : ((AccuCityKeyProvider) repository.executors.cityKeyProvider).readCache(repository.cityInfo);
                CacheResult cityResult = (CacheResult) data;
                // The first part of the cache result goes to the city list and the second to the
                // favorites.
                CityListManager.setCities(repository, (ArrayList) cityResult.first);
                CityListManager.setFavorites(repository, (ArrayList) cityResult.second);
                break;

            case 16:
                data = remote ? ((AccuWeatherCache) repository.executors.lifeIndexCache).load(repository.cityInfo) : ((AccuWeatherCache) repository.executors.lifeIndexCache).readLifeIndex(repository.cityInfo);
                CityListManager.setPendingItems(repository, (ArrayList) data);
                break;

            case 32:
                data = remote ? ((AccuWeatherCache) repository.executors.alertsCache).load(repository.cityInfo) : ((AccuWeatherCache) repository.executors.alertsCache).readAlerts(repository.cityInfo);
                TimestampedList weatherData = (TimestampedList) data;
                CityListManager.setWeatherData(repository, weatherData);
                break;

            case 128: {
                WeatherAppBase app = WeatherCore.app;
                break;
            }

            case 512:
                data = remote ? ((CompositeProvider) repository.executors.compositeProvider).load(repository.cityInfo) : ((CompositeProvider) repository.executors.compositeProvider).readCache(repository.cityInfo);
                SparseArray<CityCache> cities = (SparseArray<CityCache>) data;

                // The index is cleared and refilled while holding its own lock, so readers never
                // see a half-filled map.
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
                data = remote ? ((EarthquakeCache) repository.executors.earthquakeCache).load(repository.cityInfo) : ((EarthquakeCache) repository.executors.earthquakeCache).readCache(repository.cityInfo);
                ArrayList earthquakeCaches = (ArrayList) data;
                CityListManager.setRecentCities(repository, earthquakeCaches);
                break;

            default: {
                WeatherAppBase app = WeatherCore.app;
                break;
            }
        }
    }
}
