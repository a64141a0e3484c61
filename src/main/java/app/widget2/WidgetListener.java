/*
 * Receives weather-load callbacks for one widget and acts only on events whose city file name
 * equals the style's styleName. An update queues two background jobs, the second of which redraws
 * the widget through DelayedRefresh. A refresh reapplies the style through MainHandlers, and all
 * other callbacks do nothing.
 */
package app.widget2;

import app.forecast.TaskRunnable;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.weather.MainHandlers;
import app.weather.WeatherCallback;

import java.util.Objects;

/**
 * Subscribes to weather data updates and drives the appropriate refresh flow.
 */
public final class WidgetListener implements WeatherCallback {
    public final WidgetBase owner;
    public final int widgetId;
    public final WidgetStyle style;

    public WidgetListener(WidgetBase owner, int widgetId, WidgetStyle style) {
        this.owner = owner;
        this.widgetId = widgetId;
        this.style = style;
    }

    @Override
    public void onLoading(String cityFile) {
    }

    @Override
    public void onFailed(String cityFile) {
    }

    @Override
    public void onUpdated(String cityFile) {
        if (cityFile.equals(style.styleName)) {
            WidgetRuntime.runInBackground(new TaskRunnable(this, 24));
            WidgetRuntime.runInBackground(new DelayedRefresh(owner, widgetId, true));
        }
    }


    @Override
    public void onCancelled(String cityFile) {
    }

    @Override
    public void onResult(int cityData, String weatherData) {
    }

    @Override
    public void onFinished(String cityFile) {
    }

    @Override
    public void onRefreshed(String cityFile) {
        if (cityFile.equals(style.styleName)) {

            MainHandlers.applyStyle(style);
        }
    }

    @Override
    public int hashCode() {
        // Equality and hash use widgetId only, so listeners for the same widget compare equal even
        // when their owner or style differ, and a hash-based collection keeps just one of them.
        return Objects.hash(widgetId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WidgetListener that = (WidgetListener) obj;
        return this.widgetId == that.widgetId;
    }
}
