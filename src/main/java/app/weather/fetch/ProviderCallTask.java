/*
 * Wraps one provider call for an executor: mode 0 runs readCache and any other mode runs load. The
 * result is cast to CacheResult and paired with index in a new CityCache. A result of another type
 * throws ClassCastException, which Future.get reports as an ExecutionException.
 */
package app.weather.fetch;

import app.model.CityCache;
import app.model.CityData;
import app.cache.CacheResult;

import java.util.concurrent.Callable;

public final class ProviderCallTask implements Callable {
    public final CityData request;
    public final WeatherCacheSource provider;
    public final int index;
    public final int mode;

    public ProviderCallTask(CityData request, int index, WeatherCacheSource provider, int mode) {
        this.mode = mode;
        this.request = request;
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0: {
                CacheResult cached = (CacheResult) provider.readCache(request);
                int cityId = request.cityId;
                return new CityCache(index, cached);
            }
            default: {
                CacheResult loaded = (CacheResult) provider.load(request);
                int cityId = request.cityId;
                return new CityCache(index, loaded);
            }
        }
    }
}
