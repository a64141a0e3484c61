/*
 * The int constructor serves kind 1 or kinds that do nothing; kind 2 needs the listener
 * constructor, the only one that sets fullscreenListener. Kind 1 ignores taps that
 * NetworkUtils.isFastClick reports.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.View;

import app.settings.UnitSettings;
import app.weather.convert.NetworkUtils;

/**
 * Click listener whose action is picked by kind. Kind 1 is the English units preset of the
 * first-run settings dialog: Fahrenheit with speed and precipitation units 1, the values its
 * updateSelections tests; the unit listeners then refresh the dialog.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final int kind;

    public final FullscreenListener fullscreenListener;

    public CloseClickListener(int kind) {
        this.kind = kind;
        this.fullscreenListener = null;
    }

    // Kind 2: the exit button of a fullscreen map.
    public CloseClickListener(FullscreenListener fullscreenListener) {
        this.kind = 2;
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1:
                // A fast repeated tap changes no unit.
                if (!NetworkUtils.isFastClick()) {
                    UnitSettings.setCelsius(false);
                    UnitSettings.setSpeedUnit(1);
                    UnitSettings.setPrecipUnit(1);
                }
                return;
            case 2:
                fullscreenListener.onExitFullscreen();
                return;
            default:
                return;
        }
    }
}
