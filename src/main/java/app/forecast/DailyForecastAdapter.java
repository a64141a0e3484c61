/*
 * Creates and binds the home page's forecast rows, with the row kind fixed at construction by the
 * viewType field rather than by the per-position type that RecyclerView passes in. For viewType 0,
 * rows are hourly cells taken from the controller's hourlyDecoration pool, forced to the
 * controller's item size and bound through HourlyItemBinding. Any other value gives daily rows
 * from dailyDecoration, whose child views are looked up one by one to build a DailyItemBinding.
 * Binding reads formatters and label text from the shared HomePageController, so these must be set
 * before rows bind. Items come from the inherited items list.
 */
package app.forecast;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;
import app.resources.ViewIds;

import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.citymanager.LocationKey;

import ui.binding.DailyItemBinding;
import ui.binding.HourlyItemBinding;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import recycler.ItemHolder;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;

import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.Expirable;

public final class DailyForecastAdapter extends SimpleListAdapter {
    /**
     * Fixed per adapter: 0 gives hourly cells and any other value daily rows. It overrides the
     * viewType argument that onCreateViewHolder receives.
     */
    public final int viewType;
    public final HomePageController host;

    public DailyForecastAdapter(HomePageController host, int viewType) {
        super(1);
        this.viewType = viewType;
        this.host = host;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        HomePageController controller;
        ItemHolder holder;
        // The switch is on the field, not on the parameter, so every row created by one adapter
        // has the same layout.
        switch (this.viewType) {
            case 0:
                controller = this.host;
                // The view comes from the controller's pooled hourlyDecoration instead of being
                // inflated here; the cast requires the pool to yield a View.
                holder = new ItemHolder((View)controller.hourlyDecoration.acquire());
                // Width and height are overwritten from the controller, so every hourly cell is
                // the same size whatever layout params the pooled view carried.
                holder.itemView.getLayoutParams().width = controller.itemWidth;
                holder.itemView.getLayoutParams().height = controller.itemHeight;
                holder.setClickCallback(controller.hourlyRefresher);
                holder.binding = HourlyItemBinding.bind(holder.itemView);
                break;
            default:
                controller = this.host;
                holder = new ItemHolder((View)controller.dailyDecoration.acquire());
                holder.setClickCallback(controller.dailyRefresher);
                View itemView = holder.itemView;
                // missingId always holds the id currently being looked up, so a failed lookup can
                // name exactly which child was absent.
                int missingId = ViewIds.fg_main_iv_daily_icon;
                WeatherIconImageView icon = (WeatherIconImageView)ViewBindings.findChildViewById(itemView, missingId);
                if (icon != null) {
                    missingId = ViewIds.fg_main_iv_daily_prec;
                    CachedImageView precIcon = (CachedImageView)ViewBindings.findChildViewById(itemView, missingId);
                    if (precIcon != null) {
                        missingId = ViewIds.fg_main_tv_daily_date;
                        MarqueeTextView dateText = (MarqueeTextView)ViewBindings.findChildViewById(itemView, missingId);
                        if (dateText != null) {
                            missingId = ViewIds.fg_main_tv_daily_des;
                            MarqueeTextView descText = (MarqueeTextView)ViewBindings.findChildViewById(itemView, missingId);
                            if (descText != null) {
                                missingId = ViewIds.fg_main_tv_daily_prec;
                                FontScaleTextView precText = (FontScaleTextView)ViewBindings.findChildViewById(itemView, missingId);
                                if (precText != null) {
                                    missingId = ViewIds.fg_main_tv_daily_temp;
                                    FontScaleTextView tempText = (FontScaleTextView)ViewBindings.findChildViewById(itemView, missingId);
                                    if (tempText != null) {
                                        missingId = ViewIds.fg_main_tv_daily_week;
                                        MarqueeTextView weekText = (MarqueeTextView)ViewBindings.findChildViewById(itemView, missingId);
                                        if (weekText != null) {
                                            missingId = ViewIds.fg_main_tv_daily_week_ANCHOR;
                                            MarqueeTextView weekAnchorText = (MarqueeTextView)ViewBindings.findChildViewById(itemView, missingId);
                                            if (weekAnchorText != null) {
                                                ConstraintLayout root = (ConstraintLayout)itemView;
                                                holder.binding = new DailyItemBinding(icon, precIcon, dateText, descText, precText, tempText, weekText, weekAnchorText);
                                                return holder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when one of the lookups returned null; getResourceName
                // turns missingId into its resource name for the message. Example: if the
                // temperature text is absent, missingId is fg_main_tv_daily_temp at this point.
                throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
        }

        // Only the hourly branch gets here, because the daily branch either returns inside the
        // lookup chain or throws.
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomePageController controller = this.host;
        ArrayList items = this.items;
        String text;
        switch (this.viewType) {
            case 0: {
                ItemHolder holder = (ItemHolder)viewHolder;
                // Hourly rows take two kinds of item: DailyForecast readings, and LocationKey
                // entries that show a sunrise or sunset icon. An item of any other type leaves the
                // row's views as they were.
                Expirable item = (Expirable)items.get(position);
                HourlyItemBinding binding = (HourlyItemBinding)holder.binding;
                if (item instanceof DailyForecast) {
                    DailyForecast forecast = (DailyForecast)item;
                    holder.data = forecast;
                    // forecast.level is used directly as a drawable resource id.
                    binding.icon.setImageResource(forecast.level);
                    text = controller.timeFormat.format(forecast.date);
                    binding.timeText.setText(text);
                    // The latitude field is what gets formatted as the temperature, and altitude
                    // as the precipitation percent.
                    text = com.bumptech.glide.DisplayFormat.temperature(forecast.latitude, false);
                    binding.tempText.setText(text);
                    double altitude = forecast.altitude;
                    // The text and icon are VISIBLE (0) only at 40 or above and INVISIBLE (4)
                    // below, so hidden views still keep their space. For example, 39.9 hides both
                    // and 40.0 shows both.
                    text = com.bumptech.glide.DisplayFormat.percent(altitude);
                    binding.precText.setText(text);
                    ((View)binding.precText).setVisibility(altitude >= 40.0 ? 0 : 4);
                    ((View)binding.precIcon).setVisibility(altitude >= 40.0 ? 0 : 4);
                }

                if (item instanceof LocationKey) {
                    LocationKey key = (LocationKey)item;
                    // cityId 1 selects the sunrise icon and 2 the sunset icon; any other value
                    // does not change the icon.
                    if (key.cityId == 1) {
                        binding.icon.setImageResource(DrawableIds.ic_weather_sunrise);
                    }

                    if (key.cityId == 2) {
                        binding.icon.setImageResource(DrawableIds.ic_weather_sunset);
                    }

                    // These marker rows carry only a time, so the temperature is cleared and both
                    // precipitation views are hidden.
                    binding.tempText.setText((CharSequence)"");
                    // The timestamp is boxed to a Long because DateFormat.format(Object) accepts a
                    // Number as epoch milliseconds.
                    text = controller.timeFormat.format(Long.valueOf(key.timestamp));
                    binding.timeText.setText(text);
                    ((View)binding.precText).setVisibility(View.INVISIBLE);
                    ((View)binding.precIcon).setVisibility(View.INVISIBLE);
                }

                break;
            }
            default: {
                ItemHolder holder = (ItemHolder)viewHolder;
                CityForecast forecast = (CityForecast)items.get(position);
                holder.data = forecast;
                DailyItemBinding binding = (DailyItemBinding)holder.binding;
                // Every daily row shows the controller's maxLabelText in the anchor view.
                binding.weekAnchorText.setText(controller.maxLabelText);
                // minuteOffset is used as the drawable resource id for the row's weather icon.
                int level = forecast.minuteOffset;
                binding.icon.setImageResource(level);
                DateFormat weekdayFormat = controller.weekdayFormat;
                Date date = forecast.date;
                // The same Date feeds both the controller's weekday formatter and its date
                // formatter.
                text = weekdayFormat.format(date);
                binding.weekText.setText(text);
                text = controller.dateFormat.format(date);
                binding.dateText.setText(text);
                binding.descText.setText(forecast.title);
                // latitude and longitude are the pair handed to temperatureRange for the row's
                // temperature span.
                text = com.bumptech.glide.DisplayFormat.temperatureRange(forecast.latitude, forecast.longitude, false);
                binding.tempText.setText(text);
                double minTemp = forecast.minTemp;
                // minTemp is shown as the precipitation percent and uses the same 40 threshold for
                // visibility as the hourly cells.
                text = com.bumptech.glide.DisplayFormat.percent(minTemp);
                binding.precText.setText(text);
                ((View)binding.precText).setVisibility(minTemp >= 40.0 ? 0 : 4);
                ((View)binding.precIcon).setVisibility(minTemp >= 40.0 ? 0 : 4);
            }
        }

    }


}
