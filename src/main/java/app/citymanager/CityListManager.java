/*
 * Keeps the in-memory list of city entries and coordinates loading it from the city repository.
 * init creates the repository and queues the first load; reloadCities then rebuilds every
 * CityWeatherState while holding lock, posting progress to progressState and start and end markers
 * to loadingState, and waitForLoad lets other threads block until it finishes. The cities list is
 * guarded by its own monitor, the listener set by its own, and the loading flag by lock;
 * nextCityId takes idLock before cities. Work on single cities is handed to the shared TaskRunner,
 * and listeners are called from snapshots of the listener set.
 */
package app.citymanager;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.MultiRoleHolder;
import androidx.lifecycle.MutableLiveData;

import app.forecast.HourlyViewBinder;
import app.model.CityData;
import app.model.CityInfo;
import app.task.TaskRunner;
import app.weather.handlers.MultiRoleHandler;
import app.cache.CacheResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class CityListManager {
    /**
     * Guarded by synchronizing on the list itself; each access in this class does so, and
     * getCityList hands out copies.
     */
    public static final ArrayList cities = new ArrayList();
    public static final MutableLiveData loadingState = new MutableLiveData();
    /**
     * Starts at 0 percent with an empty city name; reloadCities posts new percentages here as
     * entries load.
     */
    public static final MutableLiveData progressState = new MutableLiveData(new CacheResult(0, ""));
    public static MultiRoleHandler cityRepository;
    public static MultiRoleHolder dataSourceState; // built from the current data source, passed to new city entries

    static {
        new Handler(Looper.getMainLooper());
    }

    public static final HashSet listeners = new HashSet();
    /**
     * Monitor for the loading flag: reloadCities and setDataSource hold it while they change the
     * flag, and waitForLoad waits on it.
     */
    public static final Object lock = new Object();
    /**
     * True from class load until the first reload or setDataSource call clears it, so early
     * waitForLoad callers block.
     */
    public static boolean loading = true;
    /**
     * Serializes nextCityId so two callers cannot read the same stored counter and hand out the
     * same id.
     */
    public static final Object idLock = new Object();

    public static void addListener(CityListListener listener) {
        // A null listener is ignored, and adding the same listener twice keeps one entry because
        // the set deduplicates.
        if (listener != null) {
            HashSet set = listeners;
            synchronized (set) {
                set.add(listener);
            }
        }

    }

    /**
     * Before the list is loaded, estimates the count from stored rows plus one for each older
     * app version's city database still waiting to be moved.
     */
    public static int getCityCount() {
        int loadedCount;
        ArrayList list = cities;
        synchronized (list) {
            loadedCount = list.size();
            // Zero is read as not loaded yet; cityRepository must already be set by init here.
            // Example: 3 stored rows with one older database still present gives 4.
            if (loadedCount == 0) {
                boolean usePhoneLocation = !CityDbUtils.TYPE_LOCAL.isDatabaseMissing();
                boolean userLocation = !CityDbUtils.TYPE_REMOTE.isDatabaseMissing();
                int savedLocations = cityRepository.countCities();
                loadedCount = savedLocations + (usePhoneLocation ? 1 : 0) + (userLocation ? 1 : 0);
            }

            return loadedCount;
        }
    }

    public static UpdateRequest loadCityAsync(CityInfo city, ArrayList hiddenDates, boolean isSearch,
                                              boolean saveToDb, int position, HourlyViewBinder hourlyListener) {
        // The request is returned before AddCityTask runs on the shared runner, so the return
        // value carries no loaded data yet.
        UpdateRequest request = new UpdateRequest(city, hourlyListener);

        AddCityTask task = new AddCityTask(city, hiddenDates, isSearch, saveToDb, position, request);
        TaskRunner runner = AppContextHolder.sessionStore;
        runner.runTask(task);
        return request;
    }

    public static void setDataSource(int dataSource) {
        Object obj = lock;
        synchronized (obj) {
            // Holding lock here also covers the reload, which re-enters the same monitor. An
            // unchanged source skips the reload but still clears loading and wakes waitForLoad
            // callers.
            if (dataSource != getDataSource()) {
                AppContextHolder.getPreferences().edit().putInt("datasource", dataSource).apply();
                reloadCities(false);
            } else {
                loading = false;
                obj.notifyAll();
            }
        }
    }

    public static int getDataSource() {
        SharedPreferences preferences = AppContextHolder.getPreferences();
        int datasource = preferences.getInt("datasource", 2);
        int saved;
        // Only 1 to 4 are kept; a missing key or any other stored value yields 2, so a stored 7
        // reads back as 2.
        switch (datasource) {
            case 1:
            case 2:
            case 3:
            case 4:
                saved = datasource;
                break;
            default:
                saved = 2;
                break;
        }
        return saved;

    }

    public static CityWeatherState findCityById(int cityId) {
        ArrayList list = cities;
        synchronized (list) {
            Iterator iterator = list.iterator();
            CityWeatherState item;
            // Returns the first entry whose cityId matches, or null when none does, including on
            // an empty list.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                item = (CityWeatherState) iterator.next();
            } while (item.cityInfo.cityId != cityId);

            return item;
        }
    }

    public static int nextCityId() {
        int cityId;
        synchronized (CityListManager.idLock) {
            // The new id is the larger of the stored counter and one past the highest id in the
            // list, and the counter is then saved one higher. Example: stored 5 with ids 3 and 8
            // in the list returns 9 and stores 10.
            int nextId = AppContextHolder.getPreferences().getInt("newCityId", 1);
            ArrayList list = CityListManager.cities;
            synchronized (list) {
                Iterator iterator = CityListManager.cities.iterator();
                while (iterator.hasNext()) {
                    CityWeatherState city = (CityWeatherState)iterator.next();
                    if (nextId <= city.cityInfo.cityId) {
                        nextId = city.cityInfo.cityId + 1;
                    }
                }
            }
            cityId = nextId++;
            SharedPreferences.Editor edge = AppContextHolder.getPreferences().edit();
            edge.putInt("newCityId", nextId).apply();
        }

        return cityId;
    }

    public static ArrayList getCityList() {
        ArrayList cityList = cities;
        synchronized (cityList) {
            // The copy lets callers iterate without holding the list's monitor.
            return new ArrayList(cityList);
        }
    }
    public static void refreshCityEntry(CityData city) {
        CityTask2 task = new CityTask2(city, 1);
        TaskRunner runner = AppContextHolder.sessionStore;
        runner.runTask(task);
    }

    public static void init() {
        // Must run before getCityCount or reloadCities, which both call cityRepository.
        cityRepository = new MultiRoleHandler(28);

        // 1️⃣ Initialize SharedStore if needed
        MutableLiveData sharedStore = SharedStore.sharedStore;
        if (sharedStore.getValue() == null) {
            sharedStore.postValue(0);
        }

        // 2️⃣ Mark as loading state
        loading = true;
        // Posts the same -1 start marker that reloadCities posts; the load itself is left to the
        // task queued next.
        loadingState.postValue(new OperationType(-1));

        TaskRunner runner = AppContextHolder.sessionStore;
        runner.runTask(new androidx.emoji2.text.AppTask(2));
    }
    public static void notifyCityUpdated(int taskId, CityWeatherState city, boolean isLocationCity) {
        HashSet set = listeners;
        HashSet copy;
        synchronized (set) {
            // Listeners are called on a snapshot outside the set's monitor, so a callback may add
            // listeners without disturbing this iteration.
            copy = new HashSet(set);
        }
        Iterator iterator = copy.iterator();

        while (iterator.hasNext()) {
            CityListListener listener = (CityListListener) iterator.next();
            listener.onTaskFinished(city, taskId);
        }

    }
    public static void notifyCityChanged(CityWeatherState city, int taskId) {
        HashSet set = listeners;
        HashSet copy;
        synchronized (set) {
            // Same snapshot approach as notifyCityUpdated, but each listener gets onFlagsChanged
            // instead.
            copy = new HashSet(set);
        }
        Iterator iterator = copy.iterator();
        while (iterator.hasNext()) {
            CityListListener listener = (CityListListener) iterator.next();
            listener.onFlagsChanged(city, taskId);
        }
    }
    public static void reloadCities(boolean preserveOrder) {
        System.nanoTime();
        Object obj = lock;

        ArrayList<CityData> loadedCities;
        // The whole rebuild runs while holding lock, so setDataSource and waitForLoad callers
        // queue behind it until loading is cleared at the end.
        synchronized (obj) {
            loading = true;
            loadingState.postValue(new OperationType(-1));

            dataSourceState = new MultiRoleHolder(getDataSource());

            progressState.postValue(new CacheResult(0, ""));
            loadedCities = cityRepository.loadAllCities();

            ArrayList<CityWeatherState> updatedCities = new ArrayList<>();
            if (loadedCities.isEmpty()) {
                progressState.postValue(new CacheResult(100, ""));
            } else if (BuildFlags.parallelLoad && loadedCities.size() > 1) {
                ArrayList<Future> futures = new ArrayList<>();
                int i = 0;
                while (i < loadedCities.size()) {
                    CityTask task = new CityTask(loadedCities.get(i), 2);
                    TaskRunner runner = AppContextHolder.sessionStore;
                    futures.add(runner.cachedExecutor.submit(task));
                    i++;
                }

                // Futures are read in submission order, so index i names the matching city and
                // progress rises one city at a time; the second of four results posts 50. An
                // interrupted wait leaves that city out of the result.
                for (i = 0; i < futures.size(); ++i) {
                    Future future = futures.get(i);

                    try {
                        // Retrieve the city name for progress display
                        String cityName = (i < loadedCities.size()) ? loadedCities.get(i).cityName : "";

                        // Wait for the loaded entry
                        CityWeatherState task = (CityWeatherState) future.get();
                        updatedCities.add(task);

                        // Update progress state
                        float progress = updatedCities.size() / (float) loadedCities.size();
                        progressState.postValue(new CacheResult((int)(progress * 100f), cityName));
                    } catch (InterruptedException e) {
                        // Ignored
                    } catch (ExecutionException e) {
                        // A failed load aborts the whole reload; loading is cleared and waiters
                        // are woken first.
                        loadingState.postValue(new OperationType(1));
                        loading = false;
                        lock.notifyAll();
                        throw new IllegalStateException(e);
                    }
                }
            } else {
                // Sequential reload path
                for (int j = 0; j < loadedCities.size(); ++j) {
                    CityData cityData = loadedCities.get(j);

                    CityWeatherState city = new CityWeatherState(
                            cityData,
                            cityRepository,
                            dataSourceState,
                            false
                    );
                    updatedCities.add(city);

                    // Same progress rule as the parallel path: after 1 of 3 cities, (int)(0.333 *
                    // 100) posts 33.
                    float progress = updatedCities.size() / (float) loadedCities.size();
                    progressState.postValue(new CacheResult((int)(progress * 100f), cityData.cityName));
                }
            }

            // Update the cached cities list
            synchronized (cities) {
                if (!preserveOrder) {
                    // Drop loaded entries that are not in the current list
                    for (int i = 0; i < updatedCities.size(); ++i) {
                        if (!CityListManager.cities.contains(updatedCities.get(i))) {
                            // Entries dropped here still get markRefreshed, as the old entries do
                            // below.
                            updatedCities.remove(i).markRefreshed();
                            --i;
                        }
                    }
                }

                // Refresh all existing cities
                for (CityWeatherState city : (ArrayList<CityWeatherState>) CityListManager.cities) {
                    city.markRefreshed();
                }

                // Apply new city list
                CityListManager.cities.clear();
                CityListManager.cities.addAll(updatedCities);
                CityListManager.sortCities();
            }

            // Mark loading as finished
            loadingState.postValue(new OperationType(1));
            loading = false;
            lock.notifyAll();
        }

        System.nanoTime();
        getCityCount();
    }

    public static void sortCities() {
        ArrayList list = cities;
        synchronized (list) {
            // Sorting under the list's monitor means readers that lock the list never see it half
            // sorted.
            Collections.sort(list, new androidx.coordinatorlayout.widget.AscendingComparator(7));
        }
    }
    public static void waitForLoad() {
        Object obj = lock;
        synchronized (obj) {
            // Returns at once when no load is running; otherwise blocks until reloadCities or
            // setDataSource calls notifyAll on lock. An interrupt also ends the wait.
            if (loading) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
