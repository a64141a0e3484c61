/*
 * Runs once the asynchronous map is ready and hands it back to the card. It stores the map, builds
 * the overlay manager on the card's map view and turns off all gestures and the map toolbar, so
 * the map stays a static terrain picture. It installs the marker click handler, then calls
 * onEventChanged so any city already chosen is drawn.
 */
package app.quake;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.map.MapMarkerManager;

public final class MapReadyCallback implements OnMapReadyCallback {

    public final EarthquakeCard owner;
    public MapReadyCallback(EarthquakeCard owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        owner.googleMap = googleMap;
        owner.mapOverlays = new MapMarkerManager((_GmsMapView) owner.views.mapView, googleMap);
        owner.googleMap.getUiSettings().setAllGesturesEnabled(false);
        owner.googleMap.getUiSettings().setMapToolbarEnabled(false);
        owner.googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        owner.googleMap.setOnMarkerClickListener(new MarkerClickListener());
        owner.onEventChanged();
    }
}
