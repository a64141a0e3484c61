/*
 * Shows a Google map beside a list of StationLocation items for the current city. It marks each
 * item with a circle, and it also adds a marker for items whose distance field is 4.5 or more. The
 * map arrives asynchronously through MapReadyCallback2, so methods that touch map return early, or
 * defer through pendingItem, until onMapReady has run and called refreshData. refreshData sets
 * locationChanged around updateMarkers. That flag makes updateMarkers clear the markers and
 * recentre the camera only when the city id changes. Selection moves through focusItem and
 * selectItem into setSelected, which updates the adapter's selected row.
 */
package app.quake;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.map.MapMarkerManager;
import app.model.CityData;
import app.model.StationLocation;
import app.page.BasePageHelper;
import app.forecast.TaskRunnable;
import app.work.db.CurveView;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class EarthquakeScene extends BasePageHelper {
    public final CurveView binding;
    public final EarthquakeAdapter adapter;
    public GoogleMap map;
    public final Lifecycle lifecycleOwner;

    public MapMarkerManager markerManager;
    public Marker selectedMarker;
    /**
     * True only while refreshData runs updateMarkers for a city id that differs from the last one.
     */
    public boolean locationChanged;
    /**
     * Item asked for by focusItem before the map was ready; updateMarkers focuses it once markers
     * exist.
     */
    public StationLocation pendingItem;
    /**
     * Starts at 0, so the first city with a nonzero id counts as a location change.
     */
    public int lastSelectedId = 0;
    public CityWeatherState weatherState;

    public EarthquakeScene(ViewGroup _container, Lifecycle _lifecycleOwner) {
        super();
        View root = LayoutInflater.from(_container.getContext()).inflate(LayoutIds._base_view_earthquake_scene, _container, false);
        _container.addView(root);

        int id;
        // Each lookup breaks out of this block on a missing view, leaving id set to the missing
        // view's id for the exception below.
        missingId:
        {
            id = WeatherViewIds.base_earthquake_RecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = WeatherViewIds.base_google_map_GmsMapView;
            _GmsMapView mapView = (_GmsMapView) ViewBindings.findChildViewById(root, id);
            if (mapView == null) {
                break missingId;
            }

            binding = new CurveView((_HelperRootView) root, recyclerView, mapView);
            lifecycleOwner = _lifecycleOwner;
            setRootView((_HelperRootView) root);

            Context context = _container.getContext();
            adapter = new EarthquakeAdapter(this, context);

            recyclerView.setLayoutManager(new LinearLayoutManager(_container.getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // getMapAsync and binding the map view's lifecycle are done on the main thread. From
            // any other thread, a TaskRunnable for this scene is posted to the main looper
            // instead.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                mapView.mapView.getMapAsync(new MapReadyCallback2(this));
                LifecycleHelper lifecycleHelper = mapView.lifecycleHelper;
                if (lifecycleHelper.currentLifecycle == null) {
                    lifecycleHelper.bindLifecycle(_lifecycleOwner);
                }
            } else {
                new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 26));
            }
            return;
        }
        // Reached only after a break, so final fields stay unassigned only on this path, which
        // throws.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Handles a marker tap. It requires map and markerManager to be set, since both are
     * dereferenced without checks.
     */
    public static void selectItem(EarthquakeScene _scene, StationLocation _stationLocation, int _position) {
        _scene.pendingItem = null;
        CameraUpdate cameraUpdate;
        // Zooms in to level 7 when farther out; otherwise it only pans and keeps the user's closer
        // zoom.
        if (_scene.map.getCameraPosition().zoom < 7) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(_stationLocation.latitude, _stationLocation.longitude), 7);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(_stationLocation.latitude, _stationLocation.longitude));
        }
        _scene.map.animateCamera(cameraUpdate);
        // Markers are keyed by a (latitude, longitude) pair. A new marker is added only when none
        // exists there, as for items below the 4.5 threshold that updateMarkers skipped.
        if (!_scene.markerManager.markers.containsKey(
                new Pair<>(_stationLocation.latitude, _stationLocation.longitude))) {
            Marker marker = _scene.markerManager.addMarker(
                    _stationLocation.latitude,
                    _stationLocation.longitude,
                    0xffff3333,
                    String.format(Locale.US, "%.1f", _stationLocation.distance),
                    _stationLocation.stationType,
                    _stationLocation.stationLabel,
                    new Object[]{_stationLocation});

            // Only one such extra marker is kept: the previous one is removed from both the
            // manager's map and the GoogleMap.
            if (_scene.selectedMarker != null && marker != _scene.selectedMarker) {
                MapMarkerManager markerManager = _scene.markerManager;
                double temp = _scene.selectedMarker.getPosition().latitude;
                double temp2 = _scene.selectedMarker.getPosition().longitude;
                Marker temp3 = markerManager.markers.remove(new Pair(temp, temp2));
                if (temp3 != null) {
                    temp3.remove();
                }
            }
            _scene.selectedMarker = marker;
        }
        _scene.setSelected(_stationLocation, _position);
    }

    @Override
    public final void onCityUpdated(int _cityId, int _flags, boolean _reordered) {
        // Reacts only when bit 0x100 is set and the update concerns the city shown here.
        if ((_flags & 0x100) != 0
                && weatherState != null
                && weatherState.cityInfo.cityId == _cityId) {
            updateMarkers();
        }
    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onCityChanged(int _cityId) {
        // A null result leaves the scene idle, since refreshData returns on a null weatherState.
        weatherState = CityListManager.findCityById(_cityId);
        refreshData();
    }

    @Override
    public final void applyStyle(float _textSize, int _titleColor, int _detailColor) {
        adapter.titleColor = _titleColor;
        adapter.detailColor = _detailColor;
        // Only stored on the adapter; rows already created keep their old style.
        adapter.textScale = _textSize;
        ((_GmsMapView) binding.secondView).setProgressBarDark(false);
    }

    public final void focusItem(final StationLocation _stationLocation) {
        // Before the map exists, the request is parked and replayed at the end of updateMarkers.
        if (map == null) {
            pendingItem = _stationLocation;
            return;
        }
        pendingItem = null;
        // Unlike selectItem, this always zooms to level 7.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(_stationLocation.latitude, _stationLocation.longitude), 7);
        map.animateCamera(cameraUpdate);
        if (!markerManager.markers.containsKey(
                new Pair<>(_stationLocation.latitude, _stationLocation.longitude))) {
            Marker marker = markerManager.addMarker(
                    _stationLocation.latitude,
                    _stationLocation.longitude,
                    0xffff3333,
                    String.format(Locale.US, "%.1f", _stationLocation.distance),
                    _stationLocation.stationType,
                    _stationLocation.stationLabel,
                    new Object[]{_stationLocation});

            if (selectedMarker != null && marker != selectedMarker) {
                MapMarkerManager markerManager = this.markerManager;
                double temp = this.selectedMarker.getPosition().latitude;
                double temp2 = this.selectedMarker.getPosition().longitude;
                Marker temp3 = markerManager.markers.remove(new Pair(temp, temp2));
                if (temp3 != null) {
                    temp3.remove();
                }
            }
            selectedMarker = marker;
        }
        // -1 when the item is not in the list
        int position = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).equals(_stationLocation)) {
                position = i;
                break;
            }
        }
        ((RecyclerView) binding.firstView).scrollToPosition(position);
        setSelected(_stationLocation, position);
    }

    public final void updateMarkers() {
        if (weatherState == null || map == null) {
            return;
        }
        // Starts the 0x100 tasks when that data is stale; the list read below is whatever is held
        // right now.
        if (weatherState.getStaleFlags(0x100) != 0) {
            weatherState.dispatchTasks(0x100);
        }
        // Markers are cleared only on a city change; a refresh for the same city adds circles and
        // markers on top of the existing ones.
        if (locationChanged) {
            markerManager.clear();
        }
        CityData city = weatherState.cityInfo;
        ArrayList list = weatherState.getPendingCities();
        boolean hasBigQuake = false;
        if (locationChanged) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                StationLocation item = (StationLocation) iterator.next();
                // Any item with distance at least 4.5 within 700000 of the city, as measured by
                // distanceTo, picks the closer zoom below.
                if (item.distance >= 4.5 && item.distanceTo(city) < 700000.0) {
                    hasBigQuake = true;
                    break;
                }
            }
        }
        for (StationLocation item : (ArrayList<StationLocation>) list) {
            double stationLocation2 = item.distance;
            int colorRes = item.rank;
            // Example: a distance field of 4.5 gives (2^4.5 + 10) * 1000 ≈ (22.63 + 10) * 1000 ≈
            // 32627, so the radius grows exponentially with the value.
            double radius = (Math.pow(2.0, stationLocation2) + 10.0) * 1000.0;
            // Keeps the RGB of rank and forces alpha to 0x19 for the fill, e.g. 0xffff3333 becomes
            // 0x19ff3333.
            markerManager.addCircle(item.latitude, item.longitude, colorRes, (colorRes & 0xffffff) | 0x19000000, radius);
            if (stationLocation2 >= 4.5) {
                markerManager.addMarker(
                        item.latitude,
                        item.longitude,
                        colorRes,
                        String.format(Locale.US, "%.1f", stationLocation2),
                        item.stationType,
                        item.stationLabel,
                        new Object[]{item});
            }
        }
        // The snapshot must be taken before items is cleared, or the diff would compare the new
        // list with itself.
        adapter.previousItems.clear();
        adapter.previousItems.addAll(adapter.items);
        adapter.items.clear();
        adapter.items.addAll(list);
        // Move detection is off, so reordered rows are reported as removals and insertions.
        DiffUtil.calculateDiff(adapter.sortHelper, false).dispatchUpdatesTo(adapter);
        // A pending focus returns before the recentre below, so the camera ends on that item and
        // not on the city.
        if (pendingItem != null) {
            focusItem(pendingItem);
            return;
        }
        if (locationChanged) {
            CameraUpdate mapCameraUpdate;
            // Example: a qualifying item near the city gives zoom 5; otherwise zoom 1 shows most
            // of the world.
            float zoomLevel = hasBigQuake ? 5 : 1;
            mapCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(city.latitude, city.longitude), zoomLevel);
            map.moveCamera(mapCameraUpdate);
        }
    }

    public final void refreshData() {
        if (weatherState == null || map == null) {
            return;
        }
        // Computed before lastSelectedId is overwritten, and reset after updateMarkers so later
        // calls from onCityUpdated see false.
        locationChanged = lastSelectedId != weatherState.cityInfo.cityId;
        lastSelectedId = weatherState.cityInfo.cityId;
        updateMarkers();
        locationChanged = false;
    }

    public final void setSelected(StationLocation _stationLocation, int _position) {
        // Selecting the current item again does nothing, which avoids needless rebinds.
        if (_stationLocation.equals(adapter.selectedItem)) {
            return;
        }
        StationLocation temp = adapter.selectedItem;
        int temp2 = adapter.selectedPosition;
        adapter.selectedItem = _stationLocation;
        adapter.selectedPosition = _position;
        // The old row is refreshed to collapse its details and the new one to expand them;
        // onBindViewHolder reads selectedItem to decide.
        if (temp != null) {
            adapter.refreshItem(temp, temp2);
        }
        adapter.refreshItem(adapter.selectedItem, adapter.selectedPosition);
    }
}
