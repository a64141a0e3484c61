/*
 * Sets up process-wide state once, in onCreate. It stores itself in the static instance and in the
 * holder classes other code reads, creates the shared preferences and HTTP client, registers the
 * widget renderers and starts listening to city list, loading state and unit changes. A lifecycle
 * callback counts started activities for isAppInForeground. Code that reads instance, playStoreUrl
 * or the holders before onCreate has run sees null.
 */
package fenvaro.lib.weather.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.drawable.AppGlobals;
import app.ids.ToggleHandler;
import app.ids.WeatherObserver;
import app.model.AlarmEvent;
import app.res.WidgetRuntime;
import app.res.drawable.UiComponentState;
import app.settings.UnitSettings;
import app.weather.cityui.UnitSettingsCallback;
import app.widget.WidgetHelper;
import app.widget2.WidgetBase;
import app.widget2.WidgetRenderer;

import fenvaro.lib.weather.base.app_widget.Widget2x2Abg;
import fenvaro.lib.weather.base.app_widget.Widget2x2Atr;
import fenvaro.lib.weather.base.app_widget.Widget2x2Bbg;
import fenvaro.lib.weather.base.app_widget.Widget2x2Btr;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.base.base_worker.NotificationWeatherWorker;
import fenvaro.lib.weather.ui_helper.utils.TaskRunner;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import okhttp3.OkHttpClient;

/**
 * Application base of the weather app. It keeps the process-wide instance, points the shared
 * holders at it on start-up and declares what the concrete App supplies: the alert and daily push
 * cards, the intents that open the main screen, and the widget host.
 */
public abstract class WeatherAppBase extends AbstractApplication {
    public static final String TAG = "WeatherApp";
    /**
     * Set at the start of onCreate and never cleared; static helpers such as StoreDetailHelper and
     * WebHelper use it as their Context.
     */
    public static WeatherAppBase instance;
    /**
     * Built in onCreate from the package name, so it always points at the store entry of the
     * installed package.
     */
    public static String playStoreUrl;
    /**
     * Shared background runner for short app tasks (shortcuts, drawables, geocoding).
     */
    public static final TaskRunner LOG = new TaskRunner();
    // Activities between onStart and onStop; above 0 means the app is in the foreground.
    private static volatile int startedActivities = 0;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whichever thread posts
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the widgets and the weather notification after unit or city list changes.
     */
    public final Runnable startupInitializer = () -> {
        WidgetBase.updateAllWidgets();
        NotificationWeatherWorker.enqueueWeatherWork();
    };

    public static boolean isAppInForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        playStoreUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        // The same Application is handed to each holder, so code in those packages reaches it
        // without a Context argument.
        AppGlobals.weatherApp = this;
        UiComponentState.app = this;
        WidgetRuntime.appContext = this;
        AppContextHolder.appContext = this;
        // One OkHttpClient serves the whole process, kept in AppContextHolder.weatherDataHolder.
        AppContextHolder.weatherDataHolder = new OkHttpClient();
        // One preferences object is shared by AppGlobals, UiComponentState and AppContextHolder,
        // so a value written through one holder is read by the others.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AppGlobals.preferences = preferences;
        UiComponentState.sharedPrefs = preferences;
        // Worker threads in AppContextHolder.getPreferences() wait on the class until this is set.
        synchronized (AppContextHolder.class) {
            AppContextHolder.prefs = preferences;
            // notifyAll wakes every thread waiting on the class lock; it must run inside the
            // synchronized block, or it throws IllegalMonitorStateException.
            AppContextHolder.class.notifyAll();
        }
        // This subclass hook runs after the context and preferences holders are set, so the
        // WidgetHelper it returns can already use them.
        WidgetRuntime.host = createAdManager();
        // The home-screen widget kinds of the manifest; each renderer registers itself in
        // WidgetBase.instances, where the widget callbacks look their provider up.
        new WidgetRenderer(Widget2x2Abg.class, 2);
        new WidgetRenderer(Widget2x2Atr.class, 3);
        new WidgetRenderer(Widget2x2Bbg.class, 4);
        new WidgetRenderer(Widget2x2Btr.class, 5);
        new WidgetRenderer(BaseWidget5x2Styles.class, 0);
        new WidgetRenderer(BaseWidgetAuto.class, 1);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Counting starts and stops instead of keeping a flag: going from screen A to
                // screen B, B starts (count 2) before A stops (count 1), so the app never looks
                // backgrounded in between.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When the last started activity stops, the count returns to 0 and
                // isAppInForeground turns false.
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // init runs before the listener and observer below are attached.
        CityListManager.init();
        // City weather changes reach the widgets and the open weather pages.
        CityListManager.addListener(new ToggleHandler());
        // observeForever has no lifecycle owner, so this observer stays attached for the life of
        // the process unless it is removed.
        CityListManager.loadingState.observeForever(new WeatherObserver(this));
        UnitSettings.addListener(new UnitSettingsCallback(this, 2));
    }

    /**
     * createLargeCard gets the AlarmEvent as well as the city data; createSmallCard gets only the
     * data. Both pass the dialog array through to the card.
     */
    public abstract CardView createLargeCard(CityWeatherState data, AlarmEvent event, AppCompatDialog[] dismissNotification);

    public abstract CardView createSmallCard(CityWeatherState data, AppCompatDialog[] dismissNotification);

    public abstract WidgetHelper createAdManager();

    public abstract Intent createIntentForType(int cityId);

    public abstract Intent createIntentForWidget(int cityId, AlarmEvent event);
}
