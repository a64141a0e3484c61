/*
 * Holds one flag set at construction and, when run, passes it to
 * WeatherIconImageView.allStartOrStop, so that call can be posted to a handler.
 */
package app.forecast;

import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;

public final class AllStartOrStopRunnable implements Runnable {
    public final boolean allowed;

    public AllStartOrStopRunnable(boolean allowed) {
        this.allowed = allowed;
    }

    @Override
    public final void run() {
        WeatherIconImageView.allStartOrStop(this.allowed);
    }
}
