/*
 * Sets up the Google map of MapSearchActivityBase when it becomes ready and centres it on a saved
 * city. It stores the map on the activity, registers the activity's camera idle listener, turns
 * zoom controls on and the map toolbar off, then picks a city from the city list and moves the
 * camera there at zoom 9.
 */
package weather.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.model.WeatherData;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

import app.map.MapMarkerManager;

import java.util.ArrayList;
import java.util.Iterator;

public final class MapSearchReadyCallback implements OnMapReadyCallback {
    public final MapSearchActivityBase activity;

    public MapSearchReadyCallback(MapSearchActivityBase mapSearchActivityBase) {
        this.activity = mapSearchActivityBase;
    }

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        MapSearchActivityBase mapSearchActivityBase = this.activity;
        mapSearchActivityBase.googleMap = googleMap;
        new MapMarkerManager(mapSearchActivityBase.mapContainer, googleMap);
        mapSearchActivityBase.googleMap.setOnCameraIdleListener(mapSearchActivityBase.mapReadyCallback);
        mapSearchActivityBase.googleMap.getUiSettings().setZoomControlsEnabled(true);
        mapSearchActivityBase.googleMap.getUiSettings().setMapToolbarEnabled(false);
        // Iterates a copy of the list returned by CityListManager.getCityList().
        ArrayList arrayList = new ArrayList(CityListManager.getCityList());
        WeatherData weatherData = null;
        // Prefer the first enabled city, falling back to the first city in the list
        if (!arrayList.isEmpty()) {
            weatherData = (WeatherData) arrayList.get(0);
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    CityWeatherState cityWeatherData = (CityWeatherState) it.next();
                    // With cities A disabled, B enabled and C enabled the camera goes to B; if
                    // every city is disabled it goes to A.
                    if (cityWeatherData.cityInfo.enabled) {
                        weatherData = cityWeatherData;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // An empty city list leaves the camera where it is.
        if (weatherData == null) {
            return;
        }
        // Entries are cast to CityWeatherState, so the city list must hold that type.
        mapSearchActivityBase.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(((CityWeatherState) weatherData).cityInfo.latitude, ((CityWeatherState) weatherData).cityInfo.longitude), 9.0f));
    }
}
