/*
 * Maps the base fragment's hooks onto weather-page hooks: content creation goes to createView, and
 * showing and hiding go to registerUpdates and unregisterUpdates. The three overrides are final,
 * so a subclass fills in what to build, start and stop but cannot skip or reroute the forwarding.
 */
package base;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Base of a page that follows a city's data while it shows: createView builds the page,
 * registerUpdates and unregisterUpdates bracket the time it is shown, and onRadioChanged applies
 * the data source picked on the page.
 */
public abstract class WeatherBaseFragment extends BaseFragment<WeatherActivityBase> {

    public abstract View createView(LayoutInflater inflater, WeatherFrameLayout container);

    public abstract void registerUpdates();

    public abstract void unregisterUpdates();

    /**
     * Applies the picked data source; true when the page stays open.
     */
    public abstract boolean onRadioChanged();

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        return createView(inflater, container);
    }

    @Override
    public final void onShow() {
        registerUpdates();
    }

    @Override
    public final void onHide() {
        unregisterUpdates();
    }
}
