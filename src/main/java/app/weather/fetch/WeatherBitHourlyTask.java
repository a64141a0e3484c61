/*
 * Callable that produces the WeatherBit 120-hour forecast for a city through its ForecastSource.
 * In the refreshing mode it first tries its own download of hourly120.json under the file lock,
 * using the same reuse check, .new download, validation and .old rotation as the loaders. If that
 * fails, it falls back to the source's refreshWeatherBitHourly with the normal and then the coarse
 * flag. It finally returns whatever loadWeatherBitHourly reads.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.Api;
import fenvaro.lib.weather.weather_data_api.bean.weather_bit._JsonHourly;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.model.CityData;
import storage.FileLocks;
import storage.StreamWriter;
import storage.PathUtils;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Callable;

// mode 0 refreshes the 120-hour WeatherBit forecast before reading it; any other mode only reads
public final class WeatherBitHourlyTask implements Callable {

    public final int mode;
    public final ForecastSource loader;
    public final CityData request;

    public WeatherBitHourlyTask(ForecastSource loader, CityData request, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.request = request;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0: {
                String dataDir = loader.getCacheDir(request);
                String root = request.cityKey;
                File cur = new File(dataDir + "/hourly120.json");
                FileLocks.lock(cur);
                boolean updated = false;
                try {
                    // The current file is reused while isWithin3Hours accepts its modification
                    // time; otherwise the forecast is requested by the city's latitude and
                    // longitude.
                    if (cur.exists() && ForecastSource.isWithin3Hours(cur.lastModified())) {
                        updated = true;
                    } else {
                        File old = new File(PathUtils.providerDir(root, "WeatherBit") + "/hourly120.old.json");
                        File tmp = new File(PathUtils.providerDir(root, "WeatherBit") + "/hourly120.new.json");
                        InputStream is = Api.getWeatherBitHourly(request.latitude, request.longitude,
                                loader.keyProvider.getLanguageCode());
                        if (StreamWriter.write(is, tmp)) {
                            MultiTypeHandler gson = new MultiTypeHandler(new HourlyBitTypeToken());
                            _JsonHourly hourly = (_JsonHourly) gson.readCachedJson(tmp);
                            if (hourly != null) {
                                List<_JsonHourly._OData> data = hourly.data;
                                // A download is accepted only with a non-empty data list free of
                                // nulls, and updated becomes true only if all three rotation steps
                                // succeed.
                                if (data != null && !data.isEmpty() && !hourly.data.contains(null)) {
                                    boolean flag1 = !old.exists() || old.delete();
                                    boolean flag2 = !cur.exists() || cur.renameTo(old);
                                    boolean flag3 = tmp.renameTo(cur);
                                    updated = flag1 && flag2 && flag3;
                                }
                            }
                            // This runs after any successful write, even when the parsed forecast
                            // was rejected.
                            AppContextHolder.checkSettings();
                        }
                    }
                } finally {
                    FileLocks.unlock(cur);
                }
                // The lock is released before these calls. refreshWeatherBitHourly(false) runs
                // only if the inline attempt failed, and (true) only if that also failed;
                // checkNetwork(false) runs only after all three attempts fail.
                if (!updated) {
                    updated = loader.refreshWeatherBitHourly(false, request);
                }
                if (!updated && !loader.refreshWeatherBitHourly(true, request)) {
                    AppContextHolder.checkNetwork(false);
                }
                return loader.loadWeatherBitHourly(request);
            }
            default:
                return loader.loadWeatherBitHourly(request);
        }
    }
}
