/*
 * Binds each city row of a list: the city name appears at once, while the air-quality reading is
 * fetched off the main thread and then animated into a coloured progress line and a number. The
 * row view is tagged with the item it currently shows. Every asynchronous callback compares that
 * tag with its own item by identity before touching any view, so a recycled row never shows
 * another city's result. A shared text colour, once set, overrides the colours of the three text
 * views in every row.
 */
package com.fenvaro.air.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.aqi.core.R;
import com.fenvaro.air.repository.LocationRepository;
import app.aqi.core.util.AppExecutors;
import com.fenvaro.air.utils.AqiUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvaro.air.bean.CityBean;
import com.fenvaro.air.db.entity.LocationFeed;
import com.fenvaro.air.widget.ProgressLineBar;

import java.util.List;

/**
 * \if ENGLISH
 * \brief adapter of the list of cities
 * \elseif CHINESE
 * \brief 城市列表的适配器
 * \endif
 */
public class CitiesAqiAdapter extends BaseQuickAdapter<CityBean, BaseViewHolder> {
    /**
     * Colour for the row texts. The value -1 means none has been set, so the layout's own text
     * colours stay.
     */
    public int textColor = -1;

    public CitiesAqiAdapter(int layoutResId, List<CityBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final CityBean item) {
        AppCompatTextView cityNameTv = helper.getView(R.id.tv_city_name);
        cityNameTv.setText(item.getName());
        // This tag marks which item the row now shows. The posted callback and each animation
        // frame check it before changing any view.
        helper.itemView.setTag(R.id.tv_city_name, item);

        AppCompatTextView aqiTitleTv = helper.getView(R.id.tv_aqi_title);
        AppCompatTextView aqiValueTv = helper.getView(R.id.tv_aqi_value);

        ProgressLineBar lineBar = helper.getView(R.id.view_aqi_value);

        final ProgressBar progressBar = helper.getView(R.id.progress_bar);
        if (textColor!=-1){
            cityNameTv.setTextColor(textColor);
            aqiTitleTv.setTextColor(textColor);
            aqiValueTv.setTextColor(textColor);
        }
        lineBar.setFloat(false);
        lineBar.setPrefix("");
        lineBar.setRoundRectR(10f);
        // The bar's scale runs from 0 to 500, and the animation below feeds it raw AQI values.
        lineBar.setMax(500);
        // The feed lookup runs on the disk executor and the result is posted back to the row's
        // view so that all view changes happen on the main thread. A late post for an earlier
        // item is ignored once the row has been bound to another item.
        AppExecutors.getInstance().diskIO().execute(() -> {
            LocationFeed locationFeed = LocationRepository.getInstance().getLocationFeed(item.getCityId(), item.getName(), item.getLat(), item.getLng());
            helper.itemView.post(() -> {
                // A stale result is dropped without hiding the spinner, because the row now
                // belongs to another item whose own lookup will handle it.
                if (helper.itemView.getTag(R.id.tv_city_name) != item) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // With a null feed, only the spinner is hidden; the bar, the number and the title
                // are left as they were.
                if (locationFeed != null) {
                    lineBar.setVisibility(View.VISIBLE);
                    // Over 1.5 s, each frame scales the AQI by the elapsed fraction. For an AQI of
                    // 120, the frame at fraction 0.5 shows 60 with the colour for 60, and the last
                    // frame shows 120.
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(1500);
                    animator.addUpdateListener(animation -> {
                        // Cancelling stops further frames once the row has been rebound to another
                        // city.
                        if (helper.itemView.getTag(R.id.tv_city_name) != item) {
                            animation.cancel();
                            return;
                        }
                        float value = animation.getAnimatedFraction();
                        int max = (int) (locationFeed.getAqi() * value);
                        int aqiColorRes = AqiUtils.getAqiColorRes(max);
                        lineBar.setReachedBarColor(lineBar.getResources().getColor(aqiColorRes));
                        lineBar.setProgress(max);
                        aqiValueTv.setText(String.valueOf(max));
                        // The title is set only on the final frame. An AQI of 0 or below shows the
                        // load-failure text; any other value shows the formatted AQI.
                        if (value == 1f) {
                            if (locationFeed.getAqi() <= 0) {
                                aqiTitleTv.setText(aqiTitleTv.getResources().getString(R.string.fenvaro_fail_to_load));
                            } else {
                                aqiTitleTv.setText(AqiUtils.formatAqi(locationFeed.getAqi(), 0));
                            }
                            aqiTitleTv.setVisibility(View.VISIBLE);
                        }
                    });
                    animator.start();
                }
            });
        });
    }

    /**
     * Rebinding every row applies the new colour, and it also restarts each row's lookup and
     * animation.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }
}
