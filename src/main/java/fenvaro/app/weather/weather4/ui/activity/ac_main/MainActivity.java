/*
 * Runs the home screen of the weather app: a pager with one page per saved city, a toolbar with
 * the current city's name and a refresh or location status icon, and an animated weather
 * background. Two LiveData observers drive it. The city list state rebuilds the pager and resets
 * per-page data, and the locate state updates the status icons and handles a failed locate. Pages
 * report back through setUpdateStatus and setForecast, which store values by page position and
 * repaint only when the position is the visible page. Page selection and list reloads both end in
 * refreshViews, which updates title, icons, background and the service's active city in that
 * order.
 */
package fenvaro.app.weather.weather4.ui.activity.ac_main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import fenvaro.app.weather.weather4.ui.activity.ac_settings.SettingsActivity;
import fenvaro.lib.weather.ui_component.cos_view.navigator.PointNavigatorView;
import fenvaro.app.weather.weather4.ui.cos_view.json_icon.JsonImageView;
import fenvaro.app.weather.weather4.ui.cos_view.weather_bg.WeatherEffectView;
import fenvaro.app.weather.weather4.ui.service.MainService;
import fenvaro.lib.weather.wwo.activity.LocationWeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.BannerAdsLayout;
import fenvaro.lib.weather.wwo.service.WeatherServiceBase;

import fenvaro.lib.weather.base.utils.PromotionFunctionManager;

import promotion.PromotionDataListener;
import promotion.PromotionSdk;

import rating.RateListener;

import tools.weather.forecast.R;

import weather.app.core.main.ui.ActivityUtils;
import weather.app.core.main.ui.activity.home.CityLocator;
import weather.app.core.main.ui.activity.home.CityPagerAdapter;
import weather.app.core.main.ui.activity.home.RefreshTask;
import weather.lib.core.data.Analytics;
import weather.lib.core.data.Analytics.Tracker;
import weather.lib.core.data.city.AppPrefs;
import weather.lib.core.widget.WidgetConfig;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.OperationType;
import app.location.FormatRefreshTask;
import app.model.DailyForecast;
import app.settings.UnitSettings;
import app.settings.UnitSettingsListener;
import app.weather.convert.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Overrides the base activity's callbacks for no network, a cancelled location service and denied
 * permission, and as a unit settings listener redraws the pages when units change.
 */
public class MainActivity extends LocationWeatherActivityBase implements UnitSettingsListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    public AppCompatTextView cityNameView;
    public AppCompatImageView locationIcon, updateSuccessIcon, updatingIcon;
    public ViewPager viewPager;
    public CityPagerAdapter pagerAdapter;
    public ValueAnimator updatingAnimator;
    /**
     * City to jump to once the city list loads, taken in onCreate from the intent or the last
     * viewed city; reset to -1 after use so later list reloads keep the user's page.
     */
    public int pendingCityId;

    /**
     * Set only in onCreate when no city is saved; every path that ends the locate cancels it and
     * clears the field.
     */
    public CityLocator cityLocator;
    public RefreshTask refreshTask;

    public BannerAdsLayout bannerAdsLayout;
    public WeatherEffectView weatherEffectView;
    public View windyMapButton;

    public final Observer<Integer> locateStatusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            // The state LiveData may hold null before any value is posted, and nothing is updated
            // then.
            if (integer != null) {
                // 4: locating failed
                if (4 == integer) {
                    // The null check limits the failure handling to the locate started in
                    // onCreate, so a failed state with no locator running does not open the city
                    // manager.
                    if (cityLocator != null) {
                        onLocateFailed("LocateFailed");
                        Toast.makeText(MainActivity.this, R.string.w04_Manager_locate_failed, Toast.LENGTH_LONG).show();
                    }
                }
                // 3: located
                if (3 == integer) {
                    if (cityLocator != null) {
                        cityLocator.cancel();
                        cityLocator = null;
                    }
                }
                // Runs for every non-null state, because states 1 and 2 make a located page show
                // the rotating icon.
                updateStatusIcons();
            }
        }
    };
    public final Observer<OperationType> cityListObserver = new Observer<OperationType>() {
        @Override
        public void onChanged(OperationType cityListData) {
            final ArrayList<CityWeatherState> cities = CityListManager.getCityList();
            boolean layoutDirectionRtl = getResources().getConfiguration().getLayoutDirection()
                    == View.LAYOUT_DIRECTION_RTL;
            // In right-to-left layouts the list is reversed so the page order follows the reading
            // direction.
            if (layoutDirectionRtl) Collections.reverse(cities);
            // Forecasts and statuses are keyed by page position, which a new list may shift, so
            // both are cleared before the adapter gets the cities.
            forecasts.clear();
            updateStatuses.clear();
            pagerAdapter.setCities(cities);
            refreshViews();
            // Applied once, after the first list delivery, so the launching intent or last viewed
            // city picks the starting page.
            if (pendingCityId != -1) {
                selectCity(pendingCityId);
                pendingCityId = -1;
            }
            // The hint refresh runs only while the preference says it is unshown, and marking it
            // shown right away keeps it to a single run.
            if (!cities.isEmpty() && AppPrefs.shouldShowHint()) {
                refreshTask = new RefreshTask(MainActivity.this) {
                    @Override
                    public void onFinished() {
                        // Clears the field only when no newer task has replaced this one.
                        if (refreshTask == this) refreshTask = null;
                    }
                };
                refreshTask.start();
                AppPrefs.markHintShown();
            }
            if (!cities.isEmpty()) {
                updateShortcuts();
            }
        }
    };

    /**
     * Publishes hourly forecast and widgets launcher shortcuts on API 25 and above, each opening
     * the launcher activity with a launchTo extra naming the screen. setDynamicShortcuts replaces
     * the whole dynamic set, so the call after every list load does not add duplicates.
     */
    public final void updateShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = (ShortcutManager) getSystemService(Context.SHORTCUT_SERVICE);
            if (shortcutManager == null) return;

            ShortcutInfo zs = new ShortcutInfo.Builder(this, "shortcut_hourly")
                    .setShortLabel(getResources().getString(R.string.w04_Hourly_HourlyForecast))
                    .setLongLabel(getResources().getString(R.string.w04_Hourly_HourlyForecast))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_hourly))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, this.getApplicationContext(), fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "hourly"))
                    .build();

            ShortcutInfo ws = new ShortcutInfo.Builder(this, "shortcut_widget")
                    .setShortLabel(getResources().getString(R.string.w04_Settings_Widgets))
                    .setLongLabel(getResources().getString(R.string.w04_Settings_Widgets))
                    .setIcon(Icon.createWithResource(this, R.drawable.ic_desktop_icon_widgets))
                    .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, this.getApplicationContext(), fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "widgets"))
                    .build();

            shortcutManager.setDynamicShortcuts(Arrays.asList(zs, ws));
        }
    }

    /**
     * Scans pages in order and moves to the first whose city id matches; an unknown id leaves the
     * current page as it is.
     */
    public final void selectCity(int id) {
        if (pagerAdapter == null) return;
        for (int i = 0; i < pagerAdapter.getCount(); i += 1) {
            if (pagerAdapter.getCityAt(i).cityInfo.cityId == id) {
                viewPager.setCurrentItem(i);
                return;
            }
        }
    }

    public final void handleIntent(Intent intent) {
        // -1 is the sentinel for no city extra, so intents without one, and a null intent, change
        // nothing.
        if (intent != null && intent.getIntExtra("cityId", -1) != -1) {
            selectCity(intent.getIntExtra("cityId", -1));
        }
    }

    public void openCityManager() {
        Intent intent = new Intent(MainActivity.this, fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "management");
        // Request code 1; onActivityResult passes the returned data to handleIntent, so the city
        // manager can pick a page by returning a cityId extra.
        startActivityForResult(intent, 1);
    }

    /**
     * Stops any running locate, sends the user to the city manager to add a city by hand, and logs
     * the reason.
     */
    public final void onLocateFailed(String failureReason) {
        if (cityLocator != null) {
            cityLocator.cancel();
            cityLocator = null;
        }
        openCityManager();
        Tracker.logEvent("LocateFailed", "Reason", failureReason);
    }

    public final void refreshViews() {
        updateTitle();
        updateStatusIcons();
        updateBackground();
        updateServiceCity();
    }

    /**
     * Milliseconds used both as the cross-fade length and as the delay before the plain drawable
     * replaces the transition.
     */
    private static final int H_BACKGROUND_BLEND_DURATION = 450;
    public int backgroundType;
    public Drawable backgroundDrawable;
    public int currentCityId;

    /**
     * Feeds the visible page's forecast into ActivityUtils, switches the effect view to the
     * default sky background if it is not already, and passes the resulting weather kind and level
     * to the effect view.
     */
    public final void updateBackground() {
        if (viewPager != null) {
            // SparseArray.get returns null for a position with no reported forecast, including
            // right after a list reload clears the array.
            DailyForecast current = forecasts.get(viewPager.getCurrentItem());
            if (current != null) {
                // An hourly forecast keeps its temperature in latitude and its weather kind in
                // endHour.
                ActivityUtils.updateWeather(current.latitude, current.endHour);
            }
        }

        // backgroundType records which background is showing, so repeated calls skip rebuilding
        // the drawable once the default is set.
        if (backgroundType != ActivityUtils.BACKGROUND_TYPE_DEFAULT) {
            Drawable sky = ActivityUtils.getBackgroundDrawable(getResources(), ActivityUtils.BACKGROUND_TYPE_DEFAULT);
            // Drops a pending swap from an earlier blend so it cannot replace the new transition
            // midway.
            handler.removeCallbacks(backgroundRunnable);
            // With no previous drawable there is nothing to fade from, so the sky is set directly.
            if (backgroundDrawable == null) {
                setEffectBackground(sky);
            } else {
                TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{backgroundDrawable, sky});
                setEffectBackground(drawable);
                drawable.startTransition(H_BACKGROUND_BLEND_DURATION);
                // After the 450 ms fade the runnable swaps the TransitionDrawable for the plain
                // sky drawable.
                handler.postDelayed(backgroundRunnable, H_BACKGROUND_BLEND_DURATION);
            }
            backgroundDrawable = sky;
            backgroundType = ActivityUtils.BACKGROUND_TYPE_DEFAULT;
        }
        // Runs on every call, so the effect follows the current page even when the background does
        // not change.
        weatherEffectView.setWeather(ActivityUtils.WEATHER_KIND, ActivityUtils.WEATHER_LEVEL);
    }

    public final Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field when it runs, which by then holds the sky drawable assigned right
            // after the post.
            setEffectBackground(backgroundDrawable);
        }
    };

    public final void setEffectBackground(Drawable drawable) {
        weatherEffectView.setBackground(drawable);
    }

    public final void updateTitle() {
        // Position is clamped because the pager's item can point past a shortened list; with 2
        // cities and item 2 the title shows the city at 1.
        if (pagerAdapter.getCount() > 0) {
            int position = viewPager.getCurrentItem();
            if (position >= pagerAdapter.getCount()) position = pagerAdapter.getCount() - 1;
            CityWeatherState cityForecast = pagerAdapter.getCityAt(position);
            cityNameView.setText(cityForecast.cityInfo.cityName);
            int cityId = cityForecast.cityInfo.cityId;
            // Saved so the next onCreate starts on this city when the intent has no cityId.
            AppPrefs.CityPrefs.setLastCityId(cityId);
            currentCityId = cityId;
            windyMapButton.setVisibility(View.VISIBLE);
        } else {
            cityNameView.setText(R.string.w04_Manager_no_city);
            windyMapButton.setVisibility(View.GONE);
        }
    }

    // Shows the updating, update-success or location icon in the toolbar for the current page.
    public final void updateStatusIcons() {
        if (pagerAdapter.getCount() > 0) {
            int position = viewPager.getCurrentItem();
            if (position >= pagerAdapter.getCount()) position = pagerAdapter.getCount() - 1;
            // Location-driven states apply only to a page whose city info is enabled.
            boolean located = pagerAdapter.getCityAt(position).cityInfo.enabled;

            boolean detecting = false;
            boolean detectSucceeded = false;
            // States 1 and 2 count as locating and 3 as located, as in the locate observer.
            Integer data = FormatRefreshTask.state.getValue();
            if (data != null) {
                detecting = (data == 1) || (data == 2);
                detectSucceeded = (data == 3);
            }

            // SparseIntArray.get returns 0 for a page with no status, which counts as neither
            // updating nor succeeded.
            int status = updateStatuses.get(position);
            // A page status wins over the locate state: status 1 rotates even on a page that is
            // not enabled, and status 2 or 4 shows the success icon.
            boolean detectingForList = (status == 1) || (detecting && located);
            boolean detectSucceededForList = (status == 2) || (status == 4) || (detectSucceeded && located);

            if (detectingForList) { // rotating
                locationIcon.setVisibility(View.GONE);
                updateSuccessIcon.setVisibility(View.GONE);
                updatingIcon.setVisibility(View.VISIBLE);
                updatingAnimator.start();
            } else {
                if (detectSucceededForList) {
                    updateSuccessIcon.setVisibility(View.VISIBLE);
                    locationIcon.setVisibility(View.GONE);
                } else {
                    updateSuccessIcon.setVisibility(View.GONE);
                    // With no refresh news, the location icon marks an enabled page.
                    if (located) {
                        locationIcon.setVisibility(View.VISIBLE);
                    } else {
                        locationIcon.setVisibility(View.GONE);
                    }
                }
                updatingIcon.setVisibility(View.GONE);
                updatingAnimator.cancel(); // stop rotating
            }
        } else {
            locationIcon.setVisibility(View.GONE);
            updateSuccessIcon.setVisibility(View.GONE);
            updatingIcon.setVisibility(View.GONE);
            updatingAnimator.cancel(); // stop rotating
        }
    }

    /**
     * Per-page refresh status keyed by pager position; cleared on every list reload.
     */
    public final SparseIntArray updateStatuses = new SparseIntArray();

    public void setUpdateStatus(int position, int status) {
        updateStatuses.put(position, status);

        // Statuses for off-screen pages are stored and shown when those pages become current.
        if (position == viewPager.getCurrentItem()) updateStatusIcons();
    }

    /**
     * Per-page forecast keyed by pager position, used by updateBackground for the visible page.
     */
    public final SparseArray<DailyForecast> forecasts = new SparseArray<>();

    public void setForecast(int position, DailyForecast forecast) {
        forecasts.put(position, forecast);

        if (position == viewPager.getCurrentItem()) updateBackground();
    }

    /**
     * Bound to the main looper so the delayed background swap runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Last active city sent to the service; -1 means no active city.
     */
    public int lastServiceCityId = -1;

    /**
     * Restarts the service only when the active location's city id changes, so page swipes between
     * other cities do not call it again.
     */
    public final void updateServiceCity() {
        CityWeatherState cityForecast = WeatherServiceBase.findActiveLocation();
        int cityId = cityForecast == null ? -1 : cityForecast.cityInfo.cityId;
        if (cityId == lastServiceCityId) return;

        lastServiceCityId = cityId;
        MainService.startIfNeeded(this);
    }

    //////////// BaseActivity Overrides ///////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // handleIntent accepts null, so a result without data is ignored.
        handleIntent(data);
    }

    @Override
    public void onBackPressed() {
        // With saved cities, back shows an exit prompt with a rating listener instead of closing;
        // with none it falls through to the default.
        if (CityListManager.getCityCount() > 0) {
            com.bumptech.glide.CallbackBase.showExitPrompt(this, getPackageName(), new RateListener(this, 1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start of the launch timing measured at the end of this method.
        final long startTimeInNanos = System.nanoTime();
        getIntent().removeExtra("startTime");
        PromotionFunctionManager.registerLifecycleObserver(this);
        PromotionSdk.loadPromotionData(getApplication(), getFilesDir().getPath(), new PromotionDataListener() {
            @Override
            public void onDataLoaded(ArrayList appList) {
                PromotionSdk.setAppList(appList);
            }
        });

        // Falls back to the last viewed city when the launching intent has no cityId.
        pendingCityId = getIntent().getIntExtra("cityId", AppPrefs.CityPrefs.getLastCityId());

        setContentView(R.layout.activity_main);

        View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that follows another too quickly, so one double tap does not open
                // two screens.
                if (NetworkUtils.isFastClick()) return;

                switch (v.getId()) {
                    case R.id.toolbar_iv_menu:
                        openCityManager();
                        break;
                    case R.id.ac_main_iv_widget:
                        Intent wi = new Intent(MainActivity.this, fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "widgets");
                        ActivityUtils.startActivitySafely(MainActivity.this, wi);
                        break;
                    case R.id.ac_main_iv_settings:
                        Intent si = SettingsActivity.getActivityIntent(MainActivity.this);
                        ActivityUtils.startActivitySafely(MainActivity.this, si);
                        break;
                    case R.id.ac_main_iv_windy_map:
                        // The city's radar map is a card of its current conditions page.
                        Intent mi = new Intent(MainActivity.this, fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "current").putExtra("cityId", currentCityId);
                        ActivityUtils.startActivitySafely(MainActivity.this, mi);
                        break;
                    default:
                        break;
                }
            }
        };
        ((AppCompatImageView) findViewById(R.id.toolbar_iv_menu)).setOnClickListener(buttonClickListener);
        ((AppCompatImageView) findViewById(R.id.ac_main_iv_widget)).setOnClickListener(buttonClickListener);
        ((AppCompatImageView) findViewById(R.id.ac_main_iv_settings)).setOnClickListener(buttonClickListener);
        windyMapButton = findViewById(R.id.ac_main_iv_windy_map);
        windyMapButton.setOnClickListener(buttonClickListener);

        weatherEffectView = findViewById(R.id.ac_main_WeatherEffectView);

        getWindow().setBackgroundDrawable(null);
        bannerAdsLayout = findViewById(R.id.ac_main_BannerAdLayout);

        cityNameView = findViewById(R.id.toolbar_tv_city_name);

        locationIcon = findViewById(R.id.toolbar_iv_location);
        updateSuccessIcon = findViewById(R.id.toolbar_iv_update_success);
        updatingIcon = findViewById(R.id.toolbar_iv_updating);
        // Pads each icon by the city name's descent rounded to the nearest pixel; a descent of 7.6
        // gives 8.
        int padding = (int) (cityNameView.getPaint().descent() + 0.5);
        locationIcon.setPadding(padding, padding, padding, padding);
        updateSuccessIcon.setPadding(padding, padding, padding, padding);
        updatingIcon.setPadding(padding, padding, padding, padding);

        // The fraction runs 0 to 1 every 1500 ms with no easing and repeats forever, so 0.25
        // rotates the icon by 90 degrees.
        updatingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        updatingAnimator.setInterpolator(new LinearInterpolator());
        updatingAnimator.setDuration(1500L);
        updatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        updatingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                updatingIcon.setRotation(animation.getAnimatedFraction() * 360.0f);
            }
        });

        PointNavigatorView navigatorView = findViewById(R.id.ac_main_MainAcNavigatorView);

        viewPager = findViewById(R.id.ac_main_ViewPager);
        pagerAdapter = new CityPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change refreshes the title, icons, background and service city for
                // the new page.
                refreshViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        navigatorView.setupWithViewPager(viewPager);
        // Views and adapter exist before these registrations because LiveData delivers an already
        // held value to a new observer at once. observeForever is not tied to the lifecycle, so
        // onDestroy removes both.
        CityListManager.loadingState.observeForever(cityListObserver);
        FormatRefreshTask.state.observeForever(locateStatusObserver);

        UnitSettings.addListener(this);

        // Start location
        if (CityListManager.getCityCount() > 0) {
            ensureLocationReady(false);
        } else {
            ensureLocationReady(true);
            cityLocator = new CityLocator(this);
            cityLocator.start();
        }

        // Elapsed time in milliseconds, bucketed in hundreds: 347.5 ms logs "300+" and anything
        // from 1000 ms logs "1000+".
        float interval = (System.nanoTime() - startTimeInNanos) / 1000000.0f;
        if (interval >= 1000.0f) {
            Tracker.logEvent("LaunchTime", "LaunchMainAcTime", "1000+");
        } else {
            Tracker.logEvent("LaunchTime", "LaunchMainAcTime", ((int) (interval / 100.0f)) + "00+");
        }
        // Slow launches over 400 ms, or API 23 and below, turn off JSON icons and weather
        // animation in favour of static images.
        boolean usePngFirst = interval > 400.0f
                || Build.VERSION.SDK_INT <= Build.VERSION_CODES.M;
        JsonImageView.setUseJson(!usePngFirst);
        WeatherEffectView.setIsAnimated(!usePngFirst);
        Tracker.flush();

        if (CityListManager.getCityCount() != 0) {
            Tracker.logEvent("CityCount", "CityCount", "count=" + CityListManager.getCityCount());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Apps installed meanwhile leave the promoted list.
        if (PromotionSdk.appList != null) {
            PromotionSdk.setAppList(PromotionSdk.appList);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppCompatImageView widget = findViewById(R.id.ac_main_iv_widget);
        if (widget != null) {
            // Shows the toolbar widgets icon with its new badge while WidgetConfig reports new
            // widgets.
            widget.setImageResource(WidgetConfig.hasNewWidgets() ?
                    R.drawable.ic_main_toolbar_widgets_new
                    : R.drawable.ic_main_toolbar_widgets);
        }
    }

    @Override
    public void onDestroy() {
        refreshLocationState();
        if (cityLocator != null) {
            cityLocator.cancel();
            cityLocator = null;
        }

        // Reads the field once, so a task that clears it in onFinished cannot leave a null to be
        // cancelled.
        RefreshTask task = refreshTask;
        if (task != null) task.cancel();

        // Removing the rotation listener and stopping the endless animator keeps it from running
        // on views of a destroyed activity.
        updatingAnimator.removeAllUpdateListeners();
        updatingAnimator.cancel();
        UnitSettings.removeListener(this);
        // Forever observers stay registered until removed, so both are removed here.
        FormatRefreshTask.state.removeObserver(locateStatusObserver);
        CityListManager.loadingState.removeObserver(cityListObserver);

        Tracker.flush();

        super.onDestroy();
    }

    @Override
    public void onNetworkUnavailable() {
        // The reason strings become the Reason value of the LocateFailed event.
        onLocateFailed("NetNotConnect");
    }

    @Override
    public void onLocationServiceCancelled() {
        onLocateFailed("RefuseServices");
    }

    @Override
    public void onLocationPermissionDenied() {
        onLocateFailed("RefusePermission");
    }

    @Override
    public void onUnitSettingsChange() {
        // Asks the pager to refresh its pages so they can show the new units.
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }
}
