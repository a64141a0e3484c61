/*
 * Opens one of the page's destinations when a toolbar view is clicked; the action index given at
 * construction selects the target. WeatherPageFragment attaches indices 0 to 5 to the menu,
 * settings, widget, radar, alert and city-name views. Actions 0 to 2 open screens that need no
 * city. Actions 3, 4 and every other value first look up the city on the pager's current page and
 * do nothing when there is none.
 */
package app.forecast;

import android.view.View;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;

import app.citymanager.CityWeatherState;
import app.weather.convert.NetworkUtils;
import app.weather.ui2.LocationMenuDialog;

public final class PageClickListener implements View.OnClickListener {
    public final int action;
    public final WeatherPageFragment fragment;

    public PageClickListener(WeatherPageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only the fragment reference is fixed at construction; its activity, viewPager and
        // current item are read at click time.
        WeatherPageFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                // Every branch ignores a fast repeated click.
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createCityManagementFragment());
                }
                break;
            case 1:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createSettingsFragment());
                }
                break;
            case 2:
                if (!NetworkUtils.isFastClick()) {
                    WeatherActivityBase activity = fragment.activity;
                    activity.showWithInterstitial(activity.createRemoteViewThemeFragment(0));
                }
                break;
            case 3:
                if (!NetworkUtils.isFastClick()) {
                    // getCityAt can return null for the current position; the click is then
                    // dropped with no feedback.
                    CityWeatherState entity = fragment.getCityAt(fragment.viewPager.getCurrentItem());
                    if (entity != null) {
                        WeatherActivityBase activity = fragment.activity;
                        activity.showWithInterstitial(activity.createRadarFragment(entity.cityInfo.cityId));
                    }
                }
                break;
            case 4:
                if (!NetworkUtils.isFastClick()) {
                    CityWeatherState entity = fragment.getCityAt(fragment.viewPager.getCurrentItem());
                    if (entity != null) {
                        WeatherActivityBase activity = fragment.activity;
                        activity.showWithInterstitial(activity.createAlertFragment(entity.cityInfo.cityId));
                    }
                }
                break;
            // Index 5, used for the city name, and any unknown index reach this branch, which
            // opens the location menu dialog for the current city.
            default:
                if (!NetworkUtils.isFastClick()) {
                    CityWeatherState entity = fragment.getCityAt(fragment.viewPager.getCurrentItem());
                    if (entity != null) {
                        LocationMenuDialog dialog = new LocationMenuDialog(fragment.activity, entity);
                        dialog.show();
                    }
                }
        }
    }
}
