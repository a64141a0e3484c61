/*
 * Builds, on demand, the controller for one home-page content view: create() inflates the content
 * layout against the host's RecyclerView, looks up every required child view, wraps them in a
 * FragmentMainPageContentBinding and hands that binding with the host activity to a new
 * HomePageController. The constructor fixes how many such objects the inherited ViewProvider may
 * hold, never fewer than one. A missing child ends creation with a NullPointerException that names
 * that view's resource, so a layout change shows up at the first create() call.
 */
package app.weather.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.app.weather.weather_04.cos_view.MainDailyRv;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import databinding.FragmentMainPageContentBinding;
import app.forecast.HomePageController;
import app.forecast.WeatherPageFragment;
import pool.ViewProvider;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ContentViewProvider extends ViewProvider {

    /**
     * Fragment whose activity is passed to every created controller; that activity must be a
     * MainActivity or create() fails with a ClassCastException.
     */
    public final WeatherPageFragment host;
    /**
     * RecyclerView that the content views are inflated for.
     */
    public final RecyclerView recyclerView;
    public final LayoutInflater inflater;

    /**
     * count is the requested capacity; a zero or negative value is raised to one, e.g. count 0
     * gives capacity 1 while count 3 stays 3.
     */
    public ContentViewProvider(WeatherPageFragment host, LayoutInflater inflater,
                               RecyclerView recyclerView, int count) {
        super(1);
        this.host = host;
        this.recyclerView = recyclerView;
        this.inflater = inflater;
        // Clamped before passing on, so setCapacity never receives a value below one.
        setCapacity(count < 1 ? 1 : count);
    }

    @Override
    public final Object create() {
        RecyclerView recyclerView = this.recyclerView;
        MainActivity activity = (MainActivity) host.activity;
        int layoutId = LayoutIds.fragment_main_page_content;
        // attachToRoot is false, so the view is not added to recyclerView here; the parent only
        // supplies the layout params.
        View view = inflater.inflate(layoutId, recyclerView, false);
        // id is set before each lookup and left as it is when a lookup fails, so after the nested
        // checks it holds the ID of the first child that was not found; the error message at the
        // end depends on this order.
        int id = ViewIds.fg_main_btn_preview;
        CachedImageView previewButton = (CachedImageView) ViewBindings.findChildViewById(view, id);
        // Each check nests the next, so the binding is built only when every lookup succeeds; any
        // null falls straight through to the throw at the end.
        if (previewButton != null) {
            id = ViewIds.fg_main_div_air_quality;
            ConstraintLayout airQualityLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (airQualityLayout != null) {
                id = ViewIds.fg_main_div_daily_weather;
                ConstraintLayout dailyWeatherLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (dailyWeatherLayout != null) {
                    id = ViewIds.fg_main_div_hourly_weather;
                    ConstraintLayout hourlyWeatherLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (hourlyWeatherLayout != null) {
                        id = ViewIds.fg_main_div_items_left;
                        LinearLayout leftItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (leftItems != null) {
                            id = ViewIds.fg_main_div_items_right;
                            LinearLayout rightItems = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (rightItems != null) {
                                id = ViewIds.fg_main_div_main;
                                // The main area is kept as a plain View, so no particular view
                                // type is required for it here.
                                View mainDiv = ViewBindings.findChildViewById(view, id);
                                if (mainDiv != null) {
                                    id = ViewIds.fg_main_iv_air_quality_leaf;
                                    AppCompatImageView airQualityLeaf = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (airQualityLeaf != null) {
                                        id = ViewIds.fg_main_iv_weather_icon;
                                        WeatherIconImageView weatherIcon = (WeatherIconImageView) ViewBindings.findChildViewById(view, id);
                                        if (weatherIcon != null) {
                                            id = ViewIds.fg_main_rv_daily;
                                            MainDailyRv dailyList = (MainDailyRv) ViewBindings.findChildViewById(view, id);
                                            if (dailyList != null) {
                                                id = ViewIds.fg_main_rv_hourly;
                                                RecyclerView hourlyList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                if (hourlyList != null) {
                                                    id = ViewIds.fg_main_tv_air_quality;
                                                    FontScaleTextView airQualityText = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                                    if (airQualityText != null) {
                                                        id = ViewIds.fg_main_tv_daily;
                                                        MarqueeTextView dailyTitle = (MarqueeTextView) ViewBindings.findChildViewById(view, id);
                                                        if (dailyTitle != null) {
                                                            id = ViewIds.fg_main_tv_daily_temp;
                                                            FontScaleTextView dailyTemp = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                                            if (dailyTemp != null) {
                                                                id = ViewIds.fg_main_tv_hourly;
                                                                MarqueeTextView hourlyTitle = (MarqueeTextView) ViewBindings.findChildViewById(view, id);
                                                                if (hourlyTitle != null) {
                                                                    id = ViewIds.fg_main_tv_main_temp;
                                                                    FontScaleTextView mainTemp = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                                                    if (mainTemp != null) {
                                                                        id = ViewIds.guidelineCenter;
                                                                        // The centre guideline must exist in the layout, but
                                                                        // it is only checked and is not stored in the
                                                                        // binding.
                                                                        if ((Guideline) ViewBindings.findChildViewById(view, id) != null) {
                                                                            // The root view itself is cast to ConstraintLayout,
                                                                            // so the layout's top element must be one; the
                                                                            // arguments must follow the binding constructor's
                                                                            // parameter order exactly, because several share a
                                                                            // type and a swap would still compile.
                                                                            FragmentMainPageContentBinding binding = new FragmentMainPageContentBinding(
                                                                                    (ConstraintLayout) view,
                                                                                    previewButton, airQualityLayout, dailyWeatherLayout,
                                                                                    hourlyWeatherLayout, leftItems, rightItems, mainDiv,
                                                                                    airQualityLeaf, weatherIcon, dailyList, hourlyList,
                                                                                    airQualityText, dailyTitle, dailyTemp, hourlyTitle,
                                                                                    mainTemp);
                                                                            // Each successful call returns a new controller over
                                                                            // a newly inflated view.
                                                                            return new HomePageController(binding, activity);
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
                        }
                    }
                }
            }
        }
        // a required child view is missing: report it by its resource name
        String resourceName = view.getResources().getResourceName(id);
        // Example: if fg_main_div_daily_weather is absent, id still holds that value and the
        // message ends with its full name from Resources.getResourceName, in package:type/entry
        // form.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
