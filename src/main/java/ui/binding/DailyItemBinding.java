/*
 * Holds the views of a daily forecast row in one of two shapes: the curve layout, filled by bind
 * through the thirteen-argument constructor, or the home page row, built by the eight-argument
 * constructor. Each constructor leaves the other shape's fields null, so reading them gives null;
 * dateText and weekText are filled in both. bind resolves every required child by id and fails
 * with a NullPointerException naming the first one missing.
 */
package ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

public final class DailyItemBinding {
    /**
     * Final fields of the curve layout, all null when the home page constructor is used.
     */
    public final Group precNightGroup;
    public final CurveItemView highCurve;
    public final FontScaleTextView nightPrecText;
    public final WeatherIconImageView nightIcon;
    public final ConstraintLayout root;
    public final CachedImageView nightPrecIcon;
    public final FontScaleTextView dateText;
    public final WeatherIconImageView dayIcon;
    public final FontScaleTextView dayPrecText;
    public final FontScaleTextView weekText;
    public final Group precDayGroup;
    public final CachedImageView dayPrecIcon;
    public final CurveItemView lowCurve;
    /** Views of a home page daily row (second constructor). */
    public WeatherIconImageView icon;
    /**
     * Non-final like icon, and left null by the curve constructor.
     */
    public CachedImageView precIcon;
    public FontScaleTextView descText;
    public FontScaleTextView precText;
    public FontScaleTextView tempText;
    public FontScaleTextView weekAnchorText;

    /**
     * Arguments are stored by position, not by parameter name: in order they become root,
     * highCurve, lowCurve, precDayGroup, precNightGroup, dayIcon, nightIcon, dayPrecIcon,
     * nightPrecIcon, dateText, dayPrecText, nightPrecText and weekText.
     */
    public DailyItemBinding(ConstraintLayout itemDailyCurveItemview, CurveItemView constraintLayout, CurveItemView highCurve, Group lowCurve, Group group, WeatherIconImageView curveItemView, WeatherIconImageView group2, CachedImageView curveItemView2, CachedImageView weatherIconImageView, FontScaleTextView cachedImageView, FontScaleTextView nightIcon, FontScaleTextView fontScaleTextView, FontScaleTextView nightPrecIcon) {
        this.root = itemDailyCurveItemview;
        this.highCurve = constraintLayout;
        this.lowCurve = highCurve;
        this.precDayGroup = lowCurve;
        this.precNightGroup = group;
        this.dayIcon = curveItemView;
        this.nightIcon = group2;
        this.dayPrecIcon = curveItemView2;
        this.nightPrecIcon = weatherIconImageView;
        this.dateText = cachedImageView;
        this.dayPrecText = nightIcon;
        this.nightPrecText = fontScaleTextView;
        this.weekText = nightPrecIcon;
    }

    /**
     * Home page daily row (fragment_main_page_content_daily_item): icon, precipitation icon, date,
     * description, precipitation, temperature range, weekday and the weekday anchor that sizes the
     * column; the curve and night views stay null.
     */
    public DailyItemBinding(WeatherIconImageView icon, CachedImageView precIcon, FontScaleTextView dateText, FontScaleTextView descText, FontScaleTextView precText, FontScaleTextView tempText, FontScaleTextView weekText, FontScaleTextView weekAnchorText) {
        // Final fields must all be assigned, so every curve-layout field is set to null
        // explicitly.
        this.root = null;
        this.highCurve = null;
        this.lowCurve = null;
        this.precDayGroup = null;
        this.precNightGroup = null;
        this.dayIcon = null;
        this.nightIcon = null;
        this.dayPrecIcon = null;
        this.nightPrecIcon = null;
        this.dayPrecText = null;
        this.nightPrecText = null;
        // dateText and weekText are the only fields both shapes fill.
        this.dateText = dateText;
        this.weekText = weekText;
        this.icon = icon;
        this.precIcon = precIcon;
        this.descText = descText;
        this.precText = precText;
        this.tempText = tempText;
        this.weekAnchorText = weekAnchorText;
    }

    /**
     * Looks up each required child in a fixed order and stops at the first null; the constructor
     * runs only when all twelve children exist, and rootView must then be a ConstraintLayout or
     * the cast throws ClassCastException.
     */
    public static DailyItemBinding bind(View rootView) {
        // id always holds the last id looked up, so after a failed lookup it is the id of the
        // missing view.
        int id = ViewIds.fg_daily_item_DailyCurveItemView_max;
        CurveItemView maxCurve = (CurveItemView) ViewBindings.findChildViewById(rootView, id);

        if (maxCurve != null) {
            id = ViewIds.fg_daily_item_DailyCurveItemView_min;
            CurveItemView minCurve = (CurveItemView) ViewBindings.findChildViewById(rootView, id);

            if (minCurve != null) {
                id = ViewIds.fg_daily_item_group_prec_day;
                Group precDay = (Group) ViewBindings.findChildViewById(rootView, id);

                if (precDay != null) {
                    id = ViewIds.fg_daily_item_group_prec_night;
                    Group precNight = (Group) ViewBindings.findChildViewById(rootView, id);

                    if (precNight != null) {
                        id = ViewIds.fg_daily_item_iv_icon_day;
                        WeatherIconImageView iconDay = (WeatherIconImageView) ViewBindings.findChildViewById(rootView, id);

                        if (iconDay != null) {
                            id = ViewIds.fg_daily_item_iv_icon_night;
                            WeatherIconImageView iconNight = (WeatherIconImageView) ViewBindings.findChildViewById(rootView, id);

                            if (iconNight != null) {
                                id = ViewIds.fg_daily_item_iv_prec_day;
                                CachedImageView precIconDay = (CachedImageView) ViewBindings.findChildViewById(rootView, id);

                                if (precIconDay != null) {
                                    id = ViewIds.fg_daily_item_iv_prec_night;
                                    CachedImageView precIconNight = (CachedImageView) ViewBindings.findChildViewById(rootView, id);

                                    if (precIconNight != null) {
                                        id = ViewIds.fg_daily_item_tv_date;
                                        FontScaleTextView date = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                        if (date != null) {
                                            id = ViewIds.fg_daily_item_tv_prec_day;
                                            FontScaleTextView precTextDay = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                            if (precTextDay != null) {
                                                id = ViewIds.fg_daily_item_tv_prec_night;
                                                FontScaleTextView precTextNight = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                                if (precTextNight != null) {
                                                    id = ViewIds.fg_daily_item_tv_week;
                                                    FontScaleTextView week = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);

                                                    if (week != null) {
                                                        // Following the constructor's positional order, the
                                                        // max curve becomes highCurve and the min curve
                                                        // lowCurve.
                                                        return new DailyItemBinding((ConstraintLayout) rootView, maxCurve, minCurve, precDay,
                                                                precNight, iconDay, iconNight, precIconDay, precIconNight, date, precTextDay, precTextNight, week);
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

        // getResourceName turns the failing id into its resource name; for example, if only the
        // night icon is absent, the chain stops there and the message names the
        // fg_daily_item_iv_icon_night resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
