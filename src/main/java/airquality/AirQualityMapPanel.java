/*
 * Hosts a Google map card that centers on the current city and, through its listeners, loads
 * station data for the visible area. The map arrives asynchronously: googleMap and mapOverlay stay
 * null until MapReadyCallback fills them. For that reason setCityId and the click listener check
 * googleMap first, and MapReadyCallback repeats the centering for a city set earlier.
 */
package airquality;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.maps.GoogleMap;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import fenvaro.lib.weather.ui_helper.utils.LifecycleHelper;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import weather.map.FeedParser;
import app.work.db.CurveView;
import mapbinding.MapCardBinding;
import app.map.MapMarkerManager;
import app.model.CityData;
import pages.PageCallback;
import app.forecast.TaskRunnable;

/**
 * Panel for the map page.
 */
public final class AirQualityMapPanel extends PageCallback {

    public static final int INITIAL_TAB = 0;
    public final CameraIdleListener cameraIdleListener = new CameraIdleListener(this);
    /**
     * Loader used by CameraIdleListener; it hands its results to dataCallback.
     */
    public final CurveView dataLoader = new CurveView(13);
    public final FeedParser dataCallback = new FeedParser(this, 1);
    public final MapCardBinding binding;
    public final FragmentActivity activity;
    public final Lifecycle lifecycleOwner;
    public CityData cityData;
    public GoogleMap googleMap;
    public MapMarkerManager mapOverlay;

    public AirQualityMapPanel(final MapCardBinding aqiBinding, final Lifecycle lifecycleOwner) {
        this.binding = aqiBinding;
        this.lifecycleOwner = lifecycleOwner;

        // The root view's context must be a FragmentActivity; it is later used to start the
        // fullscreen map.
        this.activity = (FragmentActivity) ((ConstraintLayout) aqiBinding.root).getContext();
        ((AppCompatImageView) aqiBinding.btnReset).setOnClickListener(new MapControlClickListener(this, 0));
        ((AppCompatImageView) aqiBinding.btnFullscreen).setOnClickListener(new MapControlClickListener(this, 1));
        // the map is set up on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            _GmsMapView gmsMapView = (_GmsMapView) aqiBinding.gmsMapView;
            // getMapAsync must run on the main thread; from any other thread a TaskRunnable is
            // posted to the main looper instead.
            gmsMapView.mapView.getMapAsync(new MapReadyCallback(this));
            LifecycleHelper lifecycleHelper = gmsMapView.lifecycleHelper;
            // The lifecycle is bound only once, so a map view that already has one keeps it.
            if (lifecycleHelper.currentLifecycle == null) {
                lifecycleHelper.bindLifecycle(lifecycleOwner);
            }
        } else {
            (new Handler(Looper.getMainLooper())).post(new TaskRunnable(this, 23));
        }

    }

    @Override
    public final void onCityDataChanged(int cityId, int dirtyMap) {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void setCityId(int cityId) {
        final CityWeatherState record = CityListManager.findCityById(cityId);
        // The city id itself is not kept, only its CityData, which recentering and the fullscreen
        // intent use.
        this.cityData = record == null ? null : record.cityInfo;
        // Before the map is ready only cityData is stored, and MapReadyCallback later clears and
        // centers.
        if (this.cityData != null && this.googleMap != null) {
            this.mapOverlay.clear();
            this.mapOverlay.moveCamera(this.cityData.latitude, this.cityData.longitude, false);
        }

    }

    @Override
    public final void applyStyle(float textScale, int textColor, int textColor2) {
        ((_GmsMapView) this.binding.gmsMapView).setProgressBarDark(false);
    }
}
