/*
 * Runs the weather app's single-activity screen. At startup and on each new intent it decides
 * which page to show, builds pages through abstract factory methods that subclasses implement, and
 * stacks them in one container view. A fragment change is committed right away, or, once the
 * FragmentManager has saved its state, it is queued in pendingActions as a FragmentEntry that
 * onStart replays through processPendingActions. showFragment empties the back stack and then
 * schedules an add, so a routed page sits directly above fragments added outside the back stack,
 * such as the main page. Lifecycle methods register and remove shared listeners, cancel
 * notifications and publish launcher shortcuts whose extras come back through handleIntent.
 */
package fenvaro.lib.weather.base.base_activity;

import app.util.StringUtils;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources.SplashAnimationFiles;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.citymanager.CityListManager;
import app.citymanager.SharedStore;

import app.util2.StringHelpers;

import pages.AlertFragment;
import pages.TabFragment;
import pages.ForecastFragment;
import pages.RadarFragment;
import pages.MapFragment;
import pages.LocationFragment;
import pages.PollenFragment;

import app.weather.cityui.CityManagementFragment;
import app.weather.cityui.LocationWizardPage;

import databinding.ConfirmDialogBinding;

import app.forecast.TaskRunnable;
import app.forecast.WeatherPageFragment;

import dialog.ConfirmDialog;
import dialog.DialogButtonListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.widget.PromotionSDKException;
import net.fenvaro.android.xmlparser.widget.dialog.RateDialog;

import ids.AnimIds;
import app.ids.DrawableIds;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.settings.NotificationSettings;
import app.settings.UnitSettings;

import app.weather.ui2.ActivityHolder;
import home.BackStackChangeListener;
import app.weather.ui2.FragmentEntry;
import app.weather.ui2.MainWeatherFragment;
import app.weather.ui2.ResultListener;
import app.weather.ui2.UnitChangeListener;
import app.weather.ui2.WorkerSchedulerListener;

import locks.SharedLockHolder;

import app.res.ListenerRegistry;
import app.res.drawable.DrawableCache;

import app.ui.BaseFragment;

import app.hourly.CurrentWeatherFragment;
import app.hourly.DailyDetailsFragment;
import app.hourly.HourlyDetailsFragment;

import app.location.FormatRefreshTask;

import app.ui.settings.RemoteViewThemeFragment;
import app.ui.settings.SettingsFragment;

import app.citymanager.AppContextHolder;

import androidx.core.util.Pair;

import rating.RateListener;

import app.core.AbstractInterpolator;

import notification.NotificationEntry;

public abstract class WeatherActivityBase extends BaseFragmentActivity {
    public static final int NO_ACTION = 0;
    /**
     * Action codes stored in FragmentEntry.id and dispatched by enqueueAction and
     * processPendingActions. When queued, add-main and clear-back-stack each drop every entry
     * queued before them.
     */
    private static final int ACTION_ADD_MAIN_FRAGMENT = 0;
    private static final int ACTION_ADD_FRAGMENT = 1;
    private static final int ACTION_CLEAR_BACK_STACK = 2;
    /**
     * Milliseconds between scheduleFragment and the run of delayedTask. Each call within this
     * window restarts the wait, so a burst of requests leads to one delayed run.
     */
    private static final int DELAY_TO_ADD_FRAGMENT = 300;
    public MainWeatherFragment mainFragment;
    /**
     * Built as a field initializer, so it already exists when the constructor attaches its
     * listener, before onCreate runs.
     */
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Every fragment this class adds, whether splash, main or a routed page, goes into this one
     * container from the base activity layout.
     */
    public final int containerId = ViewIds._base_ac_weather_div_fragment;
    /**
     * These three listeners are registered in onCreate and removed in onDestroy. They are held in
     * fields so that the same instances are removed.
     */
    public final ResultListener resultListener = new ResultListener();
    public final UnitChangeListener stateListener = new UnitChangeListener();
    public final WorkerSchedulerListener themeListener = new WorkerSchedulerListener();
    /**
     * Bound to the main looper, so delayed work runs on the UI thread. pendingActions and
     * processingActions are not synchronized and rely on this.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by scheduleFragment and removed in onDestroy, so it cannot run after the activity is
     * destroyed.
     */
    public final TaskRunnable delayedTask = new TaskRunnable(this, 10);
    /**
     * Set to true by clearBackStackForPending just before it pops the stack. Nothing in this class
     * sets it back to false.
     */
    public boolean restoringState = false;
    // FragmentManager状态已保存时暂存的操作，在onStart中执行
    public final ArrayList<FragmentEntry> pendingActions = new ArrayList<>();
    /**
     * Stays true while processPendingActions walks the queue. This stops clearBackStackForPending,
     * which is reached from showMainPage or a replayed clear action, from clearing the list during
     * that walk.
     */
    public boolean processingActions = false; // 线程不安全，确保在主线程使用
    public final ActivityHolder fragmentCallback = new ActivityHolder(this);

    public WeatherActivityBase() {
        // Attached in the constructor, so it also sees fragments that are attached again while
        // super.onCreate restores saved state.
        fragmentManager.addFragmentOnAttachListener(new BackStackChangeListener(this));
    }

    /**
     * Called from onMainPageShown instead of routing the launch intent when shouldShowGuide
     * returns true.
     */
    public abstract void onActivityReady();

    public abstract boolean shouldShowGuide();

    /**
     * Called when the home page shows after the splash: a first run gets the guide, a start
     * without any saved city the location wizard, and otherwise the launch intent is routed.
     */
    public final void onMainPageShown() {
        if (shouldShowGuide()) {
            onActivityReady();
        } else if (CityListManager.getCityCount() == 0) {
            // The launch intent is not routed on this path, so shortcut or notification extras
            // take no effect until a city exists.
            showLocationWizard();
        } else {
            handleIntent(getIntent());
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        intent.getStringExtra("startBy");
    }

    /**
     * Reads the "launchTo" and "cityId" extras. A cityId other than -1 is stored in
     * WeatherUtils.cachedCityId, and the main fragment then restores its selection. With at least
     * one city, a missing launchTo shows the main page only when the back stack is empty. A known
     * launchTo opens its page through showFragment, which clears the back stack first. For
     * example, a "daily" shortcut sends no cityId, so it uses findCurrentCityId and a timestamp of
     * 0.
     */
    public final void handleIntent(Intent intent) {
        // A finishing activity gets no new fragments.
        if (isFinishing()) {
            return;
        }
        // A null intent falls back to the main page without looking at the city count.
        if (intent == null) {
            showMainPage();
            return;
        }
        String launchTo = intent.getStringExtra("launchTo");
        int cityId = intent.getIntExtra("cityId", -1);
        // -1 is the default for a missing extra and means that no city was named.
        if (cityId != -1) {
            WeatherUtils.cachedCityId = cityId;
            mainFragment.restoreSelection();
        }
        int cityCount = CityListManager.getCityCount();
        // With zero cities nothing is routed and nothing is shown here; onMainPageShown sends that
        // case to the location wizard instead.
        if (cityCount > 0) {
            if (launchTo == null) {
                int bstcount = fragmentManager.getBackStackEntryCount();
                // A non-empty back stack means a page is already open. An onNewIntent without
                // launchTo then leaves that page in place.
                if (bstcount == 0) {
                    showMainPage();
                }
            } else {
                if (cityId == -1) {
                    // Each page below needs a city, so when the intent names none, the current
                    // city is used.
                    cityId = WeatherUtils.findCurrentCityId();
                }
                long timestamp;
                switch (launchTo) {
                    case "management":
                        showFragment(createCityManagementFragment());
                        break;
                    case "hourly":
                        // A missing timestamp becomes 0L and is passed to the factory as it is.
                        timestamp = intent.getLongExtra("timestamp", 0L);
                        showFragment(createHourlyDetailsFragment(cityId, timestamp));  //先要关闭所有的fragment，再显示这个页面
                        break;
                    case "main":
                        showMainPage();
                        break;
                    case "alert":
                        showFragment(createAlertFragment(cityId));
                        break;
                    case "daily":
                        timestamp = intent.getLongExtra("timestamp", 0L);
                        showFragment(createDailyDetailsFragment(cityId, timestamp));  //先要关闭所有的fragment，再显示这个页面
                        break;
                    case "current":
                        showFragment(createCurrentWeatherFragment(cityId));
                        break;
                    case "widgets":
                        // The widget theme page always opens at position 0.
                        showFragment(createRemoteViewThemeFragment(0));
                        break;
                    case "settings":
                        showFragment(createSettingsFragment());
                        break;
                    // Unknown launchTo values leave the screen unchanged.
                    default:
                        break;
                }
            }
        }
    }

    public void showLocationWizard() {
        showFragment(createLocationWizardPage());
    }

    public abstract HourlyDetailsFragment createHourlyDetailsFragment(int cityId, long timestamp);

    public abstract DailyDetailsFragment createDailyDetailsFragment(int cityId, long timestamp);

    public abstract CityManagementFragment createCityManagementFragment();

    public abstract SettingsFragment createSettingsFragment();

    public abstract RadarFragment createRadarFragment(int cityId);

    public abstract MapFragment createMapFragment(int cityId);

    public abstract ForecastFragment createForecastFragment(int cityId);

    public abstract TabFragment createTabFragment(int cityId);

    public abstract AlertFragment createAlertFragment(int cityId);

    public abstract PollenFragment createPollenFragment(int cityId);

    public abstract LocationFragment createLocationFragment(int cityId);

    public abstract CurrentWeatherFragment createCurrentWeatherFragment(int cityId);

    public abstract RemoteViewThemeFragment createRemoteViewThemeFragment(int position);

    public abstract LocationWizardPage createLocationWizardPage();

    public abstract WeatherPageFragment createWeatherPageFragment();

    public abstract SplashAnimationFiles createSplashFragment();

    public abstract void updateNotification();


    public boolean canHandleBack(){
        // The default here is false; nothing in this class reads it.
        return false;
    }

    /**
     * Shows the main page. After the state has been saved, it queues an add-main action, which
     * also drops every earlier queued action. Otherwise it empties the back stack and adds
     * mainFragment with the tag "main" if it is not already added. The add is not placed on the
     * back stack, so later pops of the back stack never remove it. The tag is how onCreate finds
     * the fragment again after the activity is recreated.
     */
    public final void showMainPage() {
        // FragmentTransaction.commit throws IllegalStateException once the state is saved, so the
        // work waits for onStart.
        if (fragmentManager.isStateSaved()) {
            enqueueAction(ACTION_ADD_MAIN_FRAGMENT, null);
        } else {
            clearBackStackForPending();
            // Adding an instance that is already added would be rejected by the FragmentManager,
            // so this runs only once per instance.
            if (!mainFragment.isAdded()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                int enter = AnimIds.fg_open_enter;
                int exit = AnimIds.fg_open_exit;
                int popEnter = AnimIds.fg_close_enter;
                int popExit = AnimIds.fg_close_exit;
                transaction.setCustomAnimations(enter, exit, popEnter, popExit);
                transaction.add(containerId, mainFragment, "main");
                transaction.commit();
            }
        }
    }

    /**
     * Always queues, even when the state is not saved. The fragment is committed only when
     * processPendingActions drains the queue. A null fragment is ignored and no timer is started.
     */
    public final void scheduleFragment(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        enqueueAction(ACTION_ADD_FRAGMENT, fragment);
        // Removing before posting keeps one pending run. Each new call pushes that run 300 ms
        // later.
        handler.removeCallbacks(delayedTask);
        handler.postDelayed(delayedTask, DELAY_TO_ADD_FRAGMENT);
    }

    /**
     * Clears the stack, or queues a clear, before queuing the add. The new page therefore replaces
     * any open page instead of stacking on it; while the state is saved, the queue becomes [clear,
     * add].
     */
    public final void showFragment(BaseFragment fragment) {
        clearBackStackForPending();
        scheduleFragment(fragment);
    }

    /**
     * Decides whether to ask for an interstitial ad. A per-class value in BaseFragment.instances,
     * stored in nanoseconds, is turned into milliseconds and added to fragment.createdTime, then
     * the current time is subtracted. For example, with createdTime at 10,000 ms, a stored value
     * of 6,000,000,000 ns (6,000 ms) and the time now at 11,000 ms, 5,000 ms remain, which is more
     * than 4,000, so an ad is requested.
     */
    public final void showWithInterstitial(BaseFragment fragment) {
        boolean requestInterstitial = false;
        if (StringUtils.isNotNull(fragment)) {
            HashMap outTimes = BaseFragment.instances;
            Long outTimeNanos;
            // The shared static map is locked while it is read.
            synchronized (outTimes) {
                outTimeNanos = (Long) outTimes.get(fragment.getClass());
            }
            // A class with no entry counts as zero extra time.
            long out = (outTimeNanos == null ? 0L : outTimeNanos.longValue()) / 1000000L;
            long remaining = fragment.createdTime + out - System.currentTimeMillis();
            if (remaining > 4000) {
                requestInterstitial = true;
            }
        }
        navigateAfterAd(fragment, requestInterstitial);
    }

    public void navigateAfterAd(BaseFragment fragment, boolean requestInterstitial) {
        // showAds is called whether or not the flag is set; the flag only passes on the request.
        // The fragment is scheduled after that call.
        PrivacyPolicyManager.showAds(this, null, requestInterstitial);
        scheduleFragment(fragment);
    }

    /**
     * Both clear and add-main pop the back stack when replayed, so any earlier queued adds would
     * be undone anyway and are dropped. An add needs a fragment and throws NullPointerException
     * without one. The new entry is always appended last. For example, [add A] followed by
     * showMainPage while the state is saved becomes [main].
     */
    public final void enqueueAction(int id, BaseFragment action) {
        switch (id) {
            case ACTION_CLEAR_BACK_STACK:
                pendingActions.clear();
                break;
            case ACTION_ADD_MAIN_FRAGMENT:
                pendingActions.clear();
                break;
            case ACTION_ADD_FRAGMENT:
                Objects.requireNonNull(action);
                break;
        }
        pendingActions.add(new FragmentEntry(id, action));
    }

    /**
     * Replays queued actions in order and then empties the queue. It does nothing when the queue
     * is empty or the state is still saved, so the entries wait for a later onStart.
     */
    public final void processPendingActions() {
        if (pendingActions.isEmpty()) {
            return;
        }
        if (fragmentManager.isStateSaved()) {
            return;
        }
        // Set before the loop so that clear actions reached during the replay do not wipe the list
        // being read.
        this.processingActions = true;
        for (int i = 0; i < pendingActions.size(); i++) {
            FragmentEntry fe = pendingActions.get(i);
            switch (fe.id) {
                case ACTION_ADD_MAIN_FRAGMENT:
                    showMainPage();
                    break;
                case ACTION_ADD_FRAGMENT:
                    BaseFragment fragment = fe.fragment;
                    Objects.requireNonNull(fragment);
                    FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                    // A fresh transaction allows the back stack unless disallowAddToBackStack was
                    // called, so this check only guards the contract.
                    if (!transaction.isAddToBackStackAllowed()) {
                        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                    }
                    // An unnamed entry, so one back press pops this page, and
                    // clearBackStackForPending can pop it along with the rest.
                    transaction.addToBackStack(null);
                    int enter = AnimIds.fg_open_enter;
                    int exit = AnimIds.fg_open_exit;
                    int popEnter = AnimIds.fg_close_enter;
                    int popExit = AnimIds.fg_close_exit;
                    transaction.setCustomAnimations(enter, exit, popEnter, popExit);
                    // The class name is the tag, so two pages of the same class share a tag.
                    transaction.add(this.containerId, fragment, fragment.getClass().getName());
                    transaction.commit();
                    break;
                case ACTION_CLEAR_BACK_STACK:
                    clearBackStackForPending();
                    break;
            }
        }
        // The queue is cleared only after the whole loop, so entries added during the replay are
        // discarded.
        pendingActions.clear();
        this.processingActions = false;
    }

    /**
     * Empties the back stack. While the state is saved, it queues a clear instead. Outside a
     * replay, it first drops queued actions, which the pop would make stale. popBackStack is
     * asynchronous, so the entry count does not drop until the FragmentManager runs its pending
     * operations.
     */
    public final void clearBackStackForPending() {
        if (fragmentManager.isStateSaved()) {
            enqueueAction(ACTION_CLEAR_BACK_STACK, null);
        } else {
            if (!processingActions) {
                pendingActions.clear();
            }
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 0) {
                restoringState = true;
                // 弹出到回退栈的第一条记录
                FragmentManager.BackStackEntry backStack = fragmentManager.getBackStackEntryAt(0);
                // Popping by the id of entry 0 with POP_BACK_STACK_INCLUSIVE removes every back
                // stack entry in one call.
                fragmentManager.popBackStack(backStack.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    @Override
    public final void onOverlayPermissionRequested() {
        // Banner ads are switched on only when the privacy manager allows ads. onStop does the
        // same when there are no cities.
        if (PrivacyPolicyManager.adsAllowed) {
            WeatherAppBase application = WeatherAppBase.instance;
            AdsHelper.Companion companion = AdsHelper.Companion;
            AbstractInterpolator.getAdsHelper(application).bannerAdEnabled = true;
        }
    }

    @Override
    public final void onLocationPermissionDenied() {
    }

    @Override
    public final void onLocationServiceUnavailable() {
        androidx.lifecycle.MutableLiveData store = SharedStore.sharedStore;
        // Starts locating again; onDestroy cancels it through cancelLocating.
        FormatRefreshTask.startLocating();
    }

    @Override
    public final void onBackPressed() {
        // When the fragment chosen by StringHelpers.elementFromEnd is a BaseFragment whose
        // needsReload returns true, the press is used up and nothing else happens.
        boolean needsReload = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if(!fragments.isEmpty()) {
            Fragment f = StringHelpers.elementFromEnd(1, fragments);
            if(f instanceof BaseFragment) {
                needsReload = ((BaseFragment)f).needsReload();
            }
        }

        if(needsReload) {
            return;
        }
        FragmentManager fragmentManager = this.fragmentManager;
        boolean isAdded = fragmentManager.findFragmentByTag("splash") != null;
        // This block is entered when the splash is present, any page is on the back stack, or
        // there is no city. Otherwise only the main page is showing, and the exit or rate handling
        // below applies.
        if (isAdded || fragmentManager.getBackStackEntryCount() != 0 || CityListManager.getCityCount() <= 0) {
            // With no city and at most one stacked page, popping would leave nothing to show. A
            // confirm dialog asks whether to exit instead.
            if (CityListManager.getCityCount() == 0 && fragmentManager.getBackStackEntryCount() <= 1) {
                // 没有城市时弹出退出确认框
                ConfirmDialog dialog = new ConfirmDialog(this);
                int messageRes = StringIds.w_common_exit_app_comfirm;
                Context context = dialog.context;
                String message = context.getString(messageRes);
                ConfirmDialogBinding binding = dialog.binding;
                ((FontScaleTextView) binding.messageText).setText(message);
                String exitText = context.getString(StringIds.w_common_exit);
                ((FontScaleTextView) binding.confirmButton).setText(exitText);
                // Listener index 0 is the exit button and index 1 is cancel. Both buttons are made
                // visible explicitly.
                DialogButtonListener exitListener = new DialogButtonListener(dialog, 0);
                View exitButton = (FontScaleTextView) binding.confirmButton;
                exitButton.setOnClickListener(exitListener);
                exitButton.setVisibility(View.VISIBLE);
                String cancelText = context.getString(StringIds.w_common_cancel);
                ((FontScaleTextView) binding.cancelButton).setText(cancelText);
                DialogButtonListener cancelListener = new DialogButtonListener(dialog, 1);
                View cancelButton = (FontScaleTextView) binding.cancelButton;
                cancelButton.setOnClickListener(cancelListener);
                cancelButton.setVisibility(View.VISIBLE);
                dialog.onConfirm = new androidx.appcompat.app.ViewClickAction(this, 14);
                dialog.show();
                return;
            }
            // Default handling pops the top page, or finishes when nothing is stacked.
            super.onBackPressed();
            return;
        }

        // In landscape the activity finishes without any prompt.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            finish();
            return;
        }
        // With promotion turned off, back simply finishes.
        if (!net.fenvaro.android.xmlparser.utils.PromotionUtils.isPromotionEnabled(getApplication())) {
            finish();
            return;
        }
        if (!this.isFinishing()) {
            // The shared preferences are set up lazily on first use.
            if (promotion.PromotionSdk.preferences == null) {
                promotion.PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            }
            final String url, mail;
            Application application = this.getApplication();
            // rateParams must return a non-null first value and a non-empty second one, or
            // PromotionSDKException is thrown. Other application classes use empty strings.
            if (application instanceof AbstractApplication) {
                AbstractApplication appBase = (AbstractApplication) application;
                Pair temp = appBase.rateParams();
                Object first = temp.first;
                if (first == null || TextUtils.isEmpty((CharSequence) temp.second)) {
                    throw new PromotionSDKException("AbstractApplication.rateParams()不能返回空。返回<包名,邮箱>或<\"\",邮箱>。");
                }
                url = (String) first;
                mail = (String) temp.second;
            } else {
                url = "";
                mail = "";
            }
            // When "APP_RATE" is already true, a VIP user finishes and anyone else gets the exit
            // prompt with listener variant 0.
            if (promotion.PromotionSdk.preferences.getBoolean("APP_RATE", false)) {
                if (promotion.PromotionSdk.isVip(this)) {
                    this.finish();
                } else {
                    com.bumptech.glide.CallbackBase.showExitPrompt(this, url, new RateListener(this, 0));
                }
            } else {
                if (promotion.PromotionSdk.isVip(this)) {
                    this.finish();
                } else {
                    // nextInt(10) + 1 ranges over 1 to 10, so values up to 2 give a 2-in-10 chance
                    // of the rate dialog.
                    Random random = new Random(System.currentTimeMillis());
                    int number = random.nextInt(10) + 1;
                    if (number <= 2 && !promotion.PromotionSdk.isRateDialogShowing) {  //2/10的概率
                        // The flag is set before the dialog is shown, so a second press does not
                        // open another dialog.
                        promotion.PromotionSdk.isRateDialogShowing = true;
                        RateDialog.showRateDialog(getSupportFragmentManager(), mail, url);
                    } else {
                        com.bumptech.glide.CallbackBase.showExitPrompt(this, url, new RateListener(this, 1));
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.nanoTime();
        System.nanoTime();

        PrivacyPolicyManager.observeLifecycle(this);
        ExpandBannerAdsLayout.showTime = 0;
        setContentView(LayoutIds._base_activity_weather);

        HashSet cachedTemp = NotificationSettings.cachedTemp;
        // Location permission is asked only after "privacy.agreed?" has been stored as true; the
        // default is false.
        if(AppContextHolder.getPreferences().getBoolean("privacy.agreed?", false)) {
            requestLocationPermission(false, false);
        }

        // After the activity is recreated, the restored "main" fragment is reused. Without this,
        // showMainPage would see a new instance as not added and add a second main page.
        MainWeatherFragment fragment = (MainWeatherFragment) fragmentManager.findFragmentByTag("main");
        mainFragment = fragment == null ? createWeatherPageFragment() : fragment;

        fragmentManager.addOnBackStackChangedListener(fragmentCallback);

        // An empty fragment list means nothing was restored, so this is a fresh start. The splash
        // is added with the tag "splash", which onBackPressed checks. commitAllowingStateLoss is
        // used because losing a splash add is harmless.
        if (fragmentManager.getFragments().isEmpty()) {
            SplashAnimationFiles fragment1 = createSplashFragment();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            int enter = AnimIds.fg_open_enter;
            int exit = AnimIds.fg_open_exit;
            int popEnter = AnimIds.fg_close_enter;
            int popExit = AnimIds.fg_close_exit;
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
            transaction.add(containerId, fragment1, "splash");
            transaction.commitAllowingStateLoss();
        }

        System.nanoTime();

        Intent intent = getIntent();
        if(intent != null) {
            intent.getStringExtra("startBy");
        }

        UnitSettings.addListener(stateListener);
        NotificationSettings.listeners.add(themeListener);
        // The registry set is locked while the listener is added; onDestroy removes it through
        // ListenerRegistry.unregister.
        HashSet registry = ListenerRegistry.listeners;
        synchronized (registry) {
            registry.add(resultListener);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        System.nanoTime();
    }

    @Override
    public final void onStart() {
        super.onStart();
        System.nanoTime();
        processPendingActions();

        // 清除通知
        LinkedList<NotificationEntry> types = new LinkedList<>();
        // Cancels the notification id of two entries, types 1 and 0, built for the application.
        // When WeatherAppBase.instance is null, nothing is cancelled.
        WeatherAppBase application = WeatherAppBase.instance;
        if (application != null) {
            types.add(new NotificationEntry(application, 1));
            types.add(new NotificationEntry(WeatherAppBase.instance, 0));
        }
        for (NotificationEntry entry : types) {
            switch (entry.type) {
                case 0: {
                    NotificationManager manager = (NotificationManager) entry.context.getSystemService("notification");
                    if (manager == null) {
                        continue;
                    }
                    manager.cancel(entry.notificationId);
                    continue;
                }
                default: {
                    NotificationManager manager = (NotificationManager) entry.context.getSystemService("notification");
                    if (manager == null) {
                        continue;
                    }
                    manager.cancel(entry.notificationId);
                    continue;
                }
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ArrayList<ShortcutInfo> shortcutInfo_s = new ArrayList<>();
            WeatherAppBase application = WeatherAppBase.instance;
            {
                ShortcutInfo api = new ShortcutInfo.Builder(application, "shortcut_hourly")
                        .setShortLabel(application.getResources().getString(StringIds.w_Hourly_HourlyForecast))
                        .setLongLabel(application.getResources().getString(StringIds.w_Hourly_HourlyForecast))
                        .setIcon(Icon.createWithResource(application, DrawableIds.ic_desktop_icon_hourly))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, application, getClass())
                                .putExtra("launchTo", "hourly")
                                .putExtra("startBy", "shortcut_hourly"))
                        .build();
                shortcutInfo_s.add(api);
            }
            {
                ShortcutInfo api = new ShortcutInfo.Builder(application, "shortcut_daily")
                        .setShortLabel(application.getResources().getString(StringIds.w_Daily_DailyForecast))
                        .setLongLabel(application.getResources().getString(StringIds.w_Daily_DailyForecast))
                        .setIcon(Icon.createWithResource(application, DrawableIds.ic_desktop_icon_daily))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, application, getClass())
                                .putExtra("launchTo", "daily")
                                .putExtra("startBy", "shortcut_daily"))
                        .build();
                shortcutInfo_s.add(api);
            }
            {
                ShortcutInfo api = new ShortcutInfo.Builder(application, "shortcut_today")
                        .setShortLabel(application.getResources().getString(StringIds.w_CurrentWeather_title))
                        .setLongLabel(application.getResources().getString(StringIds.w_CurrentWeather_title))
                        .setIcon(Icon.createWithResource(application, DrawableIds.ic_desktop_icon_today))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, application, getClass())
                                .putExtra("launchTo", "current")
                                .putExtra("startBy", "shortcut_today"))
                        .build();
                shortcutInfo_s.add(api);
            }
            {
                ShortcutInfo api = new ShortcutInfo.Builder(application, "shortcut_widget")
                        .setShortLabel(application.getResources().getString(StringIds.w_Widget_title))
                        .setLongLabel(application.getResources().getString(StringIds.w_Widget_title))
                        .setIcon(Icon.createWithResource(application, DrawableIds.ic_desktop_icon_widgets))
                        .setIntent(new Intent(Intent.ACTION_VIEW, Uri.EMPTY, application, getClass())
                                .putExtra("launchTo", "widgets")
                                .putExtra("startBy", "shortcut_widget"))
                        .build();
                shortcutInfo_s.add(api);
            }
            ReentrantLock lock = SharedLockHolder.LOCK;
            // 在后台线程中更新快捷方式
            WeatherAppBase.LOG.execute(new TaskRunnable(shortcutInfo_s, 18));
        }

        // With no city and ads allowed, banner ads are switched on here as well.
        if (CityListManager.getCityCount() == 0 && PrivacyPolicyManager.adsAllowed) {
            WeatherAppBase application = WeatherAppBase.instance;
            AdsHelper.Companion companion = AdsHelper.Companion;
            AbstractInterpolator.getAdsHelper(application).bannerAdEnabled = true;
        }
        // setPackage limits the DISMISS_RATE broadcast to receivers inside this app.
        sendBroadcast(new Intent(getPackageName() + ".DISMISS_RATE").setPackage(getPackageName()));
    }

    @Override
    public final void onDestroy() {
        fragmentManager.removeOnBackStackChangedListener(this.fragmentCallback);
        SparseArray cache = DrawableCache.drawableCache;
        synchronized (cache) {
            cache.clear();
        }
        androidx.lifecycle.MutableLiveData store = SharedStore.sharedStore;
        FormatRefreshTask.cancelLocating();
        handler.removeCallbacks(delayedTask);

        UnitSettings.removeListener(stateListener);
        NotificationSettings.listeners.remove(themeListener);
        ListenerRegistry.unregister(resultListener);

        super.onDestroy();
    }


}
