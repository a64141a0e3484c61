/*
 * Binds the views of a daily weather card, either by looking them up through bind or by taking
 * them from the second constructor, which fills the same fields with different view types. Apart
 * from root, divider and tempText the fields are typed as plain View, so each constructor can
 * store its own types; callers must cast to what the chosen constructor put there. bind checks
 * twelve children in order, keeps ten of them plus the root, and throws a NullPointerException
 * naming the first one missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.cos_view.MainSunBridgeView;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.cf_switch_view.CFTextView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public final class DailyWeatherBinding {
    public final ConstraintLayout root;
    /**
     * Typed as View because the two constructors store different types here, for example a
     * FontScaleTextView from bind and a CachedImageView from the second constructor.
     */
    public final View descText;
    public final FontScaleTextView tempText;
    public final View sunBridge;
    public final View weatherIcon;
    public final View dayText;
    public final View longDescText;
    public final View sunriseText;
    public final View line;
    public final View sunsetText;
    /**
     * Holds a LinearLayout when built by bind and a ConstraintLayout when built by the second
     * constructor.
     */
    public final ViewGroup divider;

    public DailyWeatherBinding(ConstraintLayout root, LinearLayout divider, View line, MainSunBridgeView sunBridge, FontScaleTextView dayText, FontScaleTextView descText, FontScaleTextView longDescText, FontScaleTextView sunriseText, FontScaleTextView sunsetText, FontScaleTextView tempText, WeatherIconImageView weatherIcon) {
        this.root = root;
        this.divider = divider;
        this.line = line;
        this.sunBridge = sunBridge;
        this.dayText = dayText;
        this.descText = descText;
        this.longDescText = longDescText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.tempText = tempText;
        this.weatherIcon = weatherIcon;
    }

    /**
     * rootView must be a ConstraintLayout; the cast happens only after every lookup succeeds.
     */
    public static DailyWeatherBinding bind(View rootView) {
        // id tracks the last id looked up, so the failure message names the missing view.
        int id = ViewIds.fg_daily_div_item;
        LinearLayout divider = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

        if (divider != null) {
            id = ViewIds.fg_daily_line;
            View line = ViewBindings.findChildViewById(rootView, id);

            if (line != null) {
                id = ViewIds.fg_daily_MainSunBridgeView;
                MainSunBridgeView sunBridge = (MainSunBridgeView) ViewBindings.findChildViewById(rootView, id);

                if (sunBridge != null) {
                    id = ViewIds.fg_daily_tv_day;
                    FontScaleTextView dayText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                    if (dayText != null) {
                        id = ViewIds.fg_daily_tv_des;
                        FontScaleTextView descText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                        if (descText != null) {
                            // The anchor text view must be present for binding to succeed, but it
                            // is not stored.
                            id = ViewIds.fg_daily_tv_des_ANCHOR;

                            if ((FontScaleTextView) ViewBindings.findChildViewById(rootView, id) != null) {
                                id = ViewIds.fg_daily_tv_long_des;
                                FontScaleTextView longDescText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                if (longDescText != null) {
                                    id = ViewIds.fg_daily_tv_sunrise;
                                    FontScaleTextView sunriseText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                    if (sunriseText != null) {
                                        id = ViewIds.fg_daily_tv_sunset;
                                        FontScaleTextView sunsetText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                        if (sunsetText != null) {
                                            id = ViewIds.fg_daily_tv_temp;
                                            FontScaleTextView tempText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                            if (tempText != null) {
                                                id = ViewIds.fg_daily_WeatherIconImageView;
                                                WeatherIconImageView weatherIcon = (WeatherIconImageView) ViewBindings.findChildViewById(rootView, id);

                                                if (weatherIcon != null) {
                                                    // Like the anchor, the guideline is required but not
                                                    // kept in the binding.
                                                    id = ViewIds.guideline;

                                                    if ((Guideline) ViewBindings.findChildViewById(rootView, id) != null) {
                                                        return new DailyWeatherBinding((ConstraintLayout) rootView, divider,
                                                                line, sunBridge, dayText, descText, longDescText,
                                                                sunriseText, sunsetText, tempText, weatherIcon);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached on the first null lookup; getResourceName turns its id into a readable resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stored by position: the RecyclerView becomes sunsetText, the first MarqueeTextView becomes
     * tempText (so it must be assignable to FontScaleTextView), the ninth argument longDescText,
     * the tenth sunriseText and the last weatherIcon.
     */
    public DailyWeatherBinding(ConstraintLayout root, ConstraintLayout divider, CFTextView line, CFTextView sunBridge, CachedImageView dayText, CachedImageView descText, RecyclerView sunsetText, MarqueeTextView wrappedText, CachedImageView longDescText, CachedImageView imageView, MarqueeTextView weatherIcon) {
        this.root = root;
        this.divider = divider;
        this.line = line;
        this.sunBridge = sunBridge;
        this.dayText = dayText;
        this.descText = descText;
        this.sunsetText = sunsetText;
        this.tempText = wrappedText;
        this.longDescText = longDescText;
        this.sunriseText = imageView;
        this.weatherIcon = weatherIcon;
    }
}
