/*
 * Groups the preview layout's views by section and data source: each of the three sources has a
 * current, an hourly and a daily view, alongside the OK and type controls and the toolbar. Every
 * field is stored as Object, so a caller casts to the view or binding type it expects, and a wrong
 * cast fails only at run time.
 */
package binding;

import android.view.View;

import app.work.db.ToolbarBinding;

/**
 * Views of the data source preview (fragment_preview): the current, hourly and daily sections of
 * OpenWeather, WeatherBit and World Weather Online, the OK button, the type button with its text,
 * and the toolbar. Fields are untyped, callers cast.
 */
public final class WeatherPreviewBinding {
    public final Object root;
    public final Object currentOpenWeather;
    public final Object currentWeatherBit;
    public final Object currentWorldWeatherOnline;
    public final Object dailyOpenWeather;
    public final Object dailyWeatherBit;
    public final Object dailyWorldWeatherOnline;
    public final Object btnOk;
    public final Object btnType;
    public final Object tvType;
    public final Object hourlyOpenWeather;
    public final Object hourlyWeatherBit;
    public final Object hourlyWorldWeatherOnline;
    public final Object toolbar;

    /**
     * root, the buttons, tvType and toolbar are type-checked here as View or ToolbarBinding but
     * read back as Object; the section views pass with no type check at all.
     */
    public WeatherPreviewBinding(View root, Object currentOpenWeather, Object currentWeatherBit, Object currentWorldWeatherOnline,
                                 Object dailyOpenWeather, Object dailyWeatherBit, Object dailyWorldWeatherOnline, View btnOk,
                                 View btnType, View tvType, Object hourlyOpenWeather, Object hourlyWeatherBit,
                                 Object hourlyWorldWeatherOnline, ToolbarBinding toolbar) {
        this.root = root;
        this.currentOpenWeather = currentOpenWeather;
        this.currentWeatherBit = currentWeatherBit;
        this.currentWorldWeatherOnline = currentWorldWeatherOnline;
        this.dailyOpenWeather = dailyOpenWeather;
        this.dailyWeatherBit = dailyWeatherBit;
        this.dailyWorldWeatherOnline = dailyWorldWeatherOnline;
        this.btnOk = btnOk;
        this.btnType = btnType;
        this.tvType = tvType;
        this.hourlyOpenWeather = hourlyOpenWeather;
        this.hourlyWeatherBit = hourlyWeatherBit;
        this.hourlyWorldWeatherOnline = hourlyWorldWeatherOnline;
        this.toolbar = toolbar;
    }
}
