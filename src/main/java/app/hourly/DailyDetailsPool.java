package app.hourly;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.model.WeatherAlert;
import app.resources.ViewIds;

/**
 * Row pool for the daily details page. Each row it creates comes already filled with one icon row
 * per day item and one per night item.
 */
public final class DailyDetailsPool extends ViewPool {
    public final DailyDetailsFragment dailyData;

    public DailyDetailsPool(DailyDetailsFragment dailyData, int fragment_daily_details_item, ViewGroup fragment_daily_LinearLayout) {
        // The last argument, 5, is passed to ViewPool unchanged; its meaning is not shown
        // here.
        super(fragment_daily_details_item, withOwner(dailyData, fragment_daily_LinearLayout), 5);
        this.dailyData = dailyData;
    }

    /**
     * The fragment whose pool is being built. Off the main thread ViewPool fills itself inside
     * the super call, before the field above is set, so createView reads the fragment from here.
     */
    public static DailyDetailsFragment building;

    private static ViewGroup withOwner(DailyDetailsFragment dailyData, ViewGroup parent) {
        building = dailyData;
        return parent;
    }

    @Override
    public final View createView() {
        // Each new row is built from the item counts held in dailyData at that moment. A row made
        // earlier keeps its old count of icons.
        DailyDetailsFragment dailyData = this.dailyData != null ? this.dailyData : building;
        View superView = super.createView();
        // 将数据加入到布局中
        View fragment_daily_details_page_day = superView.findViewById(ViewIds.fragment_daily_details_page_day);
        LinearLayout daytv = fragment_daily_details_page_day.findViewById(ViewIds.fg_daily_div_item);
        for (int i = 0; i < dailyData.dayItems.size(); i++) {
            // The icon rows are taken from the fragment's own pool, not from this one. They are
            // then added under both the day container and the night container.
            View view = (View) dailyData.viewPool.acquire();
            ((AppCompatImageView) view.findViewById(ViewIds.fragment_daily_details_item_iv_icon)).setImageResource(dailyData.dayItems.get(i).minValue);
            daytv.addView(view);

        }
        View fragment_daily_details_page_night = superView.findViewById(ViewIds.fragment_daily_details_page_night);
        LinearLayout nighttv = fragment_daily_details_page_night.findViewById(ViewIds.fg_daily_div_item);
        for (int j = 0; j < dailyData.nightItems.size(); j++) {
            View view = (View) dailyData.viewPool.acquire();
            ((AppCompatImageView) view.findViewById(ViewIds.fragment_daily_details_item_iv_icon)).setImageResource(dailyData.nightItems.get(j).minValue);
            nighttv.addView(view);
        }
        return superView;
    }
}
