/*
 * A base for cached data sources. Each instance owns a FileLocks and a StreamWriter for saving
 * downloads. By default, skipFetch never skips and prepare does nothing.
 */
package app.weather.fetch;

import storage.FileLocks;
import storage.StreamWriter;
import app.model.CityData;

import java.util.HashMap;

public abstract class WeatherCacheSource {
    public final FileLocks fileCache = new FileLocks();
    public final StreamWriter jsonCache = new StreamWriter();

    public boolean skipFetch(CityData cityData) {
        return false;
    }

    public void prepare(CityData cityData, HashMap hashMap) {
    }

    public abstract boolean isValid(CityData cityData, Object obj);

    public abstract Object load(CityData cityData);

    public abstract Object readCache(CityData cityData);
}
