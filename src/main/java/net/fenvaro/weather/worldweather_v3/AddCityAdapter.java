/*
 * Shows a list of CityEntity rows in a RecyclerView, each with the city name and the region and
 * country names in parentheses. setData supplies the list, onCreateViewHolder inflates
 * addcity_item, and onBindViewHolder fills the three text views that the ViewHolder looks up once.
 * A tap on a row's itemLayout reaches the listener with that row's adapter position.
 */
package net.fenvaro.weather.worldweather_v3;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.fenvaro.weather.worldweather_v3.entity.CityEntity;

public class AddCityAdapter extends RecyclerView.Adapter<AddCityAdapter.ViewHolder> {

    /**
     * Static, so every AddCityAdapter instance and every ViewHolder share one listener; each
     * setOnItemClickListener call replaces it for all of them, and the click handler reads it at
     * tap time.
     */
    private static OnItemClickListener listener;
    private List<CityEntity> mCitys;

    /**
     * Stores the caller's list reference, so later changes to that list show up on the next bind.
     */
    public void setData(List<CityEntity> data) {
        mCitys = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.addcity_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.getCityName().setText(mCitys.get(position).getCityName());
        // Region and country are wrapped in parentheses, so a region of Ontario is displayed as
        // (Ontario).
        holder.getRegionName().setText("(" + mCitys.get(position).getRegionName() + ")");
        holder.getCountryName().setText("(" + mCitys.get(position).getCountryName() + ")");
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows instead of a NullPointerException.
        return mCitys == null ? 0 : mCitys.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView cityName;
        private final TextView regionName;
        private final TextView countryName;

        public ViewHolder(View v) {
            super(v);

            cityName = (TextView) v.findViewById(R.id.cityName);
            regionName = (TextView) v.findViewById(R.id.regionName);
            countryName = (TextView) v.findViewById(R.id.countryName);
            // The position is read at tap time through getAdapterPosition, so a recycled holder
            // reports the row it shows now, not the one it was created for.
            v.findViewById(R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }

        public TextView getCityName() {
            return cityName;
        }

        public TextView getRegionName() {
            return regionName;
        }

        public TextView getCountryName() {
            return countryName;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
