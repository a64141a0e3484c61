/*
 * Loads the AccuWeather satellite cloud map for a city. load refreshes cloud_map.json when needed
 * and then calls readCache, which parses the file into an ItemList and prefetches every image
 * through Glide. The refresh follows the same lock, download-to-.new, validate and rotate-to-.old
 * pattern as the other AccuWeather loaders, with a 3-hour reuse window. A list whose images could
 * not all be downloaded is returned as null, so isValid rejects it.
 */
package app.weather.fetch;

import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCloudMapBean;

import app.citymanager.AppContextHolder;
import app.dispatch.MultiTypeHandler;
import app.weather.convert.WeatherMapper;
import app.model.CityData;
import app.model.ItemList;
import app.model.SatelliteImage;
import weather.proxy.ClosingInputStream;
import weather.proxy.WeatherApi;
import storage.FileLocks;
import storage.StreamWriter;
import storage.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CloudMapLoader extends AccuWeatherSource {

    /**
     * Null is invalid. While the current time is past the list's timestamp, the list counts only
     * if its cacheId lies within the last 3 hours (86400000 / 8 = 10,800,000 ms). A timestamp
     * still in the future makes it valid regardless of age.
     */
    @Override
    public boolean isValid(CityData cityKey, Object obj) {
        ItemList satall = (ItemList) obj;
        if (satall != null) {
            if (System.currentTimeMillis() > satall.timestamp) {
                long ct = System.currentTimeMillis();
                if (ct <= satall.cacheId || ct >= satall.cacheId + 86400000 / 8) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Object load(CityData cityKey) {
        boolean result = true;
        // Up to three attempts are made: normal, then forced, then normal again;
        // checkNetwork(false) runs only when all three fail. readCache runs afterwards in every
        // case, including when skipFetch suppresses the requests.
        if (!skipFetch(cityKey)) {
            result = refreshCloudMap(false, cityKey);
            if (!result) {
                result = refreshCloudMap(true, cityKey);
            }
            if (!result && refreshCloudMap(false, cityKey)) {
                result = true;
            }
            if (!result) {
                AppContextHolder.checkNetwork(false);
            }
        }
        return readCache(cityKey);
    }

    /**
     * Returns true when cloud_map.json is younger than 3 hours, or when it was replaced by a
     * download that has a Satellite section with at least one image. forceRefresh is passed
     * straight to fetchAccuSatellite.
     */
    public boolean refreshCloudMap(boolean forceRefresh, CityData cityKey) {
        File cur = new File(getDataDir(cityKey) + "/cloud_map.json");
        FileLocks.lock(cur);
        try {
            if (cur.exists()) {
                long ft = cur.lastModified();
                long ct = System.currentTimeMillis();
                if (ct > ft && ct < ft + 86400000 / 8) {
                    return true;
                }
            }

            File old = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/cloud_map.old.json");
            File tmp = new File(PathUtils.providerDir(cityKey.cityKey, "AccuWeather") + "/cloud_map.new.json");

            long t = System.currentTimeMillis();
            ClosingInputStream is = WeatherApi.fetchAccuSatellite(cityKey.accuCityKey, accuClient.getLanguageCode(), forceRefresh);

            if (!StreamWriter.write(is, tmp)) {
                return false;
            }

            AppContextHolder.checkTimeout(t);

            MultiTypeHandler gson = new MultiTypeHandler(new CloudMapBeanTypeToken());
            _JsonCloudMapBean map = (_JsonCloudMapBean) gson.readCachedJson(tmp);
            if (map == null) {
                return false;
            }
            _JsonCloudMapBean.OSatellite sallite = map.Satellite;
            if (sallite == null) {
                return false;
            }
            List<_JsonCloudMapBean.OImages> images = sallite.Images;
            if (images == null || images.isEmpty()) {
                return false;
            }

            // This is the same three-step rotation as the other loaders; all three file steps must
            // succeed for true.
            boolean flag1 = !old.exists() || old.delete();
            boolean flag2 = !cur.exists() || cur.renameTo(old);
            boolean flag3 = tmp.renameTo(cur);

            if (flag1 && flag2 && flag3) {
                AppContextHolder.checkSettings();
                return true;
            }
        } finally {
            FileLocks.unlock(cur);
        }
        return false;
    }

    @Override
    public ItemList readCache(CityData cityKey) {
        File file = new File(getDataDir(cityKey) + "/cloud_map.json");
        FileLocks.lock(file);
        try {
            MultiTypeHandler gson = new MultiTypeHandler(new CloudMapBeanTypeTokenAlt());
            ItemList itemList = WeatherMapper.toSatelliteSet((_JsonCloudMapBean) gson.readCachedJson(file), file.lastModified());
            if (itemList != null) {
                int mapOk = 0;
                ArrayList<SatelliteImage> list = itemList.items;
                List<com.bumptech.glide.request.FutureTarget<File>> futures = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    com.bumptech.glide.RequestBuilder<File> thumbnailRequest = com.bumptech.glide.Glide.with(AppContextHolder.appContext)
                            .downloadOnly().load(list.get(i).url);
                    com.bumptech.glide.request.FutureTarget<File> futureTarget = thumbnailRequest.submit();
                    futures.add(futureTarget);
                }
                // The waits share a 10-second budget counted from this start time, but each wait
                // gets at least 1 second: after 9.5 s, max(500, 1000) gives 1000 ms. The first
                // failure or timeout stops waiting, and the futures not yet waited on count as
                // missing.
                long ct = System.currentTimeMillis();
                for (int i = 0; i < futures.size(); i++) {
                    com.bumptech.glide.request.FutureTarget<File> futureTarget = futures.get(i);
                    try {
                        long diff = Math.max(ct - System.currentTimeMillis() + 10000, 1000);
                        futureTarget.get(diff, TimeUnit.MILLISECONDS);
                        mapOk++;
                    } catch (ExecutionException | InterruptedException | TimeoutException e) {
                        break;
                    }
                }
                // Once waiting ends, every future is cancelled with cancel(false), finished ones
                // included.
                for (int i = 0; i < futures.size(); i++) {
                    com.bumptech.glide.request.FutureTarget<File> futureTarget = futures.get(i);
                    futureTarget.cancel(false);
                }
                // Any missing image turns the whole result into null. An empty image list gives 0
                // == 0 and is returned as is, and a null conversion result is returned directly.
                if (mapOk != futures.size()) {
                    return null;
                }
            }
            return itemList;
        } finally {
            FileLocks.unlock(file);
        }
    }
}
