/*
 * Pages the city list in a ViewPager with one WeatherPagePresenter per live page. Presenters are
 * inflated ahead in the constructor and kept in recycledViews; instantiateItem takes one, attaches
 * its view, binds it to the city at that position and registers its observers, and destroyItem
 * detaches it and returns it to the pool. activeViews holds the presenters currently attached,
 * which the fragment stops and clears on destroy. recycledViews is shared across threads and is
 * touched only inside its own monitor.
 */
package app.weather.ui2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import androidx.viewbinding.ViewBindings;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.PremiumStateDispatcher;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.wwo.cos_view.SwipeRefreshConstrainLayout;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import app.work.db.NativeLog;
import app.forecast.PullRefreshAnimator;
import app.forecast.TaskRunnable;
import app.forecast.WeatherPageFragment;
import app.forecast.WeatherPagePresenter;
import app.settings.UnitSettings;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import uires.UiStringIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class WeatherPagerAdapter extends PagerAdapter {

    /**
     * Presenters currently in the container; added in instantiateItem, removed in destroyItem.
     */
    public final HashSet<WeatherPagePresenter> activeViews = new HashSet<>();
    /**
     * Free presenters, guarded by its own monitor because instantiateItem() may block on it while
     * another thread adds more.
     */
    public final ArrayList<WeatherPagePresenter> recycledViews = new ArrayList<>();
    /**
     * Page order: position i shows pageData.get(i), and getCount is its size.
     */
    public final ArrayList<CityWeatherState> pageData = new ArrayList<>();
    public final WeatherPageFragment host;
    public final ViewPager viewPager;

    public WeatherPagerAdapter(WeatherPageFragment fragment, ViewPager viewPager) {
        host = fragment;
        this.viewPager = viewPager;

        // Preloads between one and four presenters: e.g. 0 cities gives 1, 3 gives 3, 9 gives 4.
        int count = CityListManager.getCityCount();
        if (count < 1) {
            count = 1;
        }
        if (count > 4) {
            count = 4;
        }
        /* preload view and view holder
         * avoid reserved view if there are too much views*/
        for (int i = 0; i < count; i++) {
            addPreloadedHolder();
        }
    }

    /**
     * Destroy: stop updates, detach the view, then return the presenter to the pool and wake any
     * thread waiting in instantiateItem().
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        WeatherPagePresenter presenter = (WeatherPagePresenter) object;
        presenter.stopUpdates();
        activeViews.remove(presenter);
        int flag = MainWeatherFragment.INITIAL_INDEX;
        container.removeView(presenter.rootView);

        // notify wakes one thread blocked in instantiateItem waiting for a free presenter.
        synchronized (recycledViews) {
            recycledViews.add(presenter);
            recycledViews.notify();
        }
    }

    @Override
    public final int getCount() {
        return pageData.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // A presenter keeps its page only if it still shows the same city object at the same
        // index; e.g. after a city is inserted before it, neither check holds and -2,
        // PagerAdapter.POSITION_NONE, makes the pager destroy and rebuild that page.
        WeatherPagePresenter presenter = (WeatherPagePresenter) object;
        for (int i = 0; i < pageData.size(); i++) {
            if (presenter.weatherModel == pageData.get(i) && presenter.selectedIndex == i) {//缓存了的
                return i;
            }
        }
        return -2;
    }

    @Override
    public final String getPageTitle(int position) {
        final CityWeatherState weatherModel = getCityAt(position);
        // Unnamed cities get the generic current-weather title.
        return TextUtils.isEmpty(weatherModel.cityInfo.cityName) ? host.getString(UiStringIds.w_CurrentWeather_title) : weatherModel.cityInfo.cityName;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        WeatherPagePresenter holder;
        synchronized (recycledViews) {
            // Empty pool: a task is queued on the WeatherAppBase.LOG executor and the thread waits
            // on the monitor, which releases the lock so another thread can add a presenter and
            // notify.
            if (recycledViews.isEmpty()) {//按道理不可能会有这种情况
                System.nanoTime();
                //线程持有者的转移
                WeatherAppBase.LOG.execute(new TaskRunnable(this, 12));
                //等待线程执行
                try {
                    recycledViews.wait();
                } catch (InterruptedException e) {
                }
                int flag = MainWeatherFragment.INITIAL_INDEX;
                System.nanoTime();
            }
            // Takes the last free presenter, so the most recently returned one is reused first.
            holder = recycledViews.remove(recycledViews.size() - 1);
        }
        container.addView(holder.rootView);
        if (activeViews.contains(holder)) {
        }
        activeViews.add(holder);
        //update view data
        CityWeatherState model = getCityAt(position);
        CityWeatherState previous = holder.weatherModel;
        boolean additional;
        // additional is true when the presenter last showed another city, e.g. one freed from city
        // A and reused for city B; its list is then scrolled back to the top.
        if (previous != model) {
            Objects.toString(previous);
            Objects.toString(model);
            additional = true;
        } else {
            Objects.toString(model);
            additional = false;
        }
        holder.selectedIndex = position;
        holder.weatherModel = model;
        // Registers the presenter with the city model, its task status, unit changes and the
        // shown-activities set, so those hold it beyond this call.
        model.addUpdateCallback(holder.modelObserver);
        holder.weatherModel.taskInit.status.observeForever(holder.changeObserver);
        holder.loadForecastSummary();
        holder.loadNearestStation();
        UnitSettings.addListener(holder.refreshRunnable);
        holder.loadDailyItems();
        if (additional) {
            holder.recyclerView.scrollToPosition(0);
        }
        PremiumStateDispatcher adsView = holder.cacheCallback;
        PrivacyPolicyManager.shownActivities.add(adsView);
        PullRefreshAnimator animator = holder.pullAnimator;
        // Activates the pull animator once; the spinner starts if the city is updating, otherwise
        // the pull header is hidden.
        if (!animator.animating) {
            // The flag is set first, so later instantiations of the same presenter skip this
            // block.
            animator.animating = true;
            if (animator.expanded) {
                animator.spinAnimator.start();
            } else {
                animator.updateHeaderProgress(0.0F);
            }
        }
        holder.weatherModel.taskInit.status.observeForever(holder.clickObserver);
        int flag = MainWeatherFragment.INITIAL_INDEX;
        return holder;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Page identity is the presenter's root view, the one added in instantiateItem.
        return view == ((WeatherPagePresenter) object).rootView;
    }

    public final CityWeatherState getCityAt(int index) {
        // No bounds check: an index outside pageData throws IndexOutOfBoundsException.
        return pageData.get(index);
    }

    public final void addPreloadedHolder() {
        ///此处调用多次inflate
        WeatherPageFragment host = this.host;
        LayoutInflater inflater = host.inflater;
        // Inflated with the pager only for layout params; the view is attached later in
        // instantiateItem.
        View rootView = inflater.inflate(LayoutIds.fragment_main_page, viewPager, false);
        int id;
        // Leaving the labelled block by break skips the throw; falling out of it means a lookup
        // failed and id holds the missing view's ID.
        missingId:
        {
            id = ViewIds.fg_main_page_RecyclerView;
            RecyclerView r = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (r != null) {
                id = ViewIds.fg_weather_tv_loading;
                FontScaleTextView mt = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);
                if (mt != null) {
                    NativeLog binding = new NativeLog((SwipeRefreshConstrainLayout) rootView,
                             12, r, mt);
                    WeatherPagePresenter holder = new WeatherPagePresenter(binding, (MainActivity) host.activity, host);
                    // Added under the lock and followed by notify, so a thread waiting in
                    // instantiateItem can take it.
                    synchronized (recycledViews) {
                        recycledViews.add(holder);
                        recycledViews.notify();
                        int flag = MainWeatherFragment.INITIAL_INDEX;
                    }
                    break missingId;
                }
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
