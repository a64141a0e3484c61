/*
 * Routes clicks on the map screen's buttons to the map web view, with kind choosing the action for
 * the button the listener is attached to.
 */
package app.jma;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drawable.AppGlobals;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

public final class MapClickListener implements View.OnClickListener {
    public final _JmaMapWebView mapView;
    /**
     * kind 0 opens the settings panel, 1 switches the map type, 2 reloads, 3 and any unlisted
     * value open fullscreen, 4 closes settings, and 5 closes fullscreen.
     */
    public final int kind;    public MapClickListener(_JmaMapWebView mapView, int kind) {
        this.kind = kind;
        this.mapView = mapView;
    }
    @Override
    public final void onClick(View v) {
        // Every action except kind 0 is skipped when AppGlobals.isRepeatedCall() returns true.
        switch (kind) {
            case 3:
                if (!AppGlobals.isRepeatedCall()) mapView.openFullscreen();
                break;
            case 4:
                if (!AppGlobals.isRepeatedCall()) mapView.closeSettings();
                break;
            case 1:
                if (!AppGlobals.isRepeatedCall()) {
                    // The clicked view is compared by identity against each type row's root; a
                    // view that matches none of them changes nothing.
                    if (v == (ConstraintLayout) mapView.mViewBinding.typeTyphoon.root) {
                        mapView.setType("loadTyphoonData");
                    } else if (v == (ConstraintLayout) mapView.mViewBinding.typeWarning.root) {
                        mapView.setType("loadWarningData");
                    } else if (v == (ConstraintLayout) mapView.mViewBinding.typeHimawari.root) {
                        mapView.setType("loadHimawariData");
                    } else if (v == (ConstraintLayout) mapView.mViewBinding.typeTide.root) {
                        mapView.setType("loadTideLevelData");
                    } else if (v == (ConstraintLayout) mapView.mViewBinding.typeVolcano.root) {
                        mapView.setType("loadVolcanoData");
                    } else if (v == (ConstraintLayout) mapView.mViewBinding.typeEarthquake.root) {
                        mapView.setType("loadEarthquakeData");
                    }
                }
                break;
            case 2:
                if (!AppGlobals.isRepeatedCall()) mapView.reload();
                break;

            case 0:
                // Swaps the button bar for the settings panel, with no repeat check.
                mapView.mViewBinding.divBtn.setVisibility(View.GONE);
                mapView.mViewBinding.divSettings.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (!AppGlobals.isRepeatedCall()) mapView.closeFullscreen();
                break;
            default:
                if (!AppGlobals.isRepeatedCall()) mapView.openFullscreen();
                break;
        }
    }
}
