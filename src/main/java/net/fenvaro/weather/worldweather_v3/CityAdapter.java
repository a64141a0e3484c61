/*
 * Backs a ListView of saved cities: getView inflates city_item only when no view is recycled,
 * caches its three child views in a ViewHolder stored as the view's tag, then fills them from the
 * entry at that position. A null entry or one without a city name becomes an add-located-city row
 * with no icon. Otherwise the icon comes from the day weather code via SystemUtil. The delete
 * button's image depends on whether the city is located, and tapping it passes the position to the
 * OnRemoveLinstener set by the caller.
 */
package net.fenvaro.weather.worldweather_v3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

public class CityAdapter extends BaseAdapter {

    private List<CityEntity> citys;
    private OnRemoveLinstener listener;

    public CityAdapter(List<CityEntity> citys) {
        this.citys = citys;
    }

    public void setOnRemoveListener(OnRemoveLinstener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return citys == null ? 0 : citys.size();
    }

    @Override
    public Object getItem(int position) {
        return citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder vh;
        // Children are looked up only for a freshly inflated view; a recycled convertView already
        // carries its ViewHolder as its tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.city_item, parent, false);
            vh = new ViewHolder();
            vh.cityIcon = (ImageView) view.findViewById(R.id.cityIcon);
            vh.cityName = (TextView) view.findViewById(R.id.cityName);
            vh.cityDel = (ImageView) view.findViewById(R.id.cityDel);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Checking the entry before its name keeps a null slot from throwing; such rows show the
        // add_locate_city string instead of a city name.
        if (citys.get(position) == null || citys.get(position).getCityName() == null) {
            vh.cityIcon.setVisibility(View.GONE);
            vh.cityName.setText(R.string.add_locate_city);
        } else {
            vh.cityName.setText(citys.get(position).getCityName());
            // Reached only for entries with a name, so getDayWeather is read only for those rows.
            int weatherCode = citys.get(position).getDayWeather().getWeatherCode();
            vh.cityIcon.setImageResource(SystemUtil.getWeatherIcon(weatherCode, null, null));
            vh.cityIcon.setVisibility(View.VISIBLE);
        }
        // A null entry is treated as not located, matching the branch above.
        boolean located = citys.get(position) != null && citys.get(position).isLocated();
        if (located) {
            vh.cityDel.setImageResource(R.drawable.city_button03_selector);
        } else {
            vh.cityDel.setImageResource(R.drawable.city_button02_selector);
        }
        // The listener is attached again on every call with the current position, because a
        // recycled view would otherwise report the row it was first bound to.
        vh.cityDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemove(position);
                }
            }
        });
        return view;
    }

    /**
     * Holds the child views found once at inflation, so rebinding a recycled row skips
     * findViewById.
     */
    static class ViewHolder {
        ImageView cityIcon;
        TextView cityName;
        ImageView cityDel;
    }

    public interface OnRemoveLinstener {
        void onRemove(int position);
    }
}
