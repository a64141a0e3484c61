/*
 * Inflates an earthquake card into the parent view, sets up its map and draws recent quakes around
 * the selected city. The constructor requests the map asynchronously, and MapReadyCallback later
 * stores googleMap and mapOverlays. onCityChanged looks up the city state and calls
 * onEventChanged. That method raises isFirstLoad only when the city id differs from the previous
 * one, so the camera moves only on a city switch. Nothing is drawn until both quakeQuery and
 * googleMap are set, and each path that sets one of them calls onEventChanged. Because of that,
 * the drawing starts whichever of the two arrives last.
 */
package app.quake;

import androidx.viewbinding.ViewBindings;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.forecast.TaskRunnable;
import app.model.CityData;
import app.model.StationLocation;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

import binding.FragmentResultListener;

import app.map.MapMarkerManager;

import app.page.BasePageHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 지진 모니터링 카드 — 진앙 위치를 Google Maps 위에 시각화한다.
 **/

public final class EarthquakeCard extends BasePageHelper{


    /**
     * Stays null until MapReadyCallback runs, so refreshMap draws nothing before then.
     */
    public GoogleMap googleMap;

    public final Lifecycle lifecycleOwner;

    public final FragmentResultListener views;

    public MapMarkerManager mapOverlays;

    public CityWeatherState quakeQuery;

    /**
     * Only true inside a refreshMap call made by onEventChanged after the city changed; it decides
     * whether the camera is moved.
     */
    public boolean isFirstLoad = false;

    /**
     * Starts at 0, so the first city whose id is not 0 counts as a change and positions the
     * camera.
     */
    public int lastEventId = 0;

    public EarthquakeCard(ViewGroup parent, Lifecycle lifecycleOwner) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds._base_view_earthquake_card, parent, false);
        parent.addView(view);
        int mapViewId = WeatherViewIds.base_google_map_GmsMapView;
        _GmsMapView mapView = (_GmsMapView) ViewBindings.findChildViewById(view, mapViewId);
        if (mapView == null) {
            // Fails fast when the inflated layout lacks the map view; the message carries the
            // resource name of the missing id.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(mapViewId)));
        }
        _HelperRootView rootView = (_HelperRootView) view;
        FragmentResultListener binding = new FragmentResultListener();
        binding.mapView = mapView;
        views = binding;
        this.lifecycleOwner = lifecycleOwner;
        setRootView(rootView);

        // 지도 초기화는 메인 스레드에서만 수행한다
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Registers for the async map; MapReadyCallback stores the map and overlay manager,
            // then triggers the first draw.
            mapView.mapView.getMapAsync(new MapReadyCallback(this));
            LifecycleHelper helper = mapView.lifecycleHelper;
            // The map view's lifecycle is bound once; an already bound helper is left as it is.
            if (helper.currentLifecycle == null) {
                helper.bindLifecycle(lifecycleOwner);
            }
        }else {
            // Off the main thread the map setup is not run here; a TaskRunnable is posted to the
            // main looper instead.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this, 25));
        }
    }

    @Override
    public final void onShow() {

    }

    @Override
    public final void onHide() {

    }

    @Override
    public final void onCityChanged(int cityId) {
        // getClass() throws if weatherSettings is null, so a missing settings object fails here
        // before the lookup.
        AppGlobals.weatherSettings.getClass();
        quakeQuery = CityListManager.findCityById(cityId);
        onEventChanged();
    }

    @Override
    public final void onCityUpdated(int cityId, int flags, boolean notifyListener) {
        // Redraws only when bit 0x100 is set in flags and the update is for the city currently
        // shown. This is the same bit refreshMap checks as stale.
        if ((flags & 0x100) != 0 && quakeQuery != null) {
            if (quakeQuery.cityInfo.cityId == cityId) {
                refreshMap();
            }
        }
    }

    @Override
    public final void applyStyle(float offset, int page, int offsetPixels) {
        ((_GmsMapView) views.mapView).setProgressBarDark(false);
    }

    public final void refreshMap() {
        if (quakeQuery != null) {
            if (googleMap != null) {
                // If bit 8 is stale, the matching tasks are dispatched first; the current data is
                // still drawn right away.
                if (quakeQuery.getStaleFlags(1 << 8) != 0) {
                    quakeQuery.dispatchTasks(1 << 8);
                }
                // Old overlays are cleared on every refresh before circles and markers are drawn
                // again.
                mapOverlays.clear();
                if (isFirstLoad) {
                }

                CityData cityInfo = quakeQuery.cityInfo;
                ArrayList<StationLocation> eqList = quakeQuery.getPendingCities();
                eqList.size();
                // 처음 표시할 때 규모 4.5 이상이고 도시에서 700 km 이내인 지진이 있는지 확인한다
                boolean hasLargeQuake = false;
                // The loop always exits after one pass; the scan runs on every refresh.
                while (true) {
                    if (!eqList.isEmpty()) {
                        for (StationLocation eq : eqList) {
                            // Each quake's distance field is compared with 4.5, and distanceTo is
                            // compared with 700000. With 700000 read as metres, that means within
                            // 700 km of the city.
                            if (eq.distance >= 4.5 && eq.distanceTo(cityInfo) < 700000.0) {
                                hasLargeQuake = true;
                                break;
                            }
                        }
                    }
                    break;
                }

                for (StationLocation eq : eqList) {
                    // 도시에서 700km 이내인 지진에만 원을 그립니다.
                    if (hasLargeQuake && eq.distanceTo(cityInfo) < 700000) {
                        int color = eq.rank;
                        // 채우기 색상(Fill Color)은 alpha(투명도)를 낮게 설정합니다. (예: 0x15 -> 약 8%, 0x19 -> 약 10% 불투명도)
                        int fillColor = 0x19000000 | (color & 0x00FFFFFF);
                        // Radius grows exponentially: distance 5 gives (32 + 10) * 1000 = 42000 m,
                        // and 4.5 gives about (22.6 + 10) * 1000 = 32600 m.
                        double radiusInMeters = (Math.pow(2, eq.distance) + 10) * 1000;
                        mapOverlays.addCircle(eq.latitude, eq.longitude, color, fillColor, radiusInMeters);
                    }

                    if (eq.distance >= 4.5) {
                        // Locale.US forces a dot separator, so 4.5 is labelled "4.5" on every
                        // device locale.
                        mapOverlays.addMarker(eq.latitude, eq.longitude, eq.rank, String.format(Locale.US, "%.1f", eq.distance), eq.stationType, eq.stationLabel);
                    }
                }
                if (isFirstLoad) {
                    LatLng defaultLatLng = new LatLng(cityInfo.latitude, cityInfo.longitude);
                    // Zoom 5 frames the region when a nearby quake qualifies; otherwise zoom 1
                    // shows a near-world view centred on the city.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(defaultLatLng, hasLargeQuake ? 5 : 1);
                    googleMap.moveCamera(cameraUpdate);
                }


            }
        }
    }

    public final void onEventChanged() {
        if (quakeQuery != null && googleMap != null) {
            int eqUiHash = lastEventId;
            lastEventId = quakeQuery.cityInfo.cityId;
            // For example, switching from city 7 to 9 sets isFirstLoad to true, while calling
            // again for 9 leaves it false.
            isFirstLoad = eqUiHash != lastEventId;
            refreshMap();
            // Reset right away, so redraws started by onCityUpdated keep the user's current
            // camera.
            isFirstLoad = false;
        }
    }
}
