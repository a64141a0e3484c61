/*
 * Turns one location fix into a list of CityInfo entries and hands them to CityListManager, then
 * posts successCallback or failureCallback to the main thread. run blocks on the Geocoder,
 * CityListManager.waitForLoad and UpdateRequest.await, so its only main-thread work is the posted
 * FinderTimeoutTask, which rechecks cancelled. FormatRefreshTask.releaseTask stops it through
 * cancelled and pendingResult. run checks the flag at the start, before changing any saved data,
 * and after the nearest-city lookup.
 */
package app.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.LocationSearch;
import app.citymanager.UpdateRequest;
import app.model.CityData;
import app.model.CityInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 负责将定位得到的 Location 转换为城市信息列表，
 * 并处理：
 *  - 按 level 决定收集哪些地址字段（featureName、街道、subLocality、城市）
 *  - 地址名称过滤（isValidPlaceName）
 *  - 与第一个启用的已有城市比较（距离与名称）
 *  - 没有匹配已有城市 → 使用最近城市查询的结果
 *  - 结束时把成功/失败回调发到主线程
 */
public final class GeocodeTask implements Runnable {
    public final Handler handler;
    public final Location location;
    /**
     * Both callbacks hold this task, so they read its cancelled flag when they run.
     */
    public final FinderTimeoutTask failureCallback;
    public final FinderTimeoutTask successCallback;
    /**
     * The load currently being awaited, kept so releaseTask can cancel it; null until a load
     * starts.
     */
    public UpdateRequest pendingResult;
    /**
     * Written by releaseTask and read by run at its checkpoints and by the two callbacks.
     */
    public boolean cancelled = false;

    public GeocodeTask(Location location) {
        handler = new Handler(Looper.getMainLooper());
        failureCallback = new FinderTimeoutTask(this, 0);
        successCallback = new FinderTimeoutTask(this, 1);
        this.location = location;
    }

    @Override
    public final void run() {
        if (cancelled) {
            return;
        }
        ArrayList<CityInfo> addressCities = new ArrayList<>();
        try {
            Geocoder geocoder = new Geocoder(AppContextHolder.appContext, Locale.getDefault());
            // Blocking reverse-geocode for at most five addresses. An IOException leaves
            // addressCities empty, and run goes on to the city comparison with no names.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
            if (addresses != null && !addresses.isEmpty()) {
                {
                    for (Address address: addresses) {
                        address.getCountryCode(); address.getCountryName(); address.getAdminArea();
                        address.getSubAdminArea(); address.getLocality(); address.getSubLocality();
                        address.getThoroughfare(); address.getSubThoroughfare(); address.getFeatureName();
                    }
                }
                // Names already turned into entries. Each name yields at most one entry across all
                // addresses and fields, and the first one found is kept. For example, two
                // addresses with the same locality add it once. Null is tracked like any name, but
                // isValidPlaceName never accepts it.
                HashSet<String> visitedNames = new HashSet<>();
                for (Address address : addresses) {
                    if (address == null) {
                        continue;
                    }
                    // Field order sets list order, address by address: featureName,
                    // subThoroughfare, thoroughfare, subLocality, then city. Entry 0 later becomes
                    // the default choice.
                    if (FormatRefreshTask.level <= 1) {
                        String featureName = address.getFeatureName();
                        // featureName and subThoroughfare use the run limit of 4; thoroughfare,
                        // subLocality and city use 2.
                        if (!(visitedNames.contains(featureName) || !FormatRefreshTask.isValidPlaceName(featureName, true))) {
                            addressCities.add(FormatRefreshTask.toCityInfo(address, featureName, location));
                            visitedNames.add(featureName);
                        }
                    }
                    if (FormatRefreshTask.level <= 2) {
                        String subThoroughfare = address.getSubThoroughfare();
                        if (!(visitedNames.contains(subThoroughfare) || !FormatRefreshTask.isValidPlaceName(subThoroughfare, true))) {
                            addressCities.add(FormatRefreshTask.toCityInfo(address, subThoroughfare, location));
                            visitedNames.add(subThoroughfare);
                        }
                        String thoroughfare = address.getThoroughfare();
                        if (!(visitedNames.contains(thoroughfare) || !FormatRefreshTask.isValidPlaceName(thoroughfare, false))) {
                            addressCities.add(FormatRefreshTask.toCityInfo(address, thoroughfare, location));
                            visitedNames.add(thoroughfare);
                        }
                    }
                    String subLocality = address.getSubLocality();
                    if (!(visitedNames.contains(subLocality) || !FormatRefreshTask.isValidPlaceName(subLocality, false))) {
                        addressCities.add(FormatRefreshTask.toCityInfo(address, subLocality, location));
                        visitedNames.add(subLocality);
                    }
                    // Uses the same locality-then-subAdminArea fallback as toCityInfo, so this
                    // entry's key equals its name.
                    String cityName = address.getLocality();
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = address.getSubAdminArea();
                        if (TextUtils.isEmpty(cityName)) {
                            cityName = "";
                        }
                    }
                    if (!(visitedNames.contains(cityName) || !FormatRefreshTask.isValidPlaceName(cityName, false))) {
                        addressCities.add(FormatRefreshTask.toCityInfo(address, cityName, location));
                        visitedNames.add(cityName);
                    }
                }
            }
        } catch (IOException e) {
        }
        // Blocks until the saved list is available. The loop then takes the first enabled entry in
        // list order, not the closest one.
        CityListManager.waitForLoad();
        CityData nearestOldCity = null;
        for (CityWeatherState entry : (ArrayList<CityWeatherState>) CityListManager.getCityList()) {
            if (entry.cityInfo.enabled) {
                nearestOldCity = entry.cityInfo;
                break;
            }
        }
        boolean samePoint = false;
        boolean nameMatches = false;
        if (nearestOldCity != null) {
            double lat1 = nearestOldCity.latitude;
            double lng1 = nearestOldCity.longitude;
            double lat2 = location.getLatitude();
            double lng2 = location.getLongitude();
            // Flat-earth distance in metres using the 6378137 m equatorial radius, with longitude
            // scaled by the cosine of the mean latitude. For example, a latitude change of 0.001°
            // alone gives about 111 m, just outside the 100 m same-point limit.
            double distance = Math.hypot(
                    (lng2 - lng1) * 3.141592653589793d * 6378137.0d * Math.cos(((lat2 + lat1) / 2.0d) * 3.141592653589793d / 180.0d) / 180.0d,
                    (lat2 - lat1) * 3.141592653589793d * 6378137.0d / 180.0d);
            if (distance < 10000.0d) {
                if (distance < 100.0d) {
                    samePoint = true;
                }
                // Within 10 km, the old city also counts as matched if any collected entry's city
                // name equals its cityName.
                Iterator<CityInfo> it = addressCities.iterator();
                while (it.hasNext()) {
                    if (it.next().name.equals(nearestOldCity.cityName)) {
                        nameMatches = true;
                        break;
                    }
                }
            }
        }
        // Last cancel check before any saved city data is changed.
        if (cancelled) {
            return;
        }
        if (samePoint || nameMatches) {
            // Every collected entry gets the old city's time-zone and key fields; nothing is
            // copied when the list is empty.
            for (CityInfo addressCity : addressCities) {
                addressCity.timeZoneOffset = nearestOldCity.timeZoneOffset;
                addressCity.timeZoneId = nearestOldCity.timeZoneId;
                addressCity.cityKey = nearestOldCity.cityKey;
                addressCity.accuCityKey = nearestOldCity.accuCityKey;
                addressCity.worldWeatherOnlineCityKey = nearestOldCity.province;
                addressCity.weatherBitCityKey = nearestOldCity.countryName;
                addressCity.openWeatherCityKey = nearestOldCity.district;
                addressCity.latLonCityKey = nearestOldCity.postalCode;
            }
        }
        if (samePoint) {
            // At the same point, old entries with a non-empty key are appended unless an entry
            // with that key already exists, so the new geocoder names come first.
            ArrayList<CityInfo> oldAlerts = nearestOldCity.copyAlerts();
            for (CityInfo oldAlert : oldAlerts) {
                if (!TextUtils.isEmpty(oldAlert.key)) {
                    boolean duplicate = false;
                    for (CityInfo existing : addressCities) {
                        if (existing.key.equals(oldAlert.key)) {
                            duplicate = true;
                            break;
                        }
                    }
                    if (!duplicate) {
                        addressCities.add(oldAlert);
                    }
                }
            }
            // Acts only if the merged list is longer than the old one. For example, 3 old entries
            // plus 2 new names that are already among them gives 3, so nothing is saved but
            // success is still posted. When the check passes the list has at least one entry, so
            // get(0) below has an element.
            if (addressCities.size() > oldAlerts.size()) {
                boolean isLocationChanged = false;
                CityInfo cityInfo = null;
                // With an override, the entry keyed by the old city's localName is preferred;
                // otherwise entry 0 is used.
                if (nearestOldCity.hasOverride) {
                    for (CityInfo addressCity : addressCities) {
                        if (addressCity.key.equals(nearestOldCity.localName)) {
                            cityInfo = addressCity;
                            isLocationChanged = true;
                            break;
                        }
                    }
                }
                if (cityInfo == null) {
                    cityInfo = addressCities.get(0);
                }
                // If the chosen key is unchanged, the old city's alerts list is replaced in place
                // under its own lock. Otherwise the city is reloaded under its id with the merged
                // list.
                if (cityInfo.key.equals(nearestOldCity.localName)) {
                    synchronized (nearestOldCity.alerts) {
                        nearestOldCity.alerts.clear();
                        nearestOldCity.alerts.addAll(addressCities);
                    }
                } else {
                    UpdateRequest request = null;
                    int cityId = nearestOldCity.cityId;
                    CityWeatherState entry = CityListManager.findCityById(cityId);
                    if (entry != null) {
                        request = CityListManager.loadCityAsync(cityInfo, addressCities, isLocationChanged, entry.cityInfo.enabled, cityId, null);
                    }
                    // Stored before await so releaseTask can cancel the blocking load; it is null
                    // when the city id is no longer in the list.
                    pendingResult = request;
                    if (request != null) {
                        request.await();
                    }
                }
            }
            handler.post(successCallback);
            return;
        }
        // On a name match without the same point, the city is reloaded using entry 0. The list
        // cannot be empty here, because the match came from it.
        if (nameMatches) {
            if (!addressCities.isEmpty()) {
                int oldCityId = nearestOldCity.cityId;
                CityInfo localCityInfo = addressCities.get(0);
                UpdateRequest request = null;
                CityWeatherState entry = CityListManager.findCityById(oldCityId);
                if (entry != null) {
                    request = CityListManager.loadCityAsync(localCityInfo, addressCities, false, entry.cityInfo.enabled, oldCityId, null);
                }
                pendingResult = request;
                if (request != null) {
                    request.await();
                }
            }
            handler.post(successCallback);
            return;
        }
        // 没有匹配已有城市 → 使用最近城市查询的结果
        CityInfo fallback = LocationSearch.findNearestCity(location.getLatitude(), location.getLongitude());
        if (cancelled) {
            return;
        }
        if (fallback == null) {
            handler.post(failureCallback);
            return;
        }
        for (CityInfo addressCity : addressCities) {
            addressCity.timeZoneOffset = fallback.timeZoneOffset;
            addressCity.timeZoneId = fallback.timeZoneId;
            addressCity.cityKey = fallback.cityKey;
            addressCity.accuCityKey = fallback.accuCityKey;
            addressCity.worldWeatherOnlineCityKey = fallback.worldWeatherOnlineCityKey;
            addressCity.weatherBitCityKey = fallback.weatherBitCityKey;
            addressCity.openWeatherCityKey = fallback.openWeatherCityKey;
            addressCity.latLonCityKey = fallback.latLonCityKey;
        }
        // The lookup result itself becomes the last entry, keyed by its name and moved to the
        // fix's coordinates. If geocoding found nothing, it is the only entry and is the one that
        // gets loaded.
        CityInfo target = fallback;
        target.key = target.name;
        target.latitude = location.getLatitude();
        target.longitude = location.getLongitude();
        addressCities.add(target);
        // Loaded as enabled with id 0; a non-null await result counts as success.
        pendingResult = CityListManager.loadCityAsync(addressCities.get(0), addressCities, false, true, 0, null);
        if (pendingResult.await() != null) {
            handler.post(successCallback);
            return;
        } else {
            handler.post(failureCallback);
            return;
        }
    }
}
