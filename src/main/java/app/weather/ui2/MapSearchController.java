/*
 * Runs on a worker thread and turns the geocoded addresses of a map pick into a list of city
 * choices. Each address gives up to two distinct names. All choices take their time zone and
 * provider keys from the nearest server city, which is also added as the last choice. The list is
 * loaded through CityListManager, blocking until done, and the result is then posted to the main
 * thread.
 */
package app.weather.ui2;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.work.TaskRunner;

import com.google.android.gms.maps.model.LatLng;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.LocationSearch;
import app.citymanager.UpdateRequest;
import app.model.CityInfo;
import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;
import weather.map.MapSearchHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adds the place picked on the map as a city, off the main thread: the geocoded names of the
 * place become its name choices, the nearest server city gives the keys, and the result goes back
 * to the map screen as a kind 19 TaskRunner (null when nothing was added).
 */
public final class MapSearchController implements Runnable {
    /**
     * Geocoder Address objects; run casts each item, so any other element type throws there.
     */
    public final ArrayList places;
    public final double latitude;
    public final double longitude;
    /**
     * Held weakly so a pending search does not keep the map screen's holder alive.
     */
    public final WeakReference listenerRef;
    /**
     * The running load, if any; kept so it can be reached while run is blocked in await.
     */
    public UpdateRequest request;
    // Set when the user stops waiting (the loading dialog was cancelled).
    public boolean stopped = false;
    // Set when a newer pick replaced this one.
    public boolean cancelled = false;

    public MapSearchController(ArrayList places, double latitude, double longitude, MapSearchHolder callback) {
        this.places = places;
        this.latitude = latitude;
        this.longitude = longitude;
        this.listenerRef = new WeakReference(callback);
    }

    @Override
    public final void run() {
        LatLng latLng = new LatLng(latitude, longitude);
        ArrayList<CityInfo> names = new ArrayList<>();
        // Both names of all addresses share one set, so a name given by two addresses, or as both
        // district and city, is added once.
        HashSet<String> seen = new HashSet<>();
        if (places != null) {
            for (Object item : places) {
                Address address = (Address) item;
                // The district, then the city, as the locating round names a place.
                String subLocality = address.getSubLocality();
                if (!seen.contains(subLocality) && MapSearchActivityBase.isValidAddress(subLocality, false)) {
                    names.add(MapSearchActivityBase.toCityModel(address, subLocality, latLng));
                    seen.add(subLocality);
                }
                String cityName = address.getLocality();
                // When the locality is empty, the sub-admin area stands in as the city name.
                if (TextUtils.isEmpty(cityName)) {
                    cityName = address.getSubAdminArea();
                }
                if (!seen.contains(cityName) && MapSearchActivityBase.isValidAddress(cityName, false)) {
                    names.add(MapSearchActivityBase.toCityModel(address, cityName, latLng));
                    seen.add(cityName);
                }
            }
        }
        // With no nearest city the load is skipped and the main thread receives null.
        CityInfo nearest = LocationSearch.findNearestCity(latitude, longitude);
        CityWeatherState result = null;
        // Both flags are checked once, after the slow nearest-city lookup; a flag set after this
        // point does not stop the load.
        if (nearest != null && !stopped && !cancelled) {
            for (CityInfo name : names) {
                // Every name choice gets the server city's time zone and provider keys, so
                // whichever name is kept reads the same weather.
                name.timeZoneOffset = nearest.timeZoneOffset;
                name.timeZoneId = nearest.timeZoneId;
                name.cityKey = nearest.cityKey;
                name.accuCityKey = nearest.accuCityKey;
                name.worldWeatherOnlineCityKey = nearest.worldWeatherOnlineCityKey;
                name.weatherBitCityKey = nearest.weatherBitCityKey;
                name.openWeatherCityKey = nearest.openWeatherCityKey;
                name.latLonCityKey = nearest.latLonCityKey;
            }
            // The server city is the last choice, placed at the picked point.
            nearest.key = nearest.name;
            nearest.latitude = latitude;
            nearest.longitude = longitude;
            names.add(nearest);
            // The first choice is loaded and the whole list is passed along. For example, one
            // address with a district and a city gives district, city and server city, and the
            // district is loaded. With no valid names, the server city is the only and first
            // choice.
            request = CityListManager.loadCityAsync(names.get(0), names, false, false, 0, null);
            // await blocks this worker thread until the load has finished.
            result = request.await();
        }
        // Posted on every path, including null, so the map screen always receives an answer.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(19, this, result));
    }
}
