/*
 * One RecyclerView adapter serves five lists, and the type value picks the list for every
 * callback. source is cast to the matching owner: the daily panel, the hourly panel, a
 * LayoutInflater, the location menu dialog, or the tabbed fragment. Creation takes pooled or
 * inflated row views from that owner, applies its sizes and styling, and registers its click
 * callback. Binding then reads the item at the position from the inherited items list, except in
 * the fragment branch, which reads the fragment's own forecastList. The type and source passed to
 * a constructor must match, or the casts fail with ClassCastException.
 */
package app.forecast.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.DailyItemBinding;
import ui.binding.HourlyItemBinding;
import app.weather.convert.NetworkUtils;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveItemView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import dialogres.DialogLayoutIds;
import app.citymanager.LocationKey;
import app.model.CityInfo;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.Expirable;
import app.model.WeatherAlert;
import recycler.ItemHolder;
import fenvaro.lib.weather.ui_helper.utils.SimpleListAdapter;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import resources.LayoutIds;
import app.resources.ViewIds;
import app.weather.ui2.LocationMenuDialog;
import app.weather.ui2.TabbedWeatherFragment;

import java.text.DateFormat;
import java.util.Date;

public final class DetailAdapter extends SimpleListAdapter {
    // 0 daily details, 1 hourly, 2 daily push dialog, 3 location menu, anything else the tabbed fragment
    public final int type;
    public final Object source;

    /**
     * This constructor is for the daily push dialog; the inflater becomes the source and the type
     * is fixed to 2.
     */
    public DetailAdapter(LayoutInflater inflater) {
        super(1);
        this.type = 2;
        this.source = inflater;
    }

    public DetailAdapter(Object source, int type) {
        super(1);
        this.type = type;
        this.source = source;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                // Rows come from the panel's ViewPool instead of being inflated here, so the
                // panel's geometry and styling fields must already be set when the adapter creates
                // holders.
                ItemHolder holder = new ItemHolder((View) ((DailyDetailsPanel)source).itemLayout.acquire());
                holder.setClickCallback(((DailyDetailsPanel)source).holderBinder);
                // The binding is kept in tag, which leaves payload free to hold the day currently
                // shown. onBindViewHolder compares that payload to skip repeat binds.
                DailyItemBinding binding = DailyItemBinding.bind(holder.itemView);
                CurveItemView highView = binding.highCurve;
                highView.setCurveHelper(((DailyDetailsPanel)source).maxCurveHelper);
                highView.setText(true, ((DailyDetailsPanel)source).highColor, ((DailyDetailsPanel)source).labelTextSize, ((DailyDetailsPanel)source).labelPadding, false);
                highView.setCurve(((DailyDetailsPanel)source).highColor, ((DailyDetailsPanel)source).pointSize);
                // Points are drawn at three times the line width, so 2 dp lines get 6 dp points.
                highView.setPoint(true, ((DailyDetailsPanel)source).highColor, ((DailyDetailsPanel)source).pointSize * 3.0f);
                CurveItemView lowView = binding.lowCurve;
                lowView.setCurveHelper(((DailyDetailsPanel)source).minCurveHelper);
                lowView.setText(true, ((DailyDetailsPanel)source).lowColor, ((DailyDetailsPanel)source).labelTextSize, ((DailyDetailsPanel)source).labelPadding, false);
                lowView.setCurve(((DailyDetailsPanel)source).lowColor, ((DailyDetailsPanel)source).pointSize);
                lowView.setPoint(true, ((DailyDetailsPanel)source).lowColor, ((DailyDetailsPanel)source).pointSize * 3.0f);
                View rootView = binding.root;
                // Pooled views get the panel's computed column size, for example 216×864 px on a
                // 1080×1920 screen.
                rootView.getLayoutParams().width = ((DailyDetailsPanel)source).itemWidth;
                rootView.getLayoutParams().height = ((DailyDetailsPanel)source).itemHeight;
                holder.tag = binding;
                return holder;
            }
            case 1: {
                ItemHolder holder1 = new ItemHolder((View) ((HourlyPanel)source).itemLayout.acquire());
                // The hourly branch swaps the roles of the two fields: payload holds the binding,
                // and tag later receives the bound hourly item.
                holder1.itemView.setBackground(null);
                holder1.itemView.getLayoutParams().width = ((HourlyPanel)source).itemWidth;
                holder1.itemView.getLayoutParams().height = ((HourlyPanel)source).itemHeight;
                holder1.setClickCallback(((HourlyPanel)source).holder);
                holder1.payload = HourlyItemBinding.bind(holder1.itemView);
                return holder1;
            }
            case 3: {
                // Passing parent with attachToRoot false lets the item use the parent's layout
                // params without being added to it yet.
                ItemHolder holder3 = new ItemHolder(((LocationMenuDialog)source).inflater.inflate(DialogLayoutIds._base_dialog_location_menu_item, parent, false));
                holder3.setClickCallback(((LocationMenuDialog)source).itemClickListener);
                return holder3;
            }
            default: {
                ItemHolder holder5 = new ItemHolder((View) ((TabbedWeatherFragment)source).headerHelper.acquire());
                ((TabbedWeatherFragment)source).onTabSelected(holder5);
                return holder5;
            }
            case 2:
                return new ItemHolder(NetworkUtils.inflate(parent, (LayoutInflater)source, LayoutIds.dialog_daily_push_item));
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                ItemHolder itemHolder = (ItemHolder) holder;
                CityForecast daily = (CityForecast) items.get(position);
                // rebinding is skipped while the holder still shows the same day
                if (itemHolder.payload != daily) {
                    itemHolder.payload = daily;
                    DailyItemBinding binding = (DailyItemBinding) itemHolder.tag;
                    // minuteOffset and index are passed as drawable resource ids for the day and
                    // night icons.
                    binding.dayIcon.setImageResource(daily.minuteOffset);
                    binding.nightIcon.setImageResource(daily.index);
                    CurveItemView highView = binding.highCurve;
                    // Each curve view gets its position so it can place its point against the
                    // shared selector for that curve.
                    highView.setPosition(position);
                    highView.setText(com.bumptech.glide.DisplayFormat.temperature(daily.longitude, false), true, true);
                    CurveItemView lowView = binding.lowCurve;
                    lowView.setPosition(position);
                    lowView.setText(com.bumptech.glide.DisplayFormat.temperature(daily.latitude, false), false, true);
                    DailyDetailsPanel panel = (DailyDetailsPanel) source;
                    DateFormat dateFormat = panel.dateFormat;
                    Date date = daily.date;
                    binding.dateText.setText(dateFormat.format(date));
                    binding.weekText.setText(panel.weekdayFormat.format(date));
                    // the chance values are only shown from 40 upward
                    double dayRain = daily.minTemp;
                    TextView dayRainText = binding.dayPrecText;
                    Group dayRainGroup = binding.precDayGroup;
                    if (dayRain >= 40.0) {
                        dayRainGroup.setVisibility(View.VISIBLE);
                        dayRainText.setText(com.bumptech.glide.DisplayFormat.percent(dayRain));
                    } else {
                        // INVISIBLE rather than GONE keeps the group's space, so rows with and
                        // without a chance value stay aligned.
                        dayRainGroup.setVisibility(View.INVISIBLE);
                        dayRainText.setText(null);
                    }
                    double nightRain = daily.maxTemp;
                    TextView nightRainText = binding.nightPrecText;
                    Group nightRainGroup = binding.precNightGroup;
                    if (nightRain >= 40.0) {
                        nightRainGroup.setVisibility(View.VISIBLE);
                        nightRainText.setText(com.bumptech.glide.DisplayFormat.percent(nightRain));
                    } else {
                        nightRainGroup.setVisibility(View.INVISIBLE);
                        nightRainText.setText(null);
                    }
                }
                break;
            }
            case 1: {
                ItemHolder itemHolder = (ItemHolder) holder;
                Expirable item = (Expirable) items.get(position);
                HourlyItemBinding binding = (HourlyItemBinding) itemHolder.payload;
                // The item can be an hourly DailyForecast or a LocationKey sunrise/sunset marker.
                // The two checks are independent rather than else-if.
                boolean isHourly = item instanceof DailyForecast;
                HourlyPanel panel = (HourlyPanel) source;
                if (isHourly) {
                    DailyForecast hourly = (DailyForecast) item;
                    // Storing the item in tag leaves it on the holder for the click callback
                    // registered in onCreateViewHolder.
                    itemHolder.tag = hourly;
                    binding.icon.setImageResource(hourly.level);
                    binding.timeText.setText(panel.hourFormat.format(hourly.date));
                    binding.tempText.setText(com.bumptech.glide.DisplayFormat.temperature(hourly.latitude, false));
                    double rainChance = hourly.altitude;
                    FontScaleTextView rainText = binding.precText;
                    // Unlike the daily branch, the percent text is always set here, and only the
                    // visibility of the text and icon follows the 40 threshold.
                    rainText.setText(com.bumptech.glide.DisplayFormat.percent(rainChance));
                    View rainIcon = binding.precIcon;
                    if (rainChance >= 40.0) {
                        rainText.setVisibility(View.VISIBLE);
                        rainIcon.setVisibility(View.VISIBLE);
                    } else {
                        rainText.setVisibility(View.INVISIBLE);
                        rainIcon.setVisibility(View.INVISIBLE);
                    }
                }
                if (item instanceof LocationKey) {
                    LocationKey event = (LocationKey) item;
                    // cityId 1 selects the sunrise icon and 2 selects the sunset icon.
                    if (event.cityId == 1) {
                        binding.icon.setImageResource(DrawableIds.ic_weather_sunrise);
                    }
                    if (event.cityId == 2) {
                        binding.icon.setImageResource(DrawableIds.ic_weather_sunset);
                    }
                    // Temperature is blanked and precipitation hidden because a recycled view may
                    // still show an earlier hourly item.
                    binding.tempText.setText("");
                    // DateFormat.format(Object) accepts a Number as epoch milliseconds, which is
                    // why the timestamp is boxed.
                    binding.timeText.setText(panel.hourFormat.format(Long.valueOf(event.timestamp)));
                    binding.precText.setVisibility(View.INVISIBLE);
                    binding.precIcon.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 2: {
                ItemHolder itemHolder = (ItemHolder) holder;
                AppCompatImageView iconView = (AppCompatImageView) itemHolder.findCachedView(ViewIds.dialog_daily_push_item_iv_icon);
                TextView keyView = (AppCompatTextView) itemHolder.findCachedView(ViewIds.dialog_daily_push_item_tv_key);
                TextView valueView = (AppCompatTextView) itemHolder.findCachedView(ViewIds.dialog_daily_push_item_tv_value);
                WeatherAlert pushItem = (WeatherAlert) items.get(position);
                iconView.setImageResource(pushItem.minValue);
                // The icon is tinted with the dialog theme color on every bind, so each resource
                // draws in the same color.
                iconView.setColorFilter(itemHolder.itemView.getResources().getColor(ColorRes.shape_color_dialog_theme));
                keyView.setText(pushItem.maxValue);
                // The value text is produced from the whole alert by
                // WeatherUtils.formatWeatherValue.
                valueView.setText(WeatherUtils.formatWeatherValue(pushItem));
                break;
            }
            case 3: {
                ItemHolder itemHolder = (ItemHolder) holder;
                CityInfo city = (CityInfo) items.get(position);
                // The city is kept on the holder so the dialog's click listener can take it from
                // the tag.
                itemHolder.tag = city;
                ((FontScaleTextView) itemHolder.itemView).setText(TextUtils.isEmpty(city.key) ? city.name : city.key);
                break;
            }
            default: {
                ItemHolder itemHolder = (ItemHolder) holder;
                TabbedWeatherFragment fragment = (TabbedWeatherFragment) source;
                // The holder is added on every bind before the tab content is filled.
                fragment.trackedItems.add(itemHolder);
                // Items come from the fragment's forecastList rather than the adapter's items, so
                // both lists must have the same positions.
                fragment.onBindTab(itemHolder, (Expirable) fragment.forecastList.get(position));
                break;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        switch (type) {
            // Only type 4 removes holders from trackedItems. Any other value that reaches the
            // default bind branch keeps adding holders that are never taken out.
            case 4:
                ((TabbedWeatherFragment)source).trackedItems.remove((ItemHolder) holder);
                break;
            default:
                super.onViewRecycled(holder);
                break;
        }
    }
}
