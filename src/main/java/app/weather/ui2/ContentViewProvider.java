package app.weather.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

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

/**
 * Pool of page-content controllers: each create() inflates one content layout and wraps it in a
 * HomePageController for a weather page.
 */
public final class ContentViewProvider extends ViewProvider {

    public final WeatherPageFragment host;
    public final RecyclerView recyclerView;
    public final LayoutInflater inflater;

    public ContentViewProvider(WeatherPageFragment host, LayoutInflater inflater,
                               RecyclerView recyclerView, int count) {
        // The pool starts at capacity 1 and is then resized, so a count of 0 or less still leaves
        // room for one controller.
        super(1);
        this.host = host;
        this.recyclerView = recyclerView;
        this.inflater = inflater;
        // Clamped to at least 1, e.g. count 0 gives capacity 1 and count 3 gives 3.
        setCapacity(count < 1 ? 1 : count);
    }

    @Override
    public final Object create() {
        RecyclerView recyclerView = this.recyclerView;
        MainActivity activity = (MainActivity) host.activity;
        // Read but not used in building the controller.
        int mode = HomePageController.INITIAL_STATE;
        int layoutId = LayoutIds.fragment_main_page_content;
        // Inflated with the list as parent so layout params fit it, but not attached; the caller
        // is left to attach it.
        View view = inflater.inflate(layoutId, recyclerView, false);
        // id holds the view being looked up, so if a lookup fails the throw below names exactly
        // that view.
        int id = ViewIds.fg_main_btn_preview;
        // Each required child is looked up in order; the first missing one ends the chain and
        // falls through to the throw.
        CachedImageView previewButton = (CachedImageView) c_2.c(id, view);
        if (previewButton != null) {
            id = ViewIds.fg_main_div_air_quality;
            ConstraintLayout airQualityLayout = (ConstraintLayout) c_2.c(id, view);
            if (airQualityLayout != null) {
                id = ViewIds.fg_main_div_daily_weather;
                ConstraintLayout dailyWeatherLayout = (ConstraintLayout) c_2.c(id, view);
                if (dailyWeatherLayout != null) {
                    id = ViewIds.fg_main_div_hourly_weather;
                    ConstraintLayout hourlyWeatherLayout = (ConstraintLayout) c_2.c(id, view);
                    if (hourlyWeatherLayout != null) {
                        id = ViewIds.fg_main_div_items_left;
                        LinearLayout leftItems = (LinearLayout) c_2.c(id, view);
                        if (leftItems != null) {
                            id = ViewIds.fg_main_div_items_right;
                            LinearLayout rightItems = (LinearLayout) c_2.c(id, view);
                            if (rightItems != null) {
                                id = ViewIds.fg_main_div_main;
                                View mainDiv = c_2.c(id, view);
                                if (mainDiv != null) {
                                    id = ViewIds.fg_main_iv_air_quality_leaf;
                                    AppCompatImageView airQualityLeaf = (AppCompatImageView) c_2.c(id, view);
                                    if (airQualityLeaf != null) {
                                        id = ViewIds.fg_main_iv_weather_icon;
                                        WeatherIconImageView weatherIcon = (WeatherIconImageView) c_2.c(id, view);
                                        if (weatherIcon != null) {
                                            id = ViewIds.fg_main_rv_daily;
                                            MainDailyRv dailyList = (MainDailyRv) c_2.c(id, view);
                                            if (dailyList != null) {
                                                id = ViewIds.fg_main_rv_hourly;
                                                RecyclerView hourlyList = (RecyclerView) c_2.c(id, view);
                                                if (hourlyList != null) {
                                                    id = ViewIds.fg_main_tv_air_quality;
                                                    FontScaleTextView airQualityText = (FontScaleTextView) c_2.c(id, view);
                                                    if (airQualityText != null) {
                                                        id = ViewIds.fg_main_tv_daily;
                                                        MarqueeTextView dailyTitle = (MarqueeTextView) c_2.c(id, view);
                                                        if (dailyTitle != null) {
                                                            id = ViewIds.fg_main_tv_daily_temp;
                                                            FontScaleTextView dailyTemp = (FontScaleTextView) c_2.c(id, view);
                                                            if (dailyTemp != null) {
                                                                id = ViewIds.fg_main_tv_hourly;
                                                                MarqueeTextView hourlyTitle = (MarqueeTextView) c_2.c(id, view);
                                                                if (hourlyTitle != null) {
                                                                    id = ViewIds.fg_main_tv_main_temp;
                                                                    FontScaleTextView mainTemp = (FontScaleTextView) c_2.c(id, view);
                                                                    if (mainTemp != null) {
                                                                        // The centre guideline must be present, but it is
                                                                        // only checked and never stored in the binding.
                                                                        id = ViewIds.guidelineCenter;
                                                                        if ((Guideline) c_2.c(id, view) != null) {
                                                                            // The root view is cast to ConstraintLayout, so the
                                                                            // layout's root must be one.
                                                                            FragmentMainPageContentBinding binding = new FragmentMainPageContentBinding(
                                                                                    (ConstraintLayout) view,
                                                                                    previewButton, airQualityLayout, dailyWeatherLayout,
                                                                                    hourlyWeatherLayout, leftItems, rightItems, mainDiv,
                                                                                    airQualityLeaf, weatherIcon, dailyList, hourlyList,
                                                                                    airQualityText, dailyTitle, dailyTemp, hourlyTitle,
                                                                                    mainTemp);
                                                                            // Built only when every child above was found; any
                                                                            // gap throws instead of returning a partial
                                                                            // controller.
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
        // Fails fast with the resource name of the first missing view, not a generic message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
