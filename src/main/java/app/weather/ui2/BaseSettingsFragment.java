/*
 * Routes BaseFragment's content creation to the page's createView and gives show and hide empty
 * defaults that a page may override.
 */
package app.weather.ui2;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

/**
 * Base of the settings pages: createView inflates the page's layout and binds its views; showing
 * and hiding the page need nothing more.
 */
public abstract class BaseSettingsFragment extends BaseFragment<WeatherActivityBase> {

    public abstract View createView(LayoutInflater inflater, WeatherFrameLayout rootView);

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        // Final, so every settings page builds its views only through createView, with the
        // container as root.
        return createView(inflater, container);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
