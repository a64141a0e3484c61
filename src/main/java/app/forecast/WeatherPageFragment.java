/*
 * Hosts the pager of city pages and the toolbar around it. createContentView looks up every
 * required view, builds the binding, sets up the pager, its adapter, the dot navigator and the
 * click listeners, and posts two startup tasks to the main thread. onShow and onHide attach and
 * detach adsObserver on SharedStore, so the two calls must stay paired. Page callbacks drive the
 * weather background on both the activity's view and this fragment's own view.
 * updateLoadingAnimation switches between the loading and location icons based on three flags;
 * setState is the only place in this class that sets any of them.
 */
package app.forecast;

import androidx.viewbinding.ViewBindings;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.AnimatorUpdateAction;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.SharedStore;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.ui.WeatherFrameLayout;
import app.weather.ui2.ContentViewProvider;
import app.weather.ui2.MainWeatherFragment;
import app.weather.ui2.PagePositionListener;
import app.weather.ui2.PlaceholderHolder;
import app.weather.ui2.WeatherPagerAdapter;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.work.db.WeatherPageBinding;

import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundAnimView;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.base_view.ads._LifecycleAdsView;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.remote_view.ui.cos_view.DataChangeObserver;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.navigator.PointNavigatorView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import java.util.ArrayList;

public class WeatherPageFragment extends MainWeatherFragment {
    public static final int INITIAL_STATE = 0;

    public WeatherPageBinding binding;
    /**
     * Created lazily by updateLoadingAnimation and then kept; hiding the spinner cancels it but
     * does not drop the reference.
     */
    public ValueAnimator loadingAnimator;
    /**
     * Holds a single PlaceholderHolder after createContentView, and its size bounds the tab-state
     * loop there.
     */
    public final ArrayList modules = new ArrayList<>();

    /**
     * hasUnread and isRefreshing are only read in this class, by updateLoadingAnimation.
     */
    public boolean hasUnread = false;
    public boolean isRefreshing = false;
    public boolean isInForeground = false;
    public final LiveDataObserver adsObserver = new LiveDataObserver(this, 2);

    @Override
    public final void onShow() {
        super.onShow();
        SharedStore.sharedStore.observeForever(this.adsObserver);
    }

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout parent) {
        // Stays false unless the API-level and device-tier check near the end sets it.
        boolean hasMod1 = false;
        View root = inflater.inflate(LayoutIds.fragment_main, parent, false);
        // viewId is updated before every lookup, so when a lookup returns null the method falls
        // out of the nested checks with viewId naming that view. Example: a layout without
        // ac_main_iv_alert leaves viewId at that id, and the final exception reports its resource
        // name.
        int viewId = ViewIds.BannerAdsLayout;
        ExpandBannerAdsLayout bannerAds = (ExpandBannerAdsLayout) ViewBindings.findChildViewById(root, viewId);
        if (bannerAds != null) {
            viewId = ViewIds.FitsNavigationBarView;
            // FitsNavigationBarView, FitsStatusBarView, Barrier and the toolbar layout are only
            // checked for presence; none of them is passed to the binding.
            if ((FitsNavigationBarView) ViewBindings.findChildViewById(root, viewId) != null) {
                viewId = ViewIds.FitsStatusBarView;
                if ((FitsStatusBarView) ViewBindings.findChildViewById(root, viewId) != null) {
                    viewId = ViewIds.WeatherBackgroundAnimView;
                    WeatherBackgroundAnimView backgroundAnim = (WeatherBackgroundAnimView) ViewBindings.findChildViewById(root, viewId);
                    if (backgroundAnim != null) {
                        viewId = ViewIds.ac_main_iv_alert;
                        CachedImageView alertIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                        if (alertIcon != null) {
                            viewId = ViewIds.ac_main_iv_radar;
                            FrameLayout radarButton = (FrameLayout) ViewBindings.findChildViewById(root, viewId);
                            if (radarButton != null) {
                                viewId = ViewIds.ac_main_iv_settings;
                                CachedImageView settingsIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                                if (settingsIcon != null) {
                                    viewId = ViewIds.ac_main_iv_widget;
                                    CachedImageView widgetIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                                    if (widgetIcon != null) {
                                        viewId = ViewIds.ac_main_MainAcNavigatorView;
                                        PointNavigatorView pointNavigator = (PointNavigatorView) ViewBindings.findChildViewById(root, viewId);
                                        if (pointNavigator != null) {
                                            viewId = ViewIds.barrier;
                                            if ((Barrier) ViewBindings.findChildViewById(root, viewId) != null) {
                                                viewId = ViewIds.fg_weather_ViewPager;
                                                ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, viewId);
                                                if (pager != null) {
                                                    viewId = ViewIds.toolbar;
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, viewId) != null) {
                                                        viewId = ViewIds.toolbar_iv_loading;
                                                        CachedImageView loadingIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                                                        if (loadingIcon != null) {
                                                            viewId = ViewIds.toolbar_iv_location;
                                                            CachedImageView locationIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                                                            if (locationIcon != null) {
                                                                viewId = ViewIds.toolbar_iv_menu;
                                                                CachedImageView menuIcon = (CachedImageView) ViewBindings.findChildViewById(root, viewId);
                                                                if (menuIcon != null) {
                                                                    viewId = ViewIds.toolbar_tv_city_name;
                                                                    MarqueeTextView cityNameText = (MarqueeTextView) ViewBindings.findChildViewById(root, viewId);
                                                                    if (cityNameText != null) {
                                                                        this.binding = new WeatherPageBinding(
                                                                                (ConstraintLayout) root,
                                                                                bannerAds,
                                                                                backgroundAnim,
                                                                                alertIcon,
                                                                                radarButton,
                                                                                settingsIcon,
                                                                                widgetIcon,
                                                                                pointNavigator,
                                                                                pager,
                                                                                loadingIcon,
                                                                                locationIcon,
                                                                                menuIcon,
                                                                                cityNameText
                                                                        );
                                                                        // The module list receives one placeholder, so the
                                                                        // loop below runs once.
                                                                        ArrayList list = this.modules;
                                                                        list.add(new PlaceholderHolder());

                                                                        this.viewPager = (ViewPager) this.binding.pager;
                                                                        this.inflater = this.activity.getLayoutInflater();
                                                                        // One vertical RecyclerView is created here and
                                                                        // handed to the ContentViewProvider.
                                                                        RecyclerView sharedRecycler = new RecyclerView(this.activity);
                                                                        sharedRecycler.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.VERTICAL, false));

                                                                        int size = list.size();
                                                                        for (int i = 0; i < size; i++) {
                                                                            SparseArray states = this.tabStates;
                                                                            // The key is always 0, so only the first pass can
                                                                            // insert and an existing entry is kept. The first
                                                                            // pass caps the city count at 3: five cities give 3,
                                                                            // two give 2 and none give 0.
                                                                            if (states.indexOfKey(0) < 0) {
                                                                                int count = i == 0 ? Math.min(CityListManager.getCityCount(), 3) : 1;
                                                                                states.put(0, new ContentViewProvider(this, this.inflater, sharedRecycler, count));
                                                                            }
                                                                        }

                                                                        // ViewPager raises any limit below 1 to its default
                                                                        // of 1, so one page stays loaded on each side of the
                                                                        // current one.
                                                                        this.viewPager.setOffscreenPageLimit(0);
                                                                        this.viewPager.addOnPageChangeListener(new PagePositionListener(this));
                                                                        WeatherPagerAdapter adapter = this.pagerAdapter = new WeatherPagerAdapter(this, this.viewPager);
                                                                        DataChangeObserver observer = new DataChangeObserver(this, 2);
                                                                        adapter.registerDataSetObserver(observer);
                                                                        this.viewPager.setAdapter(this.pagerAdapter);

                                                                        ((CachedImageView) this.binding.menuIcon).setOnClickListener(new PageClickListener(this, 0));

                                                                        ((PointNavigatorView) this.binding.pointNavigator).setPointsGravity(1);

                                                                        ((PointNavigatorView) this.binding.pointNavigator).setupWithViewPager((ViewPager) this.binding.pager);

                                                                        ((CachedImageView) this.binding.settingsIcon).setOnClickListener(new PageClickListener(this, 1));

                                                                        ((CachedImageView) this.binding.widgetIcon).setOnClickListener(new PageClickListener(this, 2));

                                                                        ((FrameLayout) this.binding.radarButton).setOnClickListener(new PageClickListener(this, 3));

                                                                        ((CachedImageView) this.binding.alertIcon).setOnClickListener(new PageClickListener(this, 4));

                                                                        (new Handler(Looper.getMainLooper())).post(new TaskRunnable(this, 0));

                                                                        // hasMod1 becomes true only on API 24 or later with
                                                                        // a device tier of at least 2; any Throwable from
                                                                        // the tier lookup leaves it false. The result is
                                                                        // posted to AllStartOrStopRunnable on the main
                                                                        // thread.
                                                                        if (Build.VERSION.SDK_INT >= 24) {
                                                                            try {
                                                                                if (WeatherUtils.getDeviceTier(this.activity) >= 2) {
                                                                                    hasMod1 = true;
                                                                                }
                                                                            } catch (Throwable e) {
                                                                            }
                                                                        }

                                                                        (new Handler(Looper.getMainLooper())).post(new AllStartOrStopRunnable(hasMod1));

                                                                        ((MarqueeTextView) this.binding.cityNameText).setOnClickListener(new PageClickListener(this, 5));

                                                                        // Called after all listeners are attached and both
                                                                        // tasks are posted; when this method runs on the
                                                                        // main thread, the posted tasks run on a later
                                                                        // message, not inside it.
                                                                        CityListManager.waitForLoad();

                                                                        return (ConstraintLayout) this.binding.root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the lookups above returned null; getResourceName turns that id
        // into its resource name for the message.
        String missingId = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onHide() {
        super.onHide();
        SharedStore.sharedStore.removeObserver(this.adsObserver);
    }

    /**
     * Returns null, so this page supplies no ads view of its own.
     */
    @Override
    public final _LifecycleAdsView createAdsView() {
        return null;
    }

    @Override
    public final void onCityChanged(CityWeatherState city) {
        // The city's cityId selects the background shown on both the activity-wide view and this
        // fragment's own view.
        MainActivity mainActivity = (MainActivity) this.activity;
        int bgId = city.cityInfo.cityId;
        WeatherBackgroundAnimView weatherBackgroundAnimView = (WeatherBackgroundAnimView) binding.backgroundAnim;
        mainActivity.weatherBackgroundView.showItemWeatherBg(bgId);
        weatherBackgroundAnimView.showItemWeatherBg(bgId);
        // The first call clears the window background and sets the flag, so later calls skip this
        // step.
        if (!mainActivity.hasCustomBackground) {
            mainActivity.hasCustomBackground = true;
            mainActivity.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * Called while swiping between the page at position and the one at position+1; a missing city
     * on either side is passed as id 0. Example: offset 0.25 passes weight 0.75, together with
     * nextId and entityId, to both background views.
     */
    @Override
    public final void onScrollOffset(int position, float offset) {
        CityWeatherState entity = this.getCityAt(position);
        CityWeatherState next = this.getCityAt(position + 1);
        int entityId = entity == null ? 0 : entity.cityInfo.cityId;
        int nextId = next == null ? 0 : next.cityInfo.cityId;
        MainActivity mainActivity = (MainActivity) this.activity;
        WeatherBackgroundAnimView weatherBg = (WeatherBackgroundAnimView) this.binding.backgroundAnim;
        mainActivity.weatherBackgroundView.showItemWeatherBg(nextId, entityId, 1f - offset);
        weatherBg.showItemWeatherBg(nextId, entityId, 1f - offset);
    }

    @Override
    public final void cacheCityData(int cityId, DailyForecast weather, CityForecast cityForecast) {
        // The base class caches the data first; then both background views record this weather for
        // cityId.
        super.cacheCityData(cityId, weather, cityForecast);
        MainActivity mactivity = (MainActivity) this.activity;
        WeatherBackgroundAnimView weatherBg = (WeatherBackgroundAnimView) this.binding.backgroundAnim;
        mactivity.weatherBackgroundView.setItemWeatherBg(cityId, weather);
        weatherBg.setItemWeatherBg(cityId, weather);

    }

    /**
     * Any non-null alert shows the icon; 8 and 0 are the values of View.GONE and View.VISIBLE.
     */
    public final void updateAlertIcon(Object alert) {
        int visibility;
        if (alert == null) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        ((CachedImageView) this.binding.alertIcon).setVisibility(visibility);
    }

    public final void updateLoadingAnimation() {
        // The spinner shows whenever the page is in the foreground, and otherwise only when
        // hasUnread and isRefreshing are both true. Example: not in the foreground, hasUnread true
        // and isRefreshing false takes this branch, and the location icon is shown instead.
        if (!this.isInForeground && (!this.hasUnread || !this.isRefreshing)) {
            ((CachedImageView) this.binding.loadingIcon).setVisibility(View.GONE);
            ValueAnimator animator = this.loadingAnimator;
            if (animator != null) {
                // Cancelling keeps the animator object, so showing the spinner again reuses it.
                animator.cancel();
            }

            CachedImageView locationIcon = (CachedImageView) this.binding.locationIcon;
            int visibility;
            if (this.hasUnread) {
                visibility = 0;
            } else {
                visibility = 8;
            }

            locationIcon.setVisibility(visibility);
        } else {
            ((CachedImageView) this.binding.loadingIcon).setVisibility(View.VISIBLE);
            // Built once: a linear 0 to 1 run lasting 2000 ms that repeats without end (-1 is
            // ValueAnimator.INFINITE), with updates going to an AnimatorUpdateAction given 10 as
            // its second argument.
            if (this.loadingAnimator == null) {
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(-1);
                animator.setDuration(2000L);
                animator.addUpdateListener(new AnimatorUpdateAction(this, 10));
                this.loadingAnimator = animator;
            }

            ValueAnimator animator = this.loadingAnimator;
            // The icon becomes visible even when started is false; in that case this call starts
            // no animation.
            if (this.started) {
                animator.start();
            }

            CachedImageView locationIcon = (CachedImageView) this.binding.locationIcon;
            // The location icon is always hidden while the spinner is shown.
            int visibility = 8;
            locationIcon.setVisibility(visibility);
        }
    }

    public final void setState(int state) {
        // Only state 1 marks the page as in the foreground; every other value clears the flag
        // before the icons are refreshed.
        if (state == 1) {
            this.isInForeground = true;
        } else {
            this.isInForeground = false;
        }

        this.updateLoadingAnimation();
    }
}
