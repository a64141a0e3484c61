/*
 * Binds the five views of an hourly forecast item: icon, precipitation icon, and the
 * precipitation, temperature and time texts. bind looks each one up by id in order and builds the
 * binding only when all five exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class HourlyItemBinding {
    public final FontScaleTextView precText;
    public final FontScaleTextView tempText;
    public final FontScaleTextView timeText;
    public final WeatherIconImageView icon;
    public final CachedImageView precIcon;

    public HourlyItemBinding(WeatherIconImageView icon, CachedImageView precIcon, FontScaleTextView precText, FontScaleTextView tempText, FontScaleTextView timeText) {
        this.icon = icon;
        this.precIcon = precIcon;
        this.precText = precText;
        this.tempText = tempText;
        this.timeText = timeText;
    }

    /**
     * Lookups stop at the first null, so once one id fails the later ids are never queried.
     */
    public static HourlyItemBinding bind(View rootView) {
        // id keeps the last id looked up, which is the missing one when the chain breaks.
        int id = ViewIds.fg_main_iv_hourly_icon;
        WeatherIconImageView icon = (WeatherIconImageView) ViewBindings.findChildViewById(rootView, id);

        if (icon != null) {
            id = ViewIds.fg_main_iv_hourly_prec;
            CachedImageView precIcon = (CachedImageView) ViewBindings.findChildViewById(rootView, id);

            if (precIcon != null) {
                id = ViewIds.fg_main_tv_hourly_prec;
                FontScaleTextView precText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                if (precText != null) {
                    id = ViewIds.fg_main_tv_hourly_temp;
                    FontScaleTextView tempText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                    if (tempText != null) {
                        id = ViewIds.fg_main_tv_hourly_time;
                        FontScaleTextView timeText = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                        if (timeText != null) {
                            // the root view must be a ConstraintLayout
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            return new HourlyItemBinding(icon, precIcon, precText, tempText, timeText);
                        }
                    }
                }
            }
        }

        // getResourceName converts the failing id into its resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
