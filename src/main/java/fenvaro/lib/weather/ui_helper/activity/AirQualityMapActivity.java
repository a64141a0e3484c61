/*
 * Looks up the city from the intent, hands the map view this activity's lifecycle, requests the
 * GoogleMap asynchronously through AirQualityMapReadyCallback, and wires the fullscreen and reset
 * buttons to AirQualityClickListener kinds 0 and 1. googleMap and mapHelper are not set in
 * onCreate, so they cannot be used before the map is ready.
 */
package fenvaro.lib.weather.ui_helper.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.map.MapMarkerManager;
import app.model.CityData;
import app.work.db.CurveView;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;
import weather.map.AirQualityCameraIdleListener;
import weather.map.AirQualityClickListener;
import weather.map.AirQualityMapReadyCallback;
import weather.map.FeedParser;

/**
 * Full-screen air quality map of one city (extra "cityId"): each time the map stops moving, the
 * stations inside the visible area are loaded and drawn as value badges.
 */
public class AirQualityMapActivity extends AppCompatActivity {
    public _GmsMapView gmsMapView;
    public GoogleMap googleMap;
    public MapMarkerManager mapHelper;
    public CityData cityInfo;
    public final AirQualityCameraIdleListener mapStateHelper = new AirQualityCameraIdleListener(this);
    public final CurveView taskRunner = new CurveView(13);
    public final FeedParser mapCallback = new FeedParser(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds._base_activity_air_quality_map);
        // A missing extra gives id 0; an unknown city leaves cityInfo null.
        CityWeatherState city = CityListManager.findCityById(getIntent().getIntExtra("cityId", 0));
        this.cityInfo = city == null ? null : city.cityInfo;
        this.gmsMapView = findViewById(WeatherViewIds.base_google_map_GmsMapView);
        // The map view follows this activity's lifecycle.
        this.gmsMapView.lifecycleHelper.setLifecycle(getLifecycle());
        // Returns at once; the callback runs later on the main thread once the map is ready.
        this.gmsMapView.mapView.getMapAsync(new AirQualityMapReadyCallback(this));
        findViewById(WeatherViewIds.base_google_map_btn_fullscreen).setOnClickListener(new AirQualityClickListener(this, 0));
        findViewById(WeatherViewIds.base_google_map_btn_reset).setOnClickListener(new AirQualityClickListener(this, 1));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // MapView needs onLowMemory forwarded from its host.
        gmsMapView.mapView.onLowMemory();
    }
}
