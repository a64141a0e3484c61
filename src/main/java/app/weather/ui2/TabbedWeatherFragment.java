/*
 * Sets up a detail screen that pages through one city's forecasts with a tab strip: setupTabs
 * reads the city id and target time from the arguments, lets the subclass load forecasts, cuts a
 * window of entries around the target time and binds the pager and tabs to it. Subclasses fill the
 * lists in loadForecasts and bind data in bindForecasts and the tab callbacks. While the screen is
 * shown, a refresh task is posted one second later when autoScroll is set, and it is removed on
 * hide.
 */
package app.weather.ui2;

import android.os.BaseBundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.ui_component.activity.DataNotAvailableException;
import fenvaro.lib.weather.ui_component.cos_view.tab_view.TabRecyclerView;
import app.forecast.ui.DetailAdapter;
import app.forecast.TaskRunnable;
import fenvaro.lib.weather.ui_helper.utils.ViewPool;
import app.model.DailyForecast;
import app.model.Expirable;
import recycler.ItemHolder;
import app.ui.BaseFragment;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class TabbedWeatherFragment<T extends Expirable> extends BaseFragment<WeatherActivityBase> {

    public final OwnerRef tabAdapterCallback = new OwnerRef(TabbedWeatherFragment.this);
    public final DetailAdapter pagerAdapter = new DetailAdapter(TabbedWeatherFragment.this, 4);
    public ViewPool tabHelper;
    public ViewPool headerHelper;
    public CityWeatherState currentCity;
    public ViewPager2 viewPager;
    public TabRecyclerView tabs;
    public final HashSet visibleCities = new HashSet<>();
    public final HashSet trackedItems = new HashSet<>();
    /**
     * Index in forecastList of the entry whose timestamp equals the requested time, or -1;
     * setupTabs resets it after using it.
     */
    public int pendingPosition = -1;


    /**
     * Window of forecasts shown, set by setupTabs; null until then.
     */
    public ArrayList<T> forecastList; // 数据

    public boolean autoScroll = true;
    public final TaskRunnable refreshTask = new TaskRunnable(TabbedWeatherFragment.this, 8);

    @Override
    public final void onShow() {
        // onHide removes the same task, so hiding within the second cancels it.
        if (autoScroll) viewPager.postDelayed(refreshTask, 1_000);
    }

    @Override
    public final void onHide() {
        viewPager.removeCallbacks(refreshTask);
    }

    public void onTabSelected(ItemHolder holder) {

    }

    public void onTabReselected(ItemHolder holder) {

    }


    public abstract void onBindTab(ItemHolder tab, Expirable entity);



    public abstract void bindForecasts(CityWeatherState city, ArrayList forecasts);

    public abstract void onBindTabItem(ItemHolder tab, int pos, Expirable forecast);


    public final void setupTabs(AppBarLayout appBarLayout, TabRecyclerView tabLayout,
                                int tabLayoutId, ViewPager2 viewPager, int headerId) throws DataNotAvailableException {
        long timeInMillis = 0;
        int cid = 0;
        // Without arguments, cid and timeInMillis stay 0; a stored timestamp of 0 is replaced by
        // the current time, and a missing one defaults to it.
        BaseBundle args = getArguments();
        if (args != null) {
            cid = args.getInt("cityId");
            timeInMillis = args.getLong("timestamp", System.currentTimeMillis());
            if (timeInMillis == 0) {
                timeInMillis = System.currentTimeMillis();
            }
        }
        currentCity = CityListManager.findCityById(cid);
        ArrayList<T> forecasts;
        if (currentCity != null) {
            forecasts = new ArrayList<>();
            ArrayList<T> allForecasts = new ArrayList<>();
            // The subclass fills both lists; the second is preferred below only if one of its
            // entries covers the requested time.
            loadForecasts(currentCity, forecasts, allForecasts);

            if (!allForecasts.isEmpty()) {
                boolean match = false;
                for (int i = 0; i < allForecasts.size(); i++) {
                    T forecast = allForecasts.get(i);
                    int interval;
                    // A DailyForecast entry covers one hour (3600000 ms), any other entry one day
                    // (86400000 ms).
                    if (forecast instanceof DailyForecast) {
                        interval = 3600000;
                    } else {
                        interval = 86400000;
                    }
                    long ts = forecast.getTimestamp();
                    // Covering means ts <= time < ts + interval; e.g. an hourly entry at 10:00
                    // matches any time from 10:00 up to, but not including, 11:00.
                    if (ts <= timeInMillis && ts + interval > timeInMillis) {
                        match = true;
                        break;
                    }
                }
                if (match) {
                    forecasts = allForecasts;
                }
            }
            if (!forecasts.isEmpty()) {
                int centre = -1;
                // Only an exact timestamp match picks the centre; a near match leaves centre at
                // -1.
                for (int i = 0; i < forecasts.size(); i++) {
                    long ts = forecasts.get(i).getTimestamp();
                    if (ts == timeInMillis) {
                        centre = i;
                        break;
                    }
                }

                int minIndex;
                int maxIndex;
                // Without an exact match the window is the first 73 entries, indices 0 to 72; with
                // a centre it spans 12 entries before it and 61 after it.
                if (centre == -1) {
                    minIndex = 0;
                    maxIndex = 72;
                } else {
                    int interval = 12;
                    minIndex = centre - interval;
                    maxIndex = centre + interval + 49;
                }

                // Shifts the window back into range, keeping its width where the list allows.
                // Example: centre 5 gives -7..66, shifted to 0..73, and with 50 entries cut to
                // 0..49; centre 70 with 80 entries gives 58..131, shifted to 6..79.
                if (minIndex < 0) {
                    maxIndex += -minIndex;
                    minIndex = 0;
                    if (maxIndex >= forecasts.size()) {
                        maxIndex = forecasts.size() - 1;
                    }
                } else if (maxIndex >= forecasts.size()) {
                    minIndex -= maxIndex - (forecasts.size() - 1);
                    maxIndex = forecasts.size() - 1;
                    if (minIndex < 0) {
                        minIndex = 0;
                    }
                }

                this.forecastList = new ArrayList<>(maxIndex - minIndex);
                for (int i = minIndex; i <= maxIndex; i++) {
                    T forecast = forecasts.get(i);
                    this.forecastList.add(forecast);
                    // If several entries share the requested timestamp, the last one copied sets
                    // pendingPosition.
                    if (forecast.getTimestamp() == timeInMillis) {
                        this.pendingPosition = this.forecastList.size() - 1;
                    }
                }
            }
        }


        // Each of these cases leaves nothing to show, so setup stops with
        // DataNotAvailableException before any view is touched.
        if (currentCity == null || forecastList == null || forecastList.isEmpty()) {
            throw new DataNotAvailableException();
        }
        bindForecasts(currentCity, forecastList);

        this.tabs = tabLayout;
        this.viewPager = viewPager;
        tabs.setItemAnimator(null);
        tabs.setHasFixedSize(true);
        tabs.setNestedScrollingEnabled(false);
        this.viewPager.setNestedScrollingEnabled(false);

        // A ViewPager2's first child is its internal RecyclerView; nested scrolling is switched
        // off there too, and it also hosts the header pool below.
        View child = this.viewPager.getChildAt(0);
        child.setNestedScrollingEnabled(false);

        tabHelper = new ViewPool(tabLayoutId, tabs, 10);
        headerHelper = new ViewPool(headerId, (ViewGroup) this.viewPager.getChildAt(0), 5);


        this.viewPager.setAdapter(pagerAdapter);
        pagerAdapter.replaceItems(forecastList);
        //setup tabs
        tabs.setupViewPager(this.viewPager);
        tabs.setTabAdapter(tabAdapterCallback);

        tabs.setupAppBarLayout(appBarLayout);

        // Index 0 needs no jump because a newly set pager starts there; the field is reset so a
        // later call does not reuse it.
        if (pendingPosition > 0) {
            this.viewPager.setCurrentItem(pendingPosition, false);
            pendingPosition = -1;
        }

        // Keeps up to two pages on each side of the current one built.
        this.viewPager.setOffscreenPageLimit(2);
    }

    public abstract void loadForecasts(CityWeatherState cityListManager2, ArrayList arrayList, ArrayList allForecasts);


}
