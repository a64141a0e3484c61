/*
 * A PagerAdapter that builds each city page in code and uses the page object as the pager's key.
 * instantiateItem creates a CityPage, adds its root to the container, fills it, may start a
 * forecast fetch, then observes the city's updater forever; destroyItem must remove that observer
 * again. Status changes flow from the observer to MainActivity as update states, and a finished
 * update makes the page bind again. setCities replaces the whole list.
 */
package weather.app.core.main.ui.activity.home;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.DisplayFormat;

import app.citymanager.CityWeatherState;
import app.citymanager.CityRepository;
import app.model.CityForecast;
import app.model.DailyForecast;
import fenvaro.app.weather.weather4.ui.activity.ac_main.MainActivity;

import java.util.ArrayList;

/**
 * One page per city on the weather4 main screen: the current temperature and weather and today's
 * high and low. A page asks for the city's forecast when it is out of date, reports the update
 * state (1 updating, 2 updated, 3 failed) and the current hour to the activity, and redraws when
 * new data arrives.
 */
public class CityPagerAdapter extends PagerAdapter {
    public final MainActivity activity;
    /**
     * Filled by copying in setCities, so later changes to the caller's list are not seen until
     * setCities is called again.
     */
    public final ArrayList<CityWeatherState> cities = new ArrayList<>();

    public CityPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public void setCities(ArrayList<CityWeatherState> list) {
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

    public CityWeatherState getCityAt(int position) {
        return cities.get(position);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    /**
     * Pages are rebuilt after every list change, so a page never shows a city that moved.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The position is stored in the page; because getItemPosition returns POSITION_NONE, a
        // changed list recreates the pages, so the stored position matches the current list.
        CityPage page = new CityPage(getCityAt(position), position);
        container.addView(page.root);
        // bind runs once the root is in the container and before observing starts; observeForever
        // then delivers any current status at once, which may bind a second time.
        page.bind();
        // The forecast (data kind 8) is fetched only when its cache has run out.
        if (page.city.getStaleFlags(8) != 0) {
            page.city.dispatchTasks(8);
        }
        // observeForever ignores lifecycles, so the observer stays attached until destroyItem
        // removes it.
        page.city.taskInit.status.observeForever(page.statusObserver);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        CityPage page = (CityPage) object;
        page.city.taskInit.status.removeObserver(page.statusObserver);
        container.removeView(page.root);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((CityPage) object).root;
    }

    public final class CityPage {
        public final CityWeatherState city;
        public final int position;
        public final LinearLayout root;
        public final AppCompatTextView temperatureView;
        public final AppCompatTextView weatherView;
        public final AppCompatTextView rangeView;

        /**
         * Forecast updater states: 1 loading, 3 loaded, 4 failed, 5 already up to date, 0 idle.
         */
        public final Observer<Integer> statusObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // A null value is ignored; unboxing it in the switch would throw.
                if (status == null) {
                    return;
                }
                // Example: status 5 (already up to date) takes the same path as 3, rebinding the
                // page and reporting state 2 at this page's position; 0 and unknown codes change
                // nothing.
                switch (status) {
                    case 1:
                        activity.setUpdateStatus(position, 1);
                        break;
                    case 3:
                    case 5:
                        bind();
                        activity.setUpdateStatus(position, 2);
                        break;
                    case 4:
                        activity.setUpdateStatus(position, 3);
                        break;
                    default:
                        break;
                }
            }
        };

        public CityPage(CityWeatherState city, int position) {
            this.city = city;
            this.position = position;
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // 48dp of top padding converted to pixels for the current density, for example 144 px
            // at a density of 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, activity.getResources().getDisplayMetrics());
            root.setPadding(0, padding, 0, 0);
            // Text views are appended in call order, so the page reads from the top: temperature
            // at 64sp, then the weather text, then the range.
            temperatureView = addText(64);
            weatherView = addText(20);
            rangeView = addText(16);
        }

        private AppCompatTextView addText(float sizeSp) {
            AppCompatTextView textView = new AppCompatTextView(activity);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            root.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        /**
         * Shows the first hour and day that have not expired. An hourly forecast keeps its
         * temperature in latitude; a daily one keeps its low in latitude and its high in longitude.
         */
        public void bind() {
            // getCities supplies the hourly entries and getFavorites the daily ones; both go
            // through the same filterValid call before their first item is taken.
            ArrayList<?> hours = CityRepository.filterValid(city.getCities(), 1);
            ArrayList<?> days = CityRepository.filterValid(city.getFavorites(), 1);
            if (hours.isEmpty()) {
                temperatureView.setText("--");
                weatherView.setText("");
            } else {
                // Only the first valid hour is shown and handed to the activity; with no valid
                // hour the activity is not told anything and the page shows placeholders.
                DailyForecast hour = (DailyForecast) hours.get(0);
                temperatureView.setText(DisplayFormat.temperature(hour.latitude, false));
                weatherView.setText(hour.title);
                activity.setForecast(position, hour);
            }
            if (days.isEmpty()) {
                rangeView.setText("");
            } else {
                CityForecast day = (CityForecast) days.get(0);
                // The high goes first, then the low.
                rangeView.setText(DisplayFormat.temperatureRange(day.longitude, day.latitude, true));
            }
        }
    }
}
