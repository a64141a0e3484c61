/*
 * Routes bit-flag notifications to one of three targets, chosen by kind: 0 goes to a
 * CurrentWeatherFragment, 1 to a WeatherPreviewFragment, and any other value to a
 * WeatherPagePresenter. dispatchFlags sends kind 0 to dispatchFlagsOnly. For the presenter, it
 * updates each HomePageController in pendingSet and, when pending, accumulates the flags and arms
 * a delayed runnable. dispatchFlagsOnly does the same controller updates without the scheduling,
 * and first loads the forecast summary and the nearest station for the matching bits.
 */
package app.hourly;

import android.view.View;

import java.util.HashSet;

import app.forecast.HomePageController;
import app.forecast.WeatherPagePresenter;
import app.forecast.ui.WeatherPreviewFragment;
import app.weather.ui2.TimeTickRunnable;

public final class ActionDispatcher {
    /**
     * Selects the branch in both dispatch methods and fixes the type that target is cast to; a
     * target of another type makes the cast throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void dispatchFlags(int flags, boolean pending) {
        int code = this.kind;
        Object target = this.target;
        WeatherPagePresenter weatherPagePresenter;
        switch (code) {
            case 0:
                dispatchFlagsOnly(flags);
                return;
            case 1:
                if ((flags & 512) != 0) {
                    code = WeatherPreviewFragment.CURRENT_TYPE;
                    WeatherPreviewFragment weatherPreviewFragment = (WeatherPreviewFragment) target;
                    weatherPreviewFragment.refreshAllSections();
                    // Unlike dispatchFlagsOnly, this path also clears bit 512 on the fragment's
                    // cityWeather after refreshing.
                    weatherPreviewFragment.cityWeather.clearFlags(512);
                    return;
                }
                return;
            default:
                weatherPagePresenter = (WeatherPagePresenter) target;
                // Bit 8 refreshes the current weather and the time labels, and bit 64 the alert;
                // for example, flags 72 triggers all three calls on every controller.
                for (HomePageController homePageController : (HashSet<HomePageController>) weatherPagePresenter.pendingSet) {
                    if ((flags & 8) != 0) {
                        homePageController.updateCurrentWeather();
                        homePageController.updateTimeLabels();
                    }
                    if ((flags & 64) != 0) {
                        homePageController.updateAlert();
                    } else {
                        homePageController.getClass();
                    }
                }
                if (pending) {
                    // Schedule one delayed run when the first flags arrive, then collect further flags
                    if (weatherPagePresenter.currentPosition == 0) {
                        View view = weatherPagePresenter.recyclerView;
                        TimeTickRunnable timeTickRunnable = weatherPagePresenter.removeRunnable;
                        // Removing the runnable first keeps at most one post of it queued from
                        // this view before it is posted again for 10000 ms.
                        view.removeCallbacks(timeTickRunnable);
                        view.postDelayed(timeTickRunnable, 10000);
                    }
                    // currentPosition accumulates the OR of the flags; for example, 8 then 64
                    // gives 72, and while it is non-zero, later calls skip rescheduling.
                    weatherPagePresenter.currentPosition = flags | weatherPagePresenter.currentPosition;
                }
                return;
        }
    }

    public final void dispatchFlagsOnly(int flags) {
        int code = this.kind;
        Object target = this.target;
        WeatherPagePresenter weatherPagePresenter;
        switch (code) {
            case 0:
                if ((flags & 8) != 0) {
                    code = CurrentWeatherFragment.DEFAULT_INDEX;
                    ((CurrentWeatherFragment) target).refreshWeatherDetails();
                    return;
                }
                return;
            case 1:
                if ((flags & 512) != 0) {
                    code = WeatherPreviewFragment.CURRENT_TYPE;
                    ((WeatherPreviewFragment) target).refreshAllSections();
                    return;
                }
                return;
            default:
                // code is reused to hold the bit-8 test, so the loop below reads it instead of
                // testing flags again.
                code = flags & 8;
                if (code != 0) {
                    weatherPagePresenter = (WeatherPagePresenter) target;
                    weatherPagePresenter.loadForecastSummary();
                } else {
                    weatherPagePresenter = (WeatherPagePresenter) target;
                }
                // 288 is bits 32 and 256, so either bit alone loads the nearest station; flags 40
                // loads both the summary and the station.
                if ((flags & 288) != 0) {
                    weatherPagePresenter.loadNearestStation();
                }
                for (HomePageController homePageController : (HashSet<HomePageController>) weatherPagePresenter.pendingSet) {
                    if (code != 0) {
                        homePageController.updateCurrentWeather();
                        homePageController.updateTimeLabels();
                    }
                    if ((flags & 64) != 0) {
                        homePageController.updateAlert();
                    } else {
                        homePageController.getClass();
                    }
                }
                return;
        }
    }
}
