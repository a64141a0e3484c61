/*
 * Receives the GoogleMap once it is ready and stores it with a new MapMarkerManager on the scene.
 * It configures the toolbar, zoom controls, terrain type and marker taps, then calls refreshData,
 * which returned early while map was null.
 */
package app.quake;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.map.MapMarkerManager;

public final class MapReadyCallback2 implements OnMapReadyCallback {

    public final EarthquakeScene scene;

    public MapReadyCallback2(EarthquakeScene _scene) {
        scene = _scene;
    }

    @Override
    public final void onMapReady(GoogleMap _googleMap) {
        scene.map = _googleMap;
        scene.markerManager = new MapMarkerManager((_GmsMapView) scene.binding.secondView, _googleMap);
        scene.map.getUiSettings().setMapToolbarEnabled(false);
        scene.map.getUiSettings().setZoomControlsEnabled(true);
        scene.map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        scene.map.setOnMarkerClickListener(new MarkerClickListener2(this));
        // Must run after map and markerManager are assigned, since refreshData and updateMarkers
        // use both.
        scene.refreshData();
    }
}
