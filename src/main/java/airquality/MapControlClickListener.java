/*
 * Handles the map card's two image buttons. Mode 0 recenters the map on the city with animation,
 * and any other mode opens the fullscreen map activity with a shared-element transition. Both do
 * nothing when AppGlobals.isRepeatedCall() returns true or while the map or city is missing.
 */
package airquality;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;
import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import app.model.CityData;
import app.drawable.AppGlobals;

/**
 * Click listener for map control buttons.
 */
public final class MapControlClickListener implements View.OnClickListener {

    public final int mode;
    public final AirQualityMapPanel mapPanel;

    public MapControlClickListener(final AirQualityMapPanel mapPanel, final int mode) {
        this.mode = mode;
        this.mapPanel=mapPanel;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                if (!AppGlobals.isRepeatedCall()) {
                    CityData cityData = this.mapPanel.cityData;
                    if (cityData != null && this.mapPanel.googleMap != null) {
                        // true animates the move, unlike the instant move used when the city
                        // changes.
                        this.mapPanel.mapOverlay.moveCamera(cityData.latitude, cityData.longitude, true);
                    }
                }

                break;
            default:
                if (!AppGlobals.isRepeatedCall() && this.mapPanel.cityData != null && this.mapPanel.googleMap != null) {
                    Intent intent = new Intent(this.mapPanel.activity, AirQualityMapActivity.class);
                    // The fullscreen screen receives only the city id.
                    intent.putExtra("cityId", this.mapPanel.cityData.cityId);
                    // Each view is paired with a transition name; the opened activity must use the
                    // same names for the shared-element animation to match them.
                    Pair[] pairs = new Pair[]{new Pair<>((_GmsMapView) this.mapPanel.binding.gmsMapView, "base_google_map_GmsMapView"), new Pair<>((AppCompatImageView) this.mapPanel.binding.btnFullscreen, "base_google_map_btn_fullscreen"), new Pair<>((AppCompatImageView) this.mapPanel.binding.btnReset, "base_google_map_btn_reset")};
                    Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(this.mapPanel.activity, pairs).toBundle();
                    this.mapPanel.activity.startActivity(intent, bundle);
                }
        }

}
}
