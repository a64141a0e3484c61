/*
 * Holds a scroll view and two daily weather section bindings; the constructor's third argument
 * becomes topSection, its fourth becomes bottomSection, and the text view argument is not stored.
 */
package ui.binding;

import androidx.core.widget.NestedScrollView;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class ScrollContentBinding {
    public final NestedScrollView scrollView;
    public final DailyWeatherBinding topSection;
    public final DailyWeatherBinding bottomSection;

    public ScrollContentBinding(NestedScrollView scrollView, FontScaleTextView divider, DailyWeatherBinding line, DailyWeatherBinding sunBridge) {
        this.scrollView = scrollView;
        this.topSection = line;
        this.bottomSection = sunBridge;
    }
}
