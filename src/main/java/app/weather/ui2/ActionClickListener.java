package app.weather.ui2;

import android.view.View;

import app.weather.cityui.LocationWizardPage;
import app.weather.convert.NetworkUtils;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Click handler whose behaviour is chosen by an action code: 0 asks for location permission, any
 * other code proceeds. Both ignore a fast repeated click.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final LocationWizardPage owner;

    public ActionClickListener(LocationWizardPage owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        LocationWizardPage owner = this.owner;
        switch (action) {
            case 0:
                if (!NetworkUtils.isFastClick()) {
                    owner.activity.requestLocationPermission(true, false);
                }
                return;
            default:
                if (!NetworkUtils.isFastClick()) {
                    owner.proceed();
                }
                return;
        }
    }
}
