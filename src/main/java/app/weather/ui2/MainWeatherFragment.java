/*
 * Drives the home weather pager: it keeps per-city cached forecasts, scroll values and alert lists
 * in sparse arrays keyed by city id, and applies them when the city on the current page changes.
 * onShow registers the loading-state observer and onHide removes it, so the two must stay paired;
 * onShow also runs onLoad, which closes the splash once. Subclasses supply onCityChanged and
 * onScrollOffset and set the viewPager and pagerAdapter fields, which the city helpers read and
 * which must be set before those helpers run.
 */
package app.weather.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.OperationType;
import app.dialog.LifecycleTask;

import app.citymanager.AppContextHolder;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.LargeBannerAdsView;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.base.base_view.ads._LifecycleAdsView;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import app.forecast.HomePageController;
import app.forecast.TaskRunnable;
import app.forecast.WeatherPageFragment;
import app.forecast.WeatherPagePresenter;
import app.settings.NotificationSettings;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.ids.StringIds;
import app.ui.BaseFragment;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * 管理天气页面的业务
 */
public abstract class MainWeatherFragment extends BaseFragment<WeatherActivityBase> {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * Filled by cacheCityData; a later call for the same city id replaces the earlier entry.
     */
    public final SparseArray<DailyForecast> hourlyByCity = new SparseArray<>();
    public final SparseArray<CityForecast> dailyByCity = new SparseArray<>();
    /**
     * Per-city value handed to setState when a city becomes current; SparseIntArray.get yields 0
     * for a city with no entry.
     */
    public final SparseIntArray scrollPositions = new SparseIntArray();

    public MainWeatherFragment() {
        new LinkedList<>();
    }

    /**
     * Static, so it acts on whichever WeatherPageFragment is passed in; an out-of-range current
     * item, e.g. while the adapter has no pages, returns before anything changes.
     */
    public static void applyCurrentCity(WeatherPageFragment f) {
        int idx = f.viewPager.getCurrentItem();
        if (idx < 0 || idx >= f.pagerAdapter.pageData.size()) {
            return;
        }

        CityWeatherState city = f.pagerAdapter.getCityAt(idx);
        String label = city.cityInfo.cityName;
        // A city with a null or empty name gets the generic current-weather title instead.
        if (TextUtils.isEmpty(label)) {
            ((MarqueeTextView) f.binding.cityNameText).setText(StringIds.w_CurrentWeather_title);
        } else {
            ((MarqueeTextView) f.binding.cityNameText).setText(label);
        }

        f.hasUnread = city.cityInfo.enabled;
        f.updateLoadingAnimation();

        int cityId = city.cityInfo.cityId;
        HashSet activeIds = NotificationSettings.cachedTemp;
        // Persists the current city's id under last.cityId; apply() writes asynchronously and
        // reports no failure.
        AppContextHolder.getPreferences().edit().putInt("last.cityId", cityId).apply();

        DailyForecast list = f.hourlyByCity.get(cityId);
        CityForecast daily = f.dailyByCity.get(cityId);
        // onCityChanged runs first, then the saved scroll value and the city's alert list are
        // applied; listsByCity.get returns null for a city with no entry.
        f.onCityChanged(city);
        f.setState(f.scrollPositions.get(cityId));
        f.updateAlertIcon(f.listsByCity.get(cityId));
    }


    @Override
    public void onShow() {
        // observeForever is not tied to a lifecycle, so this registration stays active until
        // onHide removes the same listener instance.
        CityListManager.loadingState.observeForever(weatherListener);
        // Posted, so the task runs on the main thread after the current view work instead of
        // inside onShow.
        viewPager.post(new TaskRunnable(this, 11));
        activity.onMainPageShown();
        // The page may have loaded before it was added; the splash is closed now that it shows.
        onLoad();
    }

    @Override
    public final void onLoad() {
        int cityId = WeatherUtils.findCurrentCityId();
        // When no current city is found, -1 is stored, which restoreSelection treats as nothing to
        // restore.
        if (cityId == -1) {
            WeatherUtils.cachedCityId = cityId;
        }

        // 隐藏 splash
        SplashFragment s = (SplashFragment) this.activity.fragmentManager.findFragmentByTag("splash");
        // closeRequested makes this one-shot; if the splash has not started yet, only the flag is
        // set and the splash is left to close itself later. Only a home page on screen closes it.
        if (s != null && !s.closeRequested && started) {
            s.closeRequested = true;
            if (s.started) {
                s.closeSplash();
            }
        }
    }

    @Override
    public void onHide() {
        // 取消数据监听

        CityListManager.loadingState.removeObserver(weatherListener);
    }

    /**
     * 数据加载状态监听器
     */
    public final LiveDataObserver weatherListener = new LiveDataObserver(this, 6);
    /**
     * Tip shown while the weather updates, and the last operation the pager was loaded for.
     */
    public LifecycleTask themeHelper;
    public OperationType weatherData;
    public CityWeatherState cityState;
    public Object widgetController;
    public ViewPager viewPager;
    public WeatherPagerAdapter pagerAdapter;
    public LayoutInflater inflater;


    /**
     * The ads view, if any, follows this fragment's lifecycle; a subclass may return null from
     * createAdsView to have none.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String platformName = PrivacyPolicyManager.policyUrl;
        _LifecycleAdsView adsView = createAdsView();
        if (adsView != null) {//可能没有广告位
            adsView.bindLifecycle(this.getLifecycle());
        }
    }

    @Override
    public final void onDestroy() {
        // The adapter is null if the pager was never set up; otherwise each live presenter stops
        // its updates before the set is emptied.
        WeatherPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            HashSet<WeatherPagePresenter> views = adapter.activeViews;
            for (WeatherPagePresenter p : views) {
                p.stopUpdates();
            }
            views.size();
            views.clear();
        }
        // Empties the controller set so the fragment holds no controller after destroy.
        HashSet<HomePageController> holders = this.holders;
        for (HomePageController h : holders) {
        }
        holders.size();
        holders.clear();

        String platformName = PrivacyPolicyManager.policyUrl;
        super.onDestroy();
    }

    /**
     * The default slot is a large banner; requireContext() throws if the fragment is not attached,
     * which holds during onCreate.
     */
    public _LifecycleAdsView createAdsView() {
        _LifecycleAdsView v = new LargeBannerAdsView(requireContext());
        // 如果需要设置多个广告位布局类型、则在此处排布
        return v;
    }

    /**
     * Returns null for an index outside the pages, unlike the adapter's getCityAt, which throws
     * for such an index.
     */
    public final CityWeatherState getCityAt(int pageIndex) {
        if (pageIndex < 0 || pageIndex >= pagerAdapter.pageData.size()) {
            return null;
        }
        return pagerAdapter.getCityAt(pageIndex);
    }


    /**
     * Re-sends the stored index and offset to onScrollOffset, so the subclass can redraw for the
     * last known scroll position.
     */
    public final void refreshOffsets() {
        SparseIntArray os = offsets;
        int a0 = os.get(currentIndex, 0);
        int a1 = os.get(currentIndex + 1, 0);
        float offset = currentOffset;

        onScrollOffset(currentIndex, offset);
    }

    public abstract void onScrollOffset(int idx, float offset);

    /**
     * Last pager index and fraction stored for refreshOffsets.
     */
    public int currentIndex = 0;
    public float currentOffset = 0;
    public final SparseArray listsByCity =
            new SparseArray<>();
    public final SparseIntArray offsets =
            new SparseIntArray();

    public final HashSet<HomePageController> holders = new HashSet<>();

    /*外部数据回调*/
    public void cacheCityData(int cityId, DailyForecast hourly, CityForecast daily) {
        // Cached for any city, whether or not its page is on screen.
        hourlyByCity.put(cityId, hourly);
        dailyByCity.put(cityId, daily);

        int idx = viewPager.getCurrentItem();
        if (idx < 0 || idx >= pagerAdapter.pageData.size()) {
            return;
        }
        // Only the city on the current page is redrawn; e.g. data for city 7 while the page shows
        // city 3 is cached but triggers no onCityChanged.
        if (pagerAdapter.getCityAt(idx).cityInfo.cityId == cityId) {
            onCityChanged(pagerAdapter.getCityAt(idx));
        }
    }

    public abstract void onCityChanged(CityWeatherState city);


    /**
     * A single view pool the pages' lists can share, so item views are reused across cities.
     */
    public final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    public final SparseArray tabStates = new SparseArray<>();
    public boolean scrollEnabled = true;


    public final void restoreSelection() {
        // Until the pager, its adapter and the started flag are all ready, this returns and leaves
        // cachedCityId as it is, so a later call can still use it.
        if (viewPager == null || pagerAdapter == null || !started) {
            return;
        }

        int cityId = WeatherUtils.cachedCityId;
        // Cleared before the search, so a pending city is applied at most once, even when no page
        // matches it.
        WeatherUtils.cachedCityId = -1;

        if (cityId == -1) {
            return;
        }

        // The loop does not stop at a match, so with duplicate ids the last matching page is
        // selected, without smooth scrolling.
        for (int i = 0; i < pagerAdapter.pageData.size(); i++) {
            CityWeatherState c = pagerAdapter.getCityAt(i);
            if (c.cityInfo.cityId == cityId) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }
}
