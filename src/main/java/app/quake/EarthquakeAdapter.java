/*
 * Binds a list of StationLocation items to RecyclerView rows and expands the details of one
 * selected row. EarthquakeScene fills items and previousItems, sets the style fields and the
 * selection, then dispatches diff results to this adapter. onCreateViewHolder applies colours and
 * text sizes once for each new holder. onBindViewHolder then fills the summary text for each row.
 * It fills the location, depth and detail views only when a row's item equals selectedItem; for
 * every other row it hides that block.
 */
package app.quake;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.AppGlobals;
import app.drawable.LayoutIds;
import app.drawable.WeatherViewIds;
import app.listeners.ItemClickHandler;
import app.model.StationLocation;
import app.settings.UnitSettings;

import fenvaro.lib.weather.ui_helper.utils.ItemViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EarthquakeAdapter extends RecyclerView.Adapter {
    public final EarthquakeScene scene;
    /**
     * Current rows, in adapter position order; each entry is cast to StationLocation when bound.
     */
    public final ArrayList items = new ArrayList();
    public final SimpleDateFormat timeFormat;
    public float textScale = 1.0f;
    /**
     * Snapshot of the rows before the last replacement, filled by the scene just before items is
     * overwritten so a diff can compare both lists.
     */
    public final ArrayList previousItems = new ArrayList();
    public final EarthquakeDiffCallback sortHelper = new EarthquakeDiffCallback(this);
    public final ItemClickHandler itemClickListener = new ItemClickHandler(this);
    public int titleColor;
    public int detailColor;
    public final float smallTextSize;
    public final float largeTextSize;
    /**
     * Row whose details block is visible; set through EarthquakeScene.setSelected, which also
     * refreshes the old and new rows.
     */
    public StationLocation selectedItem;
    /**
     * Position hint for selectedItem; it can be -1 or out of date, which refreshItem tolerates.
     */
    public int selectedPosition;

    public EarthquakeAdapter(EarthquakeScene _scene, Context _context) {
        scene = _scene;
        // Example: with a date pattern of "dd/MM" and 24-hour mode, this gives "dd/MM
        // HH:mm:ss(z)". The locale is fixed to US so digits and AM/PM markers do not follow the
        // device locale.
        String pattern = AppGlobals.weatherSettings.dateFormatPattern() + " " +
                (UnitSettings.is24HourFormat() ? "HH:mm:ss" : "h:mm:ss a") + "(z)";
        timeFormat = new SimpleDateFormat(pattern, Locale.US);
        timeFormat.setTimeZone(TimeZone.getDefault());
        // Converts 12dp and 14dp to pixels once; the holders later multiply these by textScale and
        // set them in pixel units.
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, _context.getResources().getDisplayMetrics());
        largeTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, _context.getResources().getDisplayMetrics());
    }

    /**
     * Re-binds the row holding this item, first trying the given position and then scanning the
     * list for the first equal entry. If no entry matches, nothing is notified.
     */
    public final void refreshItem(StationLocation _stationLocation, int _position) {
        if (_position >= 0 && _position < items.size() && items.get(_position).equals(_stationLocation)) {
            notifyItemChanged(_position);
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(_stationLocation)) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder _holder, int _position) {
        ItemViewHolder holder = (ItemViewHolder) _holder;
        // Tags the holder with its item so the click handler can recover it; the fields are read
        // only when bound.
        StationLocation stationLocation = (StationLocation) items.get(_position);
        holder.tag = stationLocation;

        TextView tv_mag = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_mag);
        TextView tv_title = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_title);
        TextView tv_time = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_time);

        // The summary view shows the item's distance field with two decimals.
        tv_mag.setText(String.format(Locale.US, "%.2f", stationLocation.distance));
        tv_title.setText(stationLocation.stationLabel);
        tv_time.setText(timeFormat.format(new Date(stationLocation.lastSeen)));

        View details = holder.findCachedView(WeatherViewIds.base_earthquake_div_details);
        // An equals check, not an identity check, decides the expanded row, so an equal item from
        // a newly loaded list stays expanded.
        if (stationLocation.equals(selectedItem)) {
            details.setVisibility(View.VISIBLE);
            TextView tv_location = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_location_value);
            TextView tv_depth = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_depth_value);
            TextView tv_detail = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_detail);
            // Example: latitude -12.3456 formats as "-12.346°S", and removing the minus sign gives
            // "12.346°S". A value of exactly 0 falls to S or W because the tests use > 0.
            tv_location.setText(String.format(Locale.US, "%.3f°%s,%.3f°%s", stationLocation.latitude, stationLocation.latitude > 0 ? "N" : "S",
                    stationLocation.longitude, stationLocation.longitude > 0 ? "E" : "W").replace("-", ""));
            tv_depth.setText(String.format(Locale.US, "%.1fkm", stationLocation.altitude));
            tv_detail.setText(stationLocation.quality);
        } else {
            details.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(_parent.getContext()).inflate(LayoutIds._base_view_earthquake_scene_item, _parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        AppCompatTextView tv_mag = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_mag);
        AppCompatTextView tv_title = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_title);
        AppCompatTextView tv_time = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_time);
        // Colours and sizes are read only here, so a later applyStyle change reaches only holders
        // created after it.
        tv_title.setTextColor(titleColor);
        tv_time.setTextColor(detailColor);
        tv_mag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * smallTextSize);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * largeTextSize);
        tv_time.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * smallTextSize);

        ImageView iv_location = (AppCompatImageView) holder.findCachedView(WeatherViewIds.base_earthquake_iv_location);
        AppCompatTextView tv_location_key = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_location_key);
        AppCompatTextView tv_location_value = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_location_value);

        ImageView iv_depth = (AppCompatImageView) holder.findCachedView(WeatherViewIds.base_earthquake_iv_depth);
        AppCompatTextView tv_depth_key = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_depth_key);
        AppCompatTextView tv_depth_value = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_depth_value);
        AppCompatTextView tv_detail = (AppCompatTextView) holder.findCachedView(WeatherViewIds.base_earthquake_tv_detail);

        tv_location_key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * largeTextSize);
        tv_location_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * smallTextSize);
        tv_depth_key.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * largeTextSize);
        tv_depth_value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * smallTextSize);
        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScale * smallTextSize);

        tv_location_key.setTextColor(titleColor);
        tv_location_value.setTextColor(detailColor);
        tv_depth_key.setTextColor(titleColor);
        tv_depth_value.setTextColor(detailColor);
        tv_detail.setTextColor(detailColor);

        View line1 = holder.findCachedView(WeatherViewIds.base_earthquake_line_1);
        View line2 = holder.findCachedView(WeatherViewIds.base_earthquake_line_2);

        iv_location.setColorFilter(Color.WHITE);
        iv_depth.setColorFilter(Color.WHITE);
        // 0x7fffffff is white with alpha 0x7f, which is roughly half opacity.
        line1.setBackgroundColor(0x7fffffff);
        line2.setBackgroundColor(0x7fffffff);

        // All holders share the one click handler built with this adapter.
        holder.setClickCallback(itemClickListener);
        return holder;
    }
}
