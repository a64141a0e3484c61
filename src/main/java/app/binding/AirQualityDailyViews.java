/*
 * Keeps the five views of one daily row in final fields. The constructor stores them as given and
 * checks none of them for null, so every lookup must already have succeeded.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;

import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import fenvaro.lib.weather.ui_helper.cos_view._DashBarView;
import fenvaro.lib.weather.ui_helper.cos_view._DashCurveView;

/**
 * Views of one row of the daily air quality list: the max and min bars, the average curve, the date
 * and the weekday.
 */
public final class AirQualityDailyViews {
    /**
     * maxBar and minBar have the same type, so swapping those two constructor arguments still
     * compiles and would draw each bar in the other's place.
     */
    public final _DashBarView maxBar;
    public final _DashBarView minBar;
    public final _DashCurveView curveView;
    public final AppCompatTextView dateView;
    public final MarqueeTextView weekView;

    public AirQualityDailyViews(_DashBarView maxBar, _DashBarView minBar, _DashCurveView curveView, AppCompatTextView dateView, MarqueeTextView weekView) {
        this.maxBar = maxBar;
        this.minBar = minBar;
        this.curveView = curveView;
        this.dateView = dateView;
        this.weekView = weekView;
    }
}
