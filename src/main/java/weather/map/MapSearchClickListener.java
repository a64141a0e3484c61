/*
 * Handles the two buttons of MapSearchActivityBase, chosen by action, and ignores any click for
 * which AppGlobals.isRepeatedCall() returns true. Action 0 confirms the picked place; any other
 * value calls the activity's requestLocation once the map is ready.
 */
package weather.map;

import android.view.View;

import app.drawable.AppGlobals;
import app.work.db.ToolbarBinding;

import com.google.android.gms.maps.model.LatLng;

import fenvaro.lib.weather.ui_helper.activity.MapSearchActivityBase;

import java.util.ArrayList;

public final class MapSearchClickListener implements View.OnClickListener {
    public final int action;
    public final MapSearchActivityBase activity;

    public MapSearchClickListener(MapSearchActivityBase mapSearchActivityBase, int i) {
        this.action = i;
        this.activity = mapSearchActivityBase;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MapSearchActivityBase mapSearchActivityBase = this.activity;
                if (AppGlobals.isRepeatedCall()) {
                    return;
                }
                ToolbarBinding toolbarBinding = mapSearchActivityBase.mapHelper;
                if (toolbarBinding == null) {
                    return;
                }
                // Passes the items and coordinates held by the activity's mapHelper binding; with
                // no binding yet the click is ignored.
                mapSearchActivityBase.onLocationPicked((ArrayList) toolbarBinding.items, ((LatLng) toolbarBinding.location).latitude, ((LatLng) toolbarBinding.location).longitude);
                return;
            default:
                MapSearchActivityBase searchActivity = this.activity;
                // Without a Google map, which MapSearchReadyCallback sets, no location request is
                // made.
                if (AppGlobals.isRepeatedCall() || searchActivity.googleMap == null) {
                    return;
                }
                searchActivity.requestLocation();
                return;
        }
    }
}
