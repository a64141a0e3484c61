/*
 * Holds one city's cached weather data and coordinates its refresh. Each data kind lives in its
 * own list or AtomicReference, and that object's own monitor guards it; setters replace the
 * contents and getters hand out copies. getStaleFlags asks runTask which kinds are no longer
 * valid, and dispatchTasks starts one background DispatchTask for each flagged kind. The two
 * schedule methods collect flag bits from any thread for 300 ms and then post a single task to the
 * main thread.
 */
package app.citymanager;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.appcompat.widget.MultiRoleHolder;
import androidx.emoji2.text.NotifyTask;

import app.hourly.ActionDispatcher;
import app.model.CityData;
import app.model.CurrentAirQuality;
import app.model.ItemList;
import app.model.WeatherData;
import app.task.TimestampedList;
import app.weather.fetch.WeatherCacheSource;
import app.weather.fetch.AccuWeatherCache;
import app.weather.fetch.AirQualityCache;
import app.weather.fetch.CloudMapLoader;
import app.weather.fetch.CompositeProvider;
import app.weather.fetch.EarthquakeCache;
import app.weather.handlers.MultiRoleHandler;
import app.work.db.NativeLog;
import app.cache.CacheResult;
import fenvaro.lib.weather.base.WeatherAppBase;
import java.util.concurrent.atomic.AtomicReference;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Per-city weather state. Each data kind is keyed by one bit flag (8, 16, 32, 64, 128, 256, 512),
 * shared by the updaters, getStaleFlags, runTask and dispatchTasks.
 */
public final class CityWeatherState implements WeatherData {
	/**
	 * runTask(8) checks cities and favorites together; each list is locked on itself.
	 */
	public final ArrayList cities = new ArrayList();
	public final ArrayList favorites = new ArrayList();
	/**
	 * cityQueue and scheduleQueue hold the values that runTask checks for bits 64 and 128.
	 */
	public final AtomicReference cityQueue;
	/**
	 * Holds the TimestampedList checked for bit 32; the reference object also serves as the lock
	 * for reading or replacing it.
	 */
	public final AtomicReference weatherDataStore;
	public final ArrayList recentCities;
	public final AtomicReference scheduleQueue;
	public final ArrayList pendingCities;
	public final SparseArray indexedCities;
	public final HashSet callbacks;
	/**
	 * Bound to the main looper. Its object monitor also guards pendingFlags, pendingAddFlags and
	 * pendingRemoveFlags.
	 */
	public final Handler handler;
	/**
	 * Whichever thread is sleeping in a 300 ms window holds the matching lock; other threads only
	 * try these locks and never wait for them.
	 */
	public final ReentrantLock flagLock;
	public final ReentrantLock pendingLock;
	public final MultiRoleHolder executors;
	public final MultiRoleHandler updateListener;
	public CityData cityInfo;
	/**
	 * These are the bits collected for the next post; each is reset to 0 when its window closes.
	 */
	public int pendingFlags;
	public int pendingAddFlags;
	public int pendingRemoveFlags;
	/**
	 * add/removeUpdateCallback read this flag under the callbacks monitor and throw while it is
	 * true.
	 */
	public boolean dispatching;
	/**
	 * There is one updater per data bit, and each is built in the constructor with its flag value.
	 */
	public final WeatherUpdater taskInit;
	public final WeatherUpdater taskCities;
	public final WeatherUpdater taskForecast;
	public final WeatherUpdater taskFavorites;
	public final WeatherUpdater taskAlerts;
	public final WeatherUpdater taskSettings;
	public final WeatherUpdater taskSort;
	public final NativeLog weatherProvider;
	public final CityRepository cityDbRefresher;

	public CityWeatherState(CityData cityInfo, MultiRoleHandler updateListener, MultiRoleHolder executors, boolean isNewCity) {
		this.cityQueue = new AtomicReference();
		this.weatherDataStore = new AtomicReference();
		this.recentCities = new ArrayList();
		this.scheduleQueue = new AtomicReference();
		this.pendingCities = new ArrayList();
		this.indexedCities = new SparseArray();
		this.callbacks = new HashSet();
		this.handler = new Handler(Looper.getMainLooper());
		this.flagLock = new ReentrantLock();
		this.pendingLock = new ReentrantLock();
		// The updaters and helpers receive this before cityInfo, executors and updateListener are
		// assigned below, so those fields are still null while they are being constructed.
		this.taskInit = new WeatherUpdater(this, 8);
		this.taskCities = new WeatherUpdater(this, 64);
		this.taskFavorites = new WeatherUpdater(this, 16);
		this.taskAlerts = new WeatherUpdater(this, 32);
		this.taskForecast = new WeatherUpdater(this, 128);
		this.taskSort = new WeatherUpdater(this, 256);
		this.taskSettings = new WeatherUpdater(this, 512);
		this.weatherProvider = new NativeLog(this);
		this.cityDbRefresher = new CityRepository(this);
		this.cityInfo = cityInfo;
		this.executors = executors;
		this.updateListener = updateListener;
		// The init updater runs last, so every list, lock and updater it may touch already exists.
		WeatherUpdater.performUpdate(this.taskInit, isNewCity);
	}

	/**
	 * Coalesces flags from several callers. The first thread to get flagLock sleeps 300 ms, then
	 * posts everything OR-ed in meanwhile as one main-thread task. Callers that lose tryLock only
	 * add their bits and return.
	 */
	public static void scheduleFlagsUpdate(CityWeatherState weatherManager, int flags) {
		synchronized (weatherManager.handler) {
			// Example: calls with 8 and then 64 inside one window leave pendingFlags at 72, which
			// is posted as a single NotifyTask.
			weatherManager.pendingFlags |= flags;
		}

		// tryLock never blocks, so at most one thread waits at a time. Bits added after the swap
		// below start a new window.
		if (weatherManager.flagLock.tryLock()) {
			try {
				// The sleep runs on the caller's thread, so the caller that wins the lock is
				// blocked for 300 ms while the others return at once.
				Thread.sleep(300L);
			} catch (InterruptedException ignored) {
			}

			// Reading, clearing and unlocking all happen under the handler monitor. A bit OR-ed
			// during this step is therefore either posted now or seen by a caller that can take
			// the lock again.
			synchronized (weatherManager.handler) {
				int pendingFlags = weatherManager.pendingFlags;
				weatherManager.pendingFlags = 0;
				weatherManager.handler.post(new NotifyTask(pendingFlags, 3, weatherManager));
				weatherManager.flagLock.unlock();
			}
		}

	}

	/**
	 * Drops bits still waiting in the scheduleFlagsUpdate window, so data that a listener has
	 * just shown is not announced to it a second time.
	 */
	public final void clearFlags(int flags) {
		synchronized (this.handler) {
			// Example: when pendingFlags is 72, clearFlags(8) leaves 64. Bits that were already
			// posted are not affected.
			this.pendingFlags &= ~flags;
		}
	}

	/**
	 * Same 300 ms coalescing as scheduleFlagsUpdate, but add and remove bits are kept apart and
	 * posted together as one CityUpdateTask.
	 */
	public static void scheduleDebouncedUpdate(int flags, CityWeatherState weatherManager, boolean isAdding) {
		synchronized (weatherManager.handler) {
			// A bit passed once as an add and once as a remove in the same window ends up in both
			// masks.
			if (isAdding) {
				weatherManager.pendingAddFlags |= flags;
			} else {
				weatherManager.pendingRemoveFlags |= flags;
			}

		}

		if (weatherManager.pendingLock.tryLock()) {
			try {
				Thread.sleep(300L);
			} catch (InterruptedException ignored) {
			}

			Handler lock = weatherManager.handler;
			synchronized (lock) {
				int addFlags = weatherManager.pendingAddFlags;
				weatherManager.pendingAddFlags = 0;
				int removeFlags = weatherManager.pendingRemoveFlags;
				weatherManager.pendingRemoveFlags = 0;
				// Both masks are posted together, even when one of them is 0.
				weatherManager.handler.post(new CityUpdateTask(weatherManager, addFlags, removeFlags));
				weatherManager.pendingLock.unlock();
			}
		}

	}

	/**
	 * A null or empty list is ignored, so the previous contents stay. The lists can't be emptied
	 * through these setters.
	 */
	public static void setPendingItems(CityWeatherState weatherDataManager, ArrayList items) {
		if (items != null && !items.isEmpty()) {
			synchronized (weatherDataManager.recentCities) {
				// clear and addAll run inside one synchronized block, and getRecentCities copies
				// under the same monitor, so it never sees a half-filled list.
				weatherDataManager.recentCities.clear();
				weatherDataManager.recentCities.addAll(items);
			}
		}
	}

	public static void setCities(CityWeatherState weatherDataManager, ArrayList cityList) {
		if (cityList != null && !cityList.isEmpty()) {
			synchronized (weatherDataManager.cities) {
				weatherDataManager.cities.clear();
				weatherDataManager.cities.addAll(cityList);
			}
		}
	}

	public static void setFavorites(CityWeatherState weatherDataManager, ArrayList favoriteCities) {
		if (favoriteCities != null && !favoriteCities.isEmpty()) {
			synchronized (weatherDataManager.favorites) {
				weatherDataManager.favorites.clear();
				weatherDataManager.favorites.addAll(favoriteCities);
			}
		}
	}

	/**
	 * Unlike the list setters, this one stores null or empty input too.
	 */
	public static void setWeatherData(CityWeatherState weatherDataManager, TimestampedList dataList) {
		// runTask(32) and getWeatherDataList read under the same monitor, so they always see
		// either the old list or the new one.
		synchronized (weatherDataManager.weatherDataStore) {
			weatherDataManager.weatherDataStore.set(dataList);
		}
	}

	public static void setRecentCities(CityWeatherState weatherDataManager, ArrayList recentCities) {
		if (recentCities != null && !recentCities.isEmpty()) {
			// This writes pendingCities, which getPendingCities copies and runTask(256) checks.
			synchronized (weatherDataManager.pendingCities) {
				weatherDataManager.pendingCities.clear();
				weatherDataManager.pendingCities.addAll(recentCities);
			}
		}
	}

	/**
	 * Equality and hashCode use only cityInfo, so two managers for the same city are treated as
	 * one in sets and lists.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;

		// The exact classes are compared, and cityInfo is assumed to be non-null here; a null
		// cityInfo throws NullPointerException.
		if (obj != null && CityWeatherState.class == obj.getClass())
			return this.cityInfo.equals(((CityWeatherState) obj).cityInfo);

		return false;
	}

	/**
	 * Adding or removing while dispatching is set throws. Callbacks must not change the set from
	 * inside a callback.
	 */
	public final void addUpdateCallback(ActionDispatcher updateDataCallback) {
		// A null callback is ignored. Since callbacks is a HashSet, adding one that is already
		// present changes nothing.
		if (updateDataCallback != null) {
			synchronized (this.callbacks) {
				if (this.dispatching) {
					throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
				} else {
					this.callbacks.add(updateDataCallback);
				}
			}
		}
	}

	public int hashCode() {
		// Hashes cityInfo alone to match equals.
		return Objects.hash(new Object[]{this.cityInfo});
	}

	/**
	 * The getters return copies taken under the list's own monitor, so callers can iterate without
	 * holding locks.
	 */
	public final ArrayList getCities() {
		synchronized (this.cities) {
			return new ArrayList(this.cities);
		}
	}

	public final ArrayList getFavorites() {
		synchronized (this.favorites) {
			return new ArrayList(this.favorites);
		}
	}

	public final ArrayList getPendingCities() {
		synchronized (this.pendingCities) {
			return new ArrayList(pendingCities);
		}
	}

	/**
	 * Returns the subset of requested bits whose cache check fails. With no arguments, all seven
	 * types are checked. Example: getStaleFlags(8, 32) with only the 32 data invalid returns 32.
	 */
	public final int getStaleFlags(int... types) {
		int staleFlags = 0;
		int requested;
		if (types.length > 0) {
			requested = 0;
			for (int type : types) {
				requested |= type;
			}
		} else {
			// every type: 8 | 16 | 32 | 64 | 128 | 256 | 512
			requested = 1016;
		}
		// Only requested bits are checked, in this fixed order, and each check calls runTask,
		// which may copy a list.
		if ((requested & 8) != 0 && !runTask(8)) {
			staleFlags = 8;
		}
		if ((requested & 64) != 0 && !runTask(64)) {
			staleFlags |= 64;
		}
		if ((requested & 16) != 0 && !runTask(16)) {
			staleFlags |= 16;
		}
		if ((requested & 32) != 0 && !runTask(32)) {
			staleFlags |= 32;
		}
		if ((requested & 128) != 0 && !runTask(128)) {
			staleFlags |= 128;
		}
		if ((requested & 256) != 0 && !runTask(256)) {
			staleFlags |= 256;
		}
		if ((requested & 512) != 0 && !runTask(512)) {
			return 512 | staleFlags;
		}
		return staleFlags;
	}

	public final ArrayList getRecentCities() {
		synchronized (this.recentCities) {
			return new ArrayList(this.recentCities);
		}
	}

	public final ArrayList getWeatherDataList() {
		ArrayList items;

		synchronized (this.weatherDataStore) {
			TimestampedList dataList = (TimestampedList) this.weatherDataStore.get();
			// Returns a new empty list rather than null when nothing is stored.
			if (dataList == null || dataList.items == null) {
				return new ArrayList();
			}
			items = new ArrayList(dataList.items);
		}
		return items;
	}

	public final SparseArray getIndexedCities() {
		synchronized (this.indexedCities) {
			// SparseArray.clone is shallow: the keys and references are copied, but the stored
			// values are shared with the original.
			return this.indexedCities.clone();
		}
	}

	public final String toString() {
		CityData city = this.cityInfo;

		// Example: cityId 7 with cityName "A" gives "7-A".
		return city.cityId + "-" + city.cityName;
	}

	/**
	 * Unknown task bits report false, so getStaleFlags would mark them stale.
	 */
	public final boolean runTask(int task) {
		switch (task) {
			case 8:
				// Bit 8 checks cities and favorites together, packed as first and second of a
				// CacheResult.
				CacheResult cacheResult = new CacheResult(this.getCities(), this.getFavorites());
				return ((WeatherCacheSource) this.executors.b).isValid(cityInfo, cacheResult);
			case 16:
				return ((AccuWeatherCache) this.executors.e_3).isValid(cityInfo, this.getRecentCities());
			case 32:
				TimestampedList dataList;
				// The stored list is read under its monitor, and its freshness is checked after
				// the monitor is released.
				synchronized (this.weatherDataStore) {
					dataList = (TimestampedList) this.weatherDataStore.get();
				}
				// Bit 32 uses a static check on the stored list alone, without cityInfo.
				return AccuWeatherCache.isAlertsFresh(dataList);
			case 64:
				return ((AirQualityCache) this.executors.c).isValid(cityInfo, (CurrentAirQuality) this.cityQueue.get());
			case 128:
				return ((CloudMapLoader) this.executors.f).isValid(cityInfo, (ItemList) this.scheduleQueue.get());
			case 256:
				return ((EarthquakeCache) this.executors.g).isValid(cityInfo, this.getPendingCities());
			case 512:
				return ((CompositeProvider) this.executors.h).isValid(cityInfo, this.getIndexedCities());
			default:
				return false;
		}
	}

	public final void removeUpdateCallback(ActionDispatcher updateDataCallback) {
		// A null callback is ignored, and removing one that isn't registered changes nothing.
		if (updateDataCallback != null) {
			synchronized (this.callbacks) {
				if (this.dispatching) {
					throw new ConcurrentModificationException("不允许在UpdateDataCallback回调中添加或删除UpdateDataCallback");
				} else {
					this.callbacks.remove(updateDataCallback);
				}
			}
		}
	}

	/**
	 * The value stays 0 until markRefreshed stores the current time.
	 */
	public long lastUpdateTime = 0L;

	/**
	 * Once set, dispatchTasks passes notRefreshed=false to every DispatchTask it starts.
	 */
	public final void markRefreshed() {
		this.lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * Every set bit starts its own DispatchTask on the shared executor. The bit order here differs
	 * from the DispatchTask mode numbers; for example, 256 maps to type 0 and 512 to type 1.
	 */
	public final void dispatchTasks(int flags, int... extraFlags) {
		if (this.lastUpdateTime != 0L) {
		}
		// Example: dispatchTasks(8, 64 | 256) starts three tasks, of types 2, 3 and 0.
		if (extraFlags.length > 0) {
			for (int extra : extraFlags) {
				flags |= extra;
			}
		}
		// true as long as markRefreshed() has not been called
		boolean notRefreshed = !(this.lastUpdateTime != 0L);
		if ((flags & 8) != 0) {
			// Each task is only handed to the executor; this method returns without waiting for
			// any of them.
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(2, this, notRefreshed));
		}
		if ((flags & 0x40) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(3, this, notRefreshed));
		}
		if ((flags & 0x20) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(4, this, notRefreshed));
		}
		if ((flags & 0x10) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(5, this, notRefreshed));
		}
		if ((flags & 0x80) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(6, this, notRefreshed));
		}
		if ((flags & 0x100) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(0, this, notRefreshed));
		}
		if ((flags & 0x200) != 0) {
			AppContextHolder.sessionStore.cachedExecutor.execute(new DispatchTask(1, this, notRefreshed));
		}
	}
}
