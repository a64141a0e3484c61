/*
 * Runs one city page of the weather pager: a vertical RecyclerView inside a swipe-refresh layout,
 * its list adapter, the pull-refresh animator, and the observers and runnables tied to that city.
 * The constructor connects the list to the pager host's shared view pool and creates all listeners
 * up front with this presenter as owner. The load methods read weatherModel and push derived data
 * back to the WeatherPageFragment, keyed by city id. stopUpdates removes the model observers, the
 * unit listener, pending runnables and the policy callback, then resets page state.
 */
package app.forecast;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.ListScrollListener;

import app.weather.handlers.MultiRoleHandler;
import app.weather.ui.WeatherListAdapter;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.PremiumStateDispatcher;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.CityRepository;

import g3.BasePageHolder;
import app.weather.cityui.RecyclerAttachListener;
import app.weather.cityui.UnitSettingsCallback;
import app.res.drawable.UiComponentState;

import app.hourly.ActionDispatcher;

import app.work.db.NativeLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.StationLocation;

import app.settings.UnitSettings;

import app.weather.ui2.MainWeatherFragment;
import app.weather.ui2.ContentViewProvider;
import app.weather.ui2.PlaceholderHolder;
import app.weather.ui2.TimeTickRunnable;

public final class WeatherPagePresenter extends BasePageHolder {
    public final RecyclerView recyclerView;
    public final NativeLog binding;
    public final WeatherPageFragment pagerHost;
    public final PullRefreshAnimator pullAnimator;
    public final WeatherListAdapter adapter;
    public final UnitSettingsCallback refreshRunnable;
    public final PremiumStateDispatcher cacheCallback;
    public final TimeTickRunnable removeRunnable;
    public final TimeTickRunnable scrollRunnable;
    public final ActionDispatcher modelObserver;
    public final StateObserver clickObserver;
    public final StateObserver changeObserver;
    /**
     * This is the last value sent by updateScrollProgress, in the range 0 to 1000, and it lets
     * unchanged values skip host work.
     */
    public int scrollProgress;
    public boolean scrolling;
    public int currentPosition;
    /**
     * Starts at -1 and is reset to -1 by stopUpdates; updateScrollProgress uses it as the key into
     * the host's offsets.
     */
    public int selectedIndex;
    public CityWeatherState weatherModel;
    public final HashSet pendingSet;
    public final ArrayList items;
    public static final int POSITION_NONE = 0;

    public WeatherPagePresenter(NativeLog binding, MainActivity activity, WeatherPageFragment pagerHost) {
        super((SwipeRefreshConstrainLayout)binding.first);
        this.selectedIndex = -1;
        this.recyclerView = (RecyclerView)binding.second;
        this.pendingSet = new HashSet();
        this.items = new ArrayList();
        this.pagerHost = pagerHost;
        // Sharing the host's RecycledViewPool lets the pager's pages reuse each other's row views.
        this.recyclerView.setRecycledViewPool(this.pagerHost.viewPool);
        this.recyclerView.setItemViewCacheSize(1);
        this.recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator itemAnimator = this.recyclerView.getItemAnimator();
        // Change animations are turned off so that updated rows redraw in place without a
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.recyclerView.getContext(), 1, false);
        layoutManager.setInitialPrefetchItemCount(1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new WeatherListAdapter(this, 3);
        this.recyclerView.setAdapter(this.adapter);
        // PREVENT stops the RecyclerView from restoring saved layout state until the policy is
        // changed.
        this.adapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT);
        this.recyclerView.addOnScrollListener(new ListScrollListener(this, 4));
        this.recyclerView.addOnChildAttachStateChangeListener(new RecyclerAttachListener(this, 3));
        this.recyclerView.addOnAttachStateChangeListener(new androidx.appcompat.view.menu.AttachStateAction(this, 4));
        this.pullAnimator = new PullRefreshAnimator(this);
        this.clickObserver = new StateObserver(this, 0);
        this.refreshRunnable = new UnitSettingsCallback(this, 3);
        this.cacheCallback = new PremiumStateDispatcher(this, 1);
        this.scrollRunnable = new TimeTickRunnable(this, 0);
        this.modelObserver = new ActionDispatcher(this, 2);
        this.removeRunnable = new TimeTickRunnable(this, 1);
        this.changeObserver = new StateObserver(this, 1);
        this.binding = binding;

        ((SwipeRefreshConstrainLayout)binding.first).setTargetRecyclerView(this.recyclerView);
        ((SwipeRefreshConstrainLayout)binding.first).setOnTriggerUpdateListener(new MultiRoleHandler(this, 27));
    }

    /**
     * Finds a DailyForecast and a CityForecast for the current city, preferring the repository's
     * direct getters. When a getter returns null, it falls back to the first element of
     * padWithPrevious over the database lists. Either result may stay null and is cached on the
     * host as is; nothing happens when weatherModel is null.
     */
    public final void loadForecastSummary() {
        CityWeatherState model = this.weatherModel;
        if (model != null) {
            DailyForecast firstCity = model.cityDbRefresher.getFirstLocatedCity();
            if (firstCity == null) {
                ArrayList cities = CityRepository.padWithPrevious(((CityWeatherState)this.weatherModel.cityDbRefresher.database).getCities(), 1);
                if (!cities.isEmpty()) {
                    firstCity = (DailyForecast)cities.get(0);
                }
            }

            CityForecast firstLocated = this.weatherModel.cityDbRefresher.getFirstCity();
            if (firstLocated == null) {
                ArrayList locatedCities = CityRepository.padWithPrevious(((CityWeatherState)this.weatherModel.cityDbRefresher.database).getFavorites(), 1);
                if (!locatedCities.isEmpty()) {
                    firstLocated = (CityForecast)locatedCities.get(0);
                }
            }

            int cityId = this.weatherModel.cityInfo.cityId;
            WeatherPageFragment host = this.pagerHost;
            host.cacheCityData(cityId, firstCity, firstLocated);
        }
    }

    /**
     * Caches the station for this city, which may be null, on the host, and updates the alert icon
     * only when this city is the visible page.
     */
    public final void loadNearestStation() {
        CityWeatherState model = this.weatherModel;
        if (model != null) {
            CityRepository repository = model.cityDbRefresher;
            Object station = repository.getCurrentCache();
            // With no cached station, the pending cities are scanned for the nearest one that
            // qualifies.
            if (station == null) {
                CityWeatherState owner = (CityWeatherState)repository.database;
                ArrayList candidates = owner.getPendingCities();
                long now = System.currentTimeMillis();
                StationLocation nearest = null;
                // The search starts at 40,000 km, beyond any distance on Earth, so only the 700 km
                // cap limits matches.
                double nearestDistance = 4.0E7;
                // 一天内、数值不低于 4.5 且 700 公里以内的最近一条
                for (StationLocation candidate : (ArrayList<StationLocation>)candidates) {
                    if (candidate.distance >= 4.5D && candidate.lastSeen + 86400000L > now) {
                        // Example: a candidate with value 5.0 seen 2 hours ago at 300 km replaces
                        // one at 500 km, while one seen 25 hours ago is skipped whatever its
                        // range.
                        double meters = candidate.distanceTo(owner.cityInfo);
                        if (meters < 700000.0D && meters < nearestDistance) {
                            nearest = candidate;
                            nearestDistance = meters;
                        }
                    }
                }
                station = nearest;
            }

            int cityId = this.weatherModel.cityInfo.cityId;
            WeatherPageFragment host = this.pagerHost;
            host.listsByCity.put(cityId, station);
            int currentItem = host.viewPager.getCurrentItem();
            // The bounds check keeps getCityAt within the page list before the city ids are
            // compared.
            if (currentItem >= 0 && currentItem < host.pagerAdapter.pageData.size() && host.pagerAdapter.getCityAt(currentItem).cityInfo.cityId == cityId) {
                host.updateAlertIcon(station);
            }
        }
    }

    /**
     * Replaces items with the host's module list and makes sure the host holds a
     * ContentViewProvider under key 0, then refreshes the whole list.
     */
    public final void loadDailyItems() {
        this.items.clear();
        WeatherPageFragment host = this.pagerHost;
        String policyUrl = PrivacyPolicyManager.policyUrl;
        if (!promotion.PromotionSdk.isVip(WeatherAppBase.instance)) {
            ((Boolean)promotion.SharedPrefsUtils.get(WeatherAppBase.instance, "is_remove_ads", Boolean.FALSE)).booleanValue();
        }

        CityListManager.getDataSource();
        ArrayList<PlaceholderHolder> pageItems = host.modules;
        for(int i = 0; i < pageItems.size(); ++i) {
            PlaceholderHolder pageItem = pageItems.get(i);
            SparseArray providers = host.tabStates;
            // pageType is always 0, so only the first pass can create a provider; later passes
            // find key 0 already present.
            int pageType = 0;
            if (providers.indexOfKey(pageType) < 0) {
                RecyclerView recyclerView = new RecyclerView(host.activity);
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
                providers.put(pageType, new ContentViewProvider(host, host.inflater, recyclerView, 1));
            }
        }

        this.items.addAll(pageItems);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * weatherModel must be non-null: Objects.toString accepts null, but the next line dereferences
     * the model.
     */
    public final void stopUpdates() {
        Objects.toString(this.weatherModel);
        this.weatherModel.removeUpdateCallback(this.modelObserver);
        this.weatherModel.taskInit.status.removeObserver(this.changeObserver);
        UnitSettings.removeListener(this.refreshRunnable);
        this.selectedIndex = -1;
        this.adapter.notifyDataSetChanged();
        this.currentPosition = 0;
        View listView = this.recyclerView;
        // Removes any pending posts of the two runnables from the list view's queue.
        listView.removeCallbacks(this.removeRunnable);
        listView.removeCallbacks(this.scrollRunnable);
        PrivacyPolicyManager.shownActivities.remove(this.cacheCallback);
        this.weatherModel.taskInit.status.removeObserver(this.clickObserver);
        PullRefreshAnimator animator = this.pullAnimator;

        // The animators are cancelled only while animating. Progress 0 then puts the header at
        // -height with alpha 0, fully hidden.
        if (animator.animating) {
            animator.animating = false;
            animator.spinAnimator.cancel();
            animator.slideAnimator.cancel();
            animator.updateHeaderProgress(0.0F);
        }
    }

    // 根据首个子项的滚动位置算出 0~1000 的进度并同步给宿主
    public static void updateScrollProgress(WeatherPagePresenter presenter) {
        RecyclerView recyclerView = presenter.recyclerView;
        // With no children there is nothing to measure, and the previous value is kept.
        if (recyclerView.getChildCount() > 0) {
            View firstChild = recyclerView.getChildAt(0);
            int adapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            float clamped = 1.0F;
            float rawProgress;
            // Only while adapter row 0 is on screen does its bottom edge show how far the list has
            // scrolled; once it has gone, progress is full.
            if (adapterPosition == 0) {
                // Example: height 400 and bottom 100 give 1 - 0.25 = 0.75, stored as 750, while a
                // bottom of 400 gives 0.
                rawProgress = 1.0F - (float)firstChild.getBottom() / firstChild.getHeight();
            } else {
                rawProgress = 1.0F;
            }

            // Clamps to the range 0 to 1. A row pulled down so that its bottom exceeds its height
            // gives a negative value, which becomes 0.
            if (rawProgress < 0.0F) {
                clamped = 0.0F;
            } else if (!(rawProgress > 1.0F)) {
                clamped = rawProgress;
            }

            int scaledProgress = (int)(clamped * 1000.0F);

            // The host is updated only when the integer value actually changes.
            if (presenter.scrollProgress != scaledProgress) {
                presenter.scrollProgress = scaledProgress;
                int selectedIndex = presenter.selectedIndex;
                MainWeatherFragment pagerFragment = presenter.pagerHost;
                pagerFragment.offsets.put(selectedIndex, scaledProgress);
                pagerFragment.refreshOffsets();
            }
        }
    }

}
