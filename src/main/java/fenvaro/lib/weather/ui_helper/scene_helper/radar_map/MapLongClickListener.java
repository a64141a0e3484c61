/*
 * A long press reloads the map through loadGoWeatherMapImp, the same call index 6 of
 * IndexedClickListener makes.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

/**
 * A long press on the locate button of the GoWeatherRadar map loads the whole map again around the
 * city.
 */
public final class MapLongClickListener implements View.OnLongClickListener {
    public final _GoWeatherMapView mapView;

    public MapLongClickListener(_GoWeatherMapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final boolean onLongClick(View v) {
        mapView.loadGoWeatherMapImp();
        // True consumes the press, so no click follows it.
        return true;
    }
}
