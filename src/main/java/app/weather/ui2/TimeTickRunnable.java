/*
 * Runnable with two jobs for a weather page: action 0 redraws every row and reposts the page's
 * scroll runnable at the next quarter hour of the city's time zone, while other values dispatch
 * tasks for the page's stored position once.
 */
package app.weather.ui2;

import app.citymanager.CityWeatherState;
import app.forecast.WeatherPagePresenter;
import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.concurrent.TimeUnit;

public final class TimeTickRunnable implements Runnable {
    public final int action;
    public final WeatherPagePresenter fragment;

    public TimeTickRunnable(WeatherPagePresenter fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        WeatherPagePresenter fragment = this.fragment;
        switch (action) {
            case 0: {
                if (fragment.pagerHost.isResumed()) {
                    fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.getItemCount());
                }
                // schedule the next run at the next quarter hour of the city's time zone
                long offsetMs = fragment.weatherModel.cityInfo.timeZone.getRawOffset() % TimeUnit.MINUTES.toMillis(15L);
                long delay = TimeUnit.MINUTES.toMillis(15L) - (System.currentTimeMillis() + offsetMs) % TimeUnit.MINUTES.toMillis(15L);
                // Removing first keeps a single scheduled callback.
                fragment.recyclerView.removeCallbacks(fragment.scrollRunnable);
                fragment.recyclerView.postDelayed(fragment.scrollRunnable, delay);
                break;
            }
            default: {
                CityWeatherState model = fragment.weatherModel;
                if (model == null) {
                    return;
                }
                // 0 means no pending position; it is reset to 0 after dispatch, so each request
                // runs once.
                if (fragment.currentPosition == 0) {
                    return;
                }
                model.dispatchTasks(fragment.currentPosition);
                fragment.currentPosition = 0;
            }
        }
    }
}
