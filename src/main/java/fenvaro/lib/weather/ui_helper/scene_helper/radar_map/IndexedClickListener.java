/*
 * Each button gets its own instance with a fixed index, and AppGlobals.isRepeatedCall drops
 * repeated taps before any action. Settings, address reset, reload and zoom go straight to the map
 * view; layer indexes go through pickLayer.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import app.drawable.AppGlobals;

/**
 * One click handler for the buttons of the GoWeatherRadar map; index picks the action. Indexes 0
 * to 2 and 9 to 12 pick a map layer; a layer other than temperature goes to the premium listener
 * while the premium marks are shown.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final _GoWeatherMapView mapView;
    public final int index;

    public IndexedClickListener(_GoWeatherMapView mapView, int index) {
        this.mapView = mapView;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // Checked first, so a dropped tap runs no action at all.
        if (AppGlobals.isRepeatedCall()) {
            return;
        }
        switch (index) {
            case 0:
                pickLayer(v, "humidity-layout");
                return;
            case 1:
                pickLayer(v, "clouds-layout");
                return;
            case 2:
                pickLayer(v, "pressure-layout");
                return;
            case 3:
                mapView.showSettings();
                return;
            case 4:
                mapView.hideSettings();
                return;
            case 5:
                mapView.resetAddress();
                return;
            case 6:
                mapView.loadGoWeatherMapImp();
                return;
            case 7:
                mapView.zoomIn();
                return;
            case 8:
                mapView.zoomOut();
                return;
            case 9:
                pickLayer(v, "temp-layout");
                return;
            case 10:
                pickLayer(v, "wind-layout");
                return;
            case 11:
                pickLayer(v, "rain-layout");
                return;
            // Index 12 and any other unlisted index pick snow.
            default:
                pickLayer(v, "snow-layout");
        }
    }

    private void pickLayer(View v, String type) {
        // E.g. index 11 with showVipFeature true and a listener set: the listener gets the click
        // and the layer stays. Without a listener, every layer can be picked.
        if (mapView.showVipFeature && mapView.onVipFeatureClickListener != null && !"temp-layout".equals(type)) {
            mapView.onVipFeatureClickListener.onClick(v);
            return;
        }
        mapView.changeLayerType(type);
        // Settings close only when the layer changed; the premium path leaves them open.
        mapView.hideSettings();
    }
}
