package app.weather.cityui;

import android.view.View;

import app.weather.convert.NetworkUtils;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Click handler for the locate controls; kind 0 is the locate button and any other kind is the
 * locate icon.
 */
public final class ClickHandler implements View.OnClickListener {
    public final CityManagementFragment fragment;
    public final int kind;

    public ClickHandler(CityManagementFragment f, int kind) {
        this.kind = kind;
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        // Both kinds request location permission unless the click is a fast repeat; the icon also
        // flags the menu to open on success.
        if (kind != 0) {
            if (NetworkUtils.isFastClick()) {
                return;
            }
            CityManagementFragment f = fragment;
            f.activity.requestLocationPermission(true, true);
            f.showMenuOnSuccess = true;
            return;
        }
        if (NetworkUtils.isFastClick()) {
            return;
        }
        CityManagementFragment fg = fragment;
        fg.activity.requestLocationPermission(true, true);
    }
}
