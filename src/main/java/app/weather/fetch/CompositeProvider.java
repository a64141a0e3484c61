/*
 * Combines three sub-providers, keyed 2, 3 and 4, behind one WeatherCacheSource. readCache and
 * load each submit one ProviderCallTask per provider to the shared cached executor, using mode 0
 * to read caches and mode 1 to load. They then wait on each task in turn and gather the non-null
 * results into a SparseArray. isValid, skipFetch and prepare consult the providers in key order.
 */
package app.weather.fetch;

import android.util.SparseArray;

import app.citymanager.AppContextHolder;
import app.model.CityCache;
import app.model.CityData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CompositeProvider extends WeatherCacheSource {
    /**
     * Used both as the ProviderCallTask mode that selects readCache and as the constructor
     * argument of the key-4 ForecastSource.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Keys are provider slots; isValid expects the cached SparseArray to hold an entry under each
     * of these same keys.
     */
    public final SparseArray providers = new SparseArray();

    public CompositeProvider() {
        providers.put(2, new WorldWeatherOnlineCache());
        providers.put(3, new ForecastSource(1));
        providers.put(4, new ForecastSource(DEFAULT_MODE));
    }

    /**
     * Valid only when every provider has an entry and accepts its own part; a null array or any
     * missing entry gives false.
     */
    @Override
    public final boolean isValid(CityData request, Object cached) {
        SparseArray cachedArray = (SparseArray) cached;
        if (cachedArray == null) {
            return false;
        }
        for (int i = 0; i < providers.size(); i++) {
            CityCache entry = (CityCache) cachedArray.get(providers.keyAt(i));
            if (entry == null
                    || !((WeatherCacheSource) providers.valueAt(i))
                            .isValid(request, entry.cache)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as any one provider returns true; the loop stops there and later providers are
     * not asked.
     */
    @Override
    public final boolean skipFetch(CityData request) {
        for (int i = 0; i < providers.size(); i++) {
            if (((WeatherCacheSource) providers.valueAt(i)).skipFetch(request)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object readCache(CityData request) {
        List<Future<CityCache>> futures = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            futures.add(
                    AppContextHolder.sessionStore.cachedExecutor
                            .submit(
                                    new ProviderCallTask(
                                            request, providers.keyAt(i),
                                            (WeatherCacheSource) providers.valueAt(i),
                                            DEFAULT_MODE)));
        }
        SparseArray result = new SparseArray();
        // Futures are waited on in submission order; a task that throws or a wait that is
        // interrupted leaves that provider out of the result.
        for (Future<CityCache> future : futures) {
            try {
                CityCache cache = future.get();
                Objects.toString(cache);
                if (cache != null) {
                    result.put(cache.cityId, cache);
                }
            } catch (ExecutionException | InterruptedException ignored) {
            }
        }
        return result;
    }

    /**
     * Every provider receives the same buffer in key order, so entries one stores are visible to
     * those prepared after it.
     */
    @Override
    public final void prepare(CityData request, HashMap buffer) {
        for (int i = 0; i < providers.size(); i++) {
            ((WeatherCacheSource) providers.valueAt(i)).prepare(request, buffer);
        }
    }

    /**
     * Mirrors readCache with mode 1, so each task calls its provider's load instead; results are
     * collected the same way.
     */
    @Override
    public final Object load(CityData request) {
        List<Future<CityCache>> futures = new ArrayList<>();
        for (int i = 0; i < providers.size(); i++) {
            futures.add(
                    AppContextHolder.sessionStore.cachedExecutor
                            .submit(
                                    new ProviderCallTask(
                                            request, providers.keyAt(i),
                                            (WeatherCacheSource) providers.valueAt(i),
                                            1)));
        }
        SparseArray result = new SparseArray();
        for (Future<CityCache> future : futures) {
            try {
                CityCache cache = future.get();
                Objects.toString(cache);
                if (cache != null) {
                    result.put(cache.cityId, cache);
                }
            } catch (ExecutionException | InterruptedException ignored) {
            }
        }
        return result;
    }
}
