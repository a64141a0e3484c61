/*
 * Abstract View that fixes the three calls used to drive a keyed weather background: register an
 * item for a key, show one key, and blend between two keys.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.model.DailyForecast;

public abstract class WeatherBackgroundBaseView extends View {


    public WeatherBackgroundBaseView(Context context) {
        super(context);
    }

    public WeatherBackgroundBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherBackgroundBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WeatherBackgroundBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract void setItemWeatherBg(int key, DailyForecast item);

    public abstract void showItemWeatherBg(int key);

    /**
     * sch is the blend toward toKey; both subclasses treat 1 as only toKey visible and 0 as only
     * fromKey visible.
     */
    public abstract void showItemWeatherBg(int fromKey, int toKey, float sch);
}
