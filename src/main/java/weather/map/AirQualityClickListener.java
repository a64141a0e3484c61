/*
 * Handles the two buttons of AirQualityMapActivity, chosen by action: 0 closes the activity with
 * its exit transition, any other value moves the map camera back to the activity's city. Both
 * ignore the click when AppGlobals.isRepeatedCall() returns true.
 */
package weather.map;

import android.view.View;

import app.drawable.AppGlobals;

import fenvaro.lib.weather.ui_helper.activity.AirQualityMapActivity;

public final class AirQualityClickListener implements View.OnClickListener {
    public final int action;
    public final AirQualityMapActivity activity;

    public AirQualityClickListener(AirQualityMapActivity airQualityMapActivity, int i) {
        this.action = i;
        this.activity = airQualityMapActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                this.activity.finishAfterTransition();
                return;
            default:
                AirQualityMapActivity airQualityMapActivity = this.activity;
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                // The map is set by AirQualityMapReadyCallback, so clicks made before both the
                // city and the map exist do nothing.
                if (airQualityMapActivity.cityInfo == null || airQualityMapActivity.googleMap == null) {
                    return;
                }
                airQualityMapActivity.mapHelper.moveCamera(airQualityMapActivity.cityInfo.latitude, airQualityMapActivity.cityInfo.longitude, true);
                return;
        }
    }
}
