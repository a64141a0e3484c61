/*
 * Keeps one air quality file per city. load fetches a fresh WAQI feed for the city's coordinates
 * only when the stored file is over an hour old, and readCache parses what is stored. A download
 * goes to aqi.new.json and is parsed to prove it is usable; only then does it rotate in, with the
 * previous file kept as aqi.old.json. refresh and readCache both hold the FileLocks lock on
 * aqi.json around their work.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.world_air_quality_index_project._JsonAirQualityBean_waqi;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.model.CityData;
import app.model.CurrentAirQuality;
import app.weather.convert.AirQualityMapper;
import storage.FileLocks;
import storage.PathUtils;
import storage.StreamWriter;
import weather.proxy.ClosingInputStream;
import weather.proxy.QueryParams;
import weather.proxy.WeatherApi;

import java.io.File;
import java.util.Locale;

/**
 * Air quality of a city from the WAQI station nearest to it (aqi.json, with an .old.json copy);
 * a reading is kept one hour.
 */
public final class AirQualityCache extends WeatherCacheSource {

    public static boolean isWithinHour(long time) {
        long now = System.currentTimeMillis();
        // The time must lie strictly before now and less than one hour ago: stamped at 10:00, this
        // is true at 10:30 and false at 11:00, and false for a stamp in the future.
        return now > time && now < time + 3600000L;
    }

    @Override
    public final boolean isValid(CityData city, Object data) {
        CurrentAirQuality airQuality = (CurrentAirQuality) data;
        // cacheId is read as the reading's time, so a reading over an hour old is invalid.
        return airQuality != null && isWithinHour(airQuality.cacheId);
    }

    /**
     * Tries a normal then a forced request before reporting a network failure; returns what the
     * cache holds afterwards.
     */
    @Override
    public final Object load(CityData city) {
        if (!skipFetch(city)) {
            boolean success = refresh(false, city);
            if (!success) {
                // The second attempt passes true, which selects the other base URL through
                // getBaseUrl.
                success = refresh(true, city);
            }
            if (!success) {
                AppContextHolder.checkNetwork(false);
            }
        }
        return readCache(city);
    }

    public final boolean refresh(boolean softConnect, CityData city) {
        String dir = PathUtils.providerDir(city.cityKey, "WAQI");
        File file = new File(dir + "/aqi.json");
        FileLocks.lock(file);
        try {
            // A file modified within the hour skips the network and counts as success.
            if (file.exists() && isWithinHour(file.lastModified())) {
                return true;
            }
            File oldFile = new File(dir + "/aqi.old.json");
            File newFile = new File(dir + "/aqi.new.json");
            long now = System.currentTimeMillis();
            QueryParams params = new QueryParams(0);
            // Locale.US keeps a decimal point whatever the device locale, e.g.
            // "35.6895000,139.6917000".
            QueryParams.addParam(params, "latlon", String.format(Locale.US, "%.7f,%.7f", city.latitude, city.longitude));
            ClosingInputStream in = WeatherApi.fetchStream(WeatherApi.getBaseUrl(softConnect) + "/waqi/feed?" + QueryParams.buildSignedQuery(params));
            if (!StreamWriter.write(in, newFile)) {
                return false;
            }
            AppContextHolder.checkTimeout(now);
            _JsonAirQualityBean_waqi bean = (_JsonAirQualityBean_waqi) new MultiTypeHandler(new AirQualityToken()).readCachedJson(newFile);
            // A feed without data or without its time is rejected, and aqi.json is left untouched.
            if (bean == null || bean.data == null || bean.data.time == null) {
                return false;
            }
            // Rotation drops the old copy, moves the current file to old, then moves the new one
            // into place; any step failing reports false.
            boolean oldDeleted = !oldFile.exists() || oldFile.delete();
            boolean movedToOld = !file.exists() || file.renameTo(oldFile);
            boolean renamed = newFile.renameTo(file);
            if (oldDeleted && movedToOld && renamed) {
                AppContextHolder.checkSettings();
                return true;
            }
            return false;
        } finally {
            FileLocks.unlock(file);
        }
    }

    /**
     * Falls back to aqi.old.json when the current file gives nothing.
     */
    @Override
    public final Object readCache(CityData city) {
        String dir = PathUtils.providerDir(city.cityKey, "WAQI");
        File file = new File(dir + "/aqi.json");
        File oldFile = new File(dir + "/aqi.old.json");
        FileLocks.lock(file);
        try {
            MultiTypeHandler handler = new MultiTypeHandler(new AirQualityToken());
            CurrentAirQuality airQuality = AirQualityMapper.parseAirQuality((_JsonAirQualityBean_waqi) handler.readCachedJson(file), city.cityId, file.lastModified(), city.timeZone);
            if (airQuality != null) {
                return airQuality;
            }
            // The old file is parsed with its own modification time.
            return AirQualityMapper.parseAirQuality((_JsonAirQualityBean_waqi) handler.readCachedJson(oldFile), city.cityId, oldFile.lastModified(), city.timeZone);
        } finally {
            FileLocks.unlock(file);
        }
    }
}
