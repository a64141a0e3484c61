/*
 * Base for home-screen widget providers, each tied to one component and kept in a static set where
 * equality means the same component. Each provider has its own SharedPreferences file, which
 * stores each widget's city id and theme name. updateWidget picks a theme and shows a download
 * prompt when the theme needs one. Otherwise it works out the widget size, gets data from
 * fetchWeather, which moves on to the next city when the stored one has none, and calls
 * renderWidget. Static lookups find the provider for a widget id through AppWidgetManager. Pending
 * entries in themesByWidget and cityIdsByWidget are moved into preferences the first time each
 * widget is read.
 */
package app.widget2;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.activity.WidgetTask;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.res.LayoutIds;
import app.res.RetryEntry;
import app.res.WidgetResIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.weather.MainHandlers;
import app.weather.WeatherUtils;
import app.work.db.WeatherSnapshot;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;

import channel.ChannelUtils;

import task.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class WidgetBase {

    /**
     * Per-widget state keyed by widget id; clearWidget removes entries while holding this array's
     * own monitor.
     */
    public final SparseArray<Object> widgetStates = new SparseArray<>();
    public final WeatherAppBase app;
    public final AppWidgetManager appWidgetManager;
    public final Class<?> providerClass;
    public final ComponentName componentName;
    public final SharedPreferences prefs;
    /**
     * Counts the chained city switches inside fetchWeather. It is shared by all of this provider's
     * widgets and reset after data is found or when no next city exists.
     */
    public int retryCount = 0;

    // ─── 정적 인스턴스 레지스트리 ────────────────────────────────

    public static final Set<WidgetBase> instances =
            Collections.synchronizedSet(new HashSet<>());


    /**
     * Reads WidgetRuntime.appContext, so that must be set before any provider is built; a provider
     * stays registered until one for the same component is built.
     */
    public WidgetBase(Class<?> clazz) {
        this.app = WidgetRuntime.appContext;
        this.appWidgetManager = AppWidgetManager.getInstance(app);
        this.providerClass = clazz;
        this.componentName = new ComponentName(app, clazz);
        // A provider built again (by a later application instance) takes the earlier one's place.
        instances.remove(this);
        instances.add(this);
        // Preferences file named after the provider class, so a class named Foo stores its keys in
        // "Foo_Settings".
        prefs = app.getSharedPreferences(clazz.getSimpleName() + "_Settings", Context.MODE_PRIVATE);
    }

    public abstract WidgetStyle resolveTheme();

    /**
     * sizeW and h arrive in pixels, already converted from dp by updateWidget; data may be null
     * when no city has data.
     */
    public abstract void renderWidget(int appWidgetId, WidgetStyle theme,
                                      WeatherSnapshot data, float sizeW, float h);

    // ─── 정적 메서드 ─────────────────────────────────────────────────

    public static volatile SparseArray<WidgetStyle> themesByWidget = null;

    /**
     * Pending city ids not yet written to preferences; getCityId drains them under the WidgetBase
     * class lock and sets the field to null once it is empty.
     */
    public static SparseIntArray cityIdsByWidget = null;


    public static void updateWidget(WidgetBase provider, int appWidgetId) {
        AppWidgetManager awm = provider.appWidgetManager;
        AppWidgetProviderInfo info = awm.getAppWidgetInfo(appWidgetId);

        // A widget id that is unknown or belongs to another component has its stored keys and
        // state dropped, and nothing is drawn.
        if (info == null || !provider.componentName.equals(info.provider)) {
            provider.clearWidget(appWidgetId);
            return;
        }

        WidgetStyle theme = getTheme(appWidgetId);
        // Without a stored theme, the provider's own default from resolveTheme is used.
        if (theme == null) theme = provider.resolveTheme();

        WidgetRuntime.ensureHost();
        Context context = provider.app;

        // 테마 zip 갱신이 필요하면 안내 화면을 표시한다
        if (theme.download != null
                && (theme.download.retryCount != 2 || !MainHandlers.isDownloading(theme))) {
            RetryEntry entry = theme.download;
            String themeName = theme.styleName;
            if (entry == null) return;

            WidgetListener observer = new WidgetListener(provider, appWidgetId, theme);
            synchronized (MainHandlers.pendingCallbacks) {
                MainHandlers.pendingCallbacks.add(observer);
            }

            // retryCount 2 starts a background task, and 0 starts the download; any other value
            // only shows the prompt below.
            if (entry.retryCount == 2) {
                WidgetRuntime.runInBackground(new TaskRunnable(theme, 23));
            } else if (entry.retryCount == 0) {
                MainHandlers.download(theme);
            }

            RemoteViews rv = new RemoteViews(
                    context.getPackageName(),
                    LayoutIds.widget_remote_message_zip_need_update
            );

            // The text is the theme's kind string followed by the formatted size in parentheses.
            String statusText = context.getString(theme.kind)
                    + "(" + WeatherUtils.formatSize(entry.timestamp) + ")";
            rv.setTextViewText(WidgetViewIds.wrv_main_tv_theme_name, statusText);

            // 설정 화면이 있으면 테마 갱신 요청과 함께 연다
            AppWidgetProviderInfo ncInfo = awm.getAppWidgetInfo(appWidgetId);
            Intent[] apps;
            // With no provider info, the host's generic widget intents are opened; otherwise the
            // configure activity receives the widget id and the theme name to update.
            if (ncInfo == null) {
                apps = WidgetRuntime.host.buildWidgetsIntents();
            } else {
                Intent cfg = new Intent().setComponent(ncInfo.configure);
                cfg.putExtra("appWidgetId", appWidgetId);
                cfg.putExtra("update_zip", themeName);
                apps = new Intent[]{cfg};
            }

            // The base 500000 + widget id gives each widget its own PendingIntent; widget 17 uses
            // 500017, apart from the 200000 and 300000 ranges used elsewhere.
            PendingIntent pi = PendingIntent.getActivities(
                    context, 500000 + appWidgetId, apps,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_Root, pi);
            awm.updateAppWidget(appWidgetId, rv);

        } else {
            boolean isPortrait = context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;

            BaseBundle options = awm.getAppWidgetOptions(appWidgetId);
            // These option values are in dp and are read as 0 when the host has not supplied them.
            int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
            int maxWidth  = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int minWidth  = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);

            String manufacturer = Build.MANUFACTURER.toLowerCase();
            String model = Build.MODEL;

            // 세로 방향이면 최소 너비와 최대 높이, 가로 방향이면 최대 너비와 최소 높이를 사용한다
            float w = isPortrait ? minWidth : maxWidth;
            float h = isPortrait ? maxHeight  : minHeight;

            float adjW = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, w,
                    context.getResources().getDisplayMetrics()) - 0;
            float adjH = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, h,
                    context.getResources().getDisplayMetrics()) - 0;

            // Rendering is skipped when either side is 1 px or less, such as when the host has
            // reported no sizes yet.
            if (adjW <= 1.0F
                    || adjH <= 1.0F) return;

            WeatherSnapshot data = provider.fetchWeather(appWidgetId);

            // With 4 or fewer hourly or daily entries, a background WidgetTask is queued, while
            // rendering still goes ahead with the current data.
            if (data != null
                    && (data.hourlyList.size() <= 4 || data.dailyList.size() <= 4)) {
                WidgetRuntime.runInBackground(new WidgetTask(data, 12));
            }

            String cityName = data != null ? data.cityData.localName : "";
            provider.renderWidget(appWidgetId, theme, data, adjW, adjH);
        }
    }

    public static int getCityId(int appWidgetId) {
        // Returns 0 when no registered provider owns the widget id, the same value as when nothing
        // is stored.
        WidgetBase provider = findProvider(appWidgetId);
        if (provider == null) return 0;
        WidgetRuntime.migrateLegacyWidgets();

        if (cityIdsByWidget != null) {
            // The field is checked again under the class lock because another thread may have
            // drained and nulled it in between.
            synchronized (WidgetBase.class) {
                SparseIntArray arr = cityIdsByWidget;
                if (arr != null) {
                    int id = arr.get(appWidgetId);
                    // The pending entry is deleted before the id is tested, so ids of 0 or less
                    // are dropped and never saved.
                    cityIdsByWidget.delete(appWidgetId);
                    if (id > 0) {
                        saveCityId(appWidgetId, id);
                    }
                    if (cityIdsByWidget.size() <= 0) {
                        cityIdsByWidget = null;
                    }
                }
            }
        }

        // Reads the saved key, for example "cityId_42", with 0 when it is absent.
        return provider.prefs.getInt("cityId_" + appWidgetId, 0);
    }

    public static WidgetStyle getTheme(int appWidgetId) {
        WidgetBase provider = findProvider(appWidgetId);
        if (provider == null) return null;
        WidgetRuntime.migrateLegacyWidgets();

        if (themesByWidget != null) {
            synchronized (WidgetBase.class) {
                if (themesByWidget != null) {
                    WidgetStyle style = themesByWidget.get(appWidgetId);
                    // The pending theme is removed whether or not it was present; only a non-null
                    // style is saved.
                    themesByWidget.remove(appWidgetId);
                    if (style != null) {
                        saveTheme(appWidgetId, style);
                    }
                    if (themesByWidget.size() <= 0) {
                        themesByWidget = null;
                    }
                }
            }
        }

        String stylename = provider.prefs.getString("themeName_" + appWidgetId, "");
        // When widget 42 has no stored theme, the name stored under "themeName_41" is tried next.
        if (TextUtils.isEmpty(stylename)) {
            stylename = provider.prefs.getString("themeName_" + (appWidgetId - 1), "");
        }

        if (!TextUtils.isEmpty(stylename)) {
            return (WidgetStyle) WidgetStyle.stylesByName.get(stylename);
        }

        return null;
    }

    public static WidgetBase findProvider(int appWidgetId) {
        WeatherAppBase context = WidgetRuntime.appContext;
        AppWidgetProviderInfo info = AppWidgetManager
                .getInstance(context)
                .getAppWidgetInfo(appWidgetId);
        if (info == null) return null;

        // Iterates a copy, so the loop does not hold the synchronized set's lock while providers
        // register or leave.
        for (WidgetBase provider : new ArrayList<>(instances)) {
            if (provider.componentName.equals(info.provider)) return provider;
        }
        return null;
    }

    public static WidgetBase findByClass(Class<?> clazz) {
        for (WidgetBase provider : new ArrayList<>(instances)) {
            // Matches in either direction of inheritance, so a subclass or superclass of a
            // provider class also finds that provider.
            if (provider.providerClass.isAssignableFrom(clazz)
                    || clazz.isAssignableFrom(provider.providerClass)) {
                return provider;
            }
        }
        return null;
    }

    public static void saveCityId(int appWidgetId, int cityId) {
        WidgetBase provider = findProvider(appWidgetId);
        if (provider == null) return;
        // apply() writes asynchronously; the in-memory value is readable right away through the
        // same preferences object.
        provider.prefs.edit().putInt("cityId_" + appWidgetId, cityId).apply();
    }

    public static void saveTheme(int appWidgetId, WidgetStyle theme) {
        WidgetBase provider = findProvider(appWidgetId);
        if (provider == null) return;
        provider.prefs.edit().putString("themeName_" + appWidgetId, theme.styleName).apply();
    }

    public static void updateAllWidgets() {
        for (WidgetBase provider : new ArrayList<>(instances)) {
            int[] ids = provider.appWidgetManager.getAppWidgetIds(provider.componentName);
            for (int id : ids) {
                // Each widget of each provider gets its own background DelayedRefresh with the
                // flag set to true.
                WidgetRuntime.runInBackground(new DelayedRefresh(provider, id, true));
            }
        }
    }

    public static void updateCityWidgets(int cityId, boolean force) {
        for (WidgetBase provider : new ArrayList<>(instances)) {
            int[] ids = provider.appWidgetManager.getAppWidgetIds(provider.componentName);
            for (int id : ids) {
                // getCityId may first move a pending city id into preferences before the
                // comparison.
                if (getCityId(id) == cityId) {
                    WidgetRuntime.runInBackground(new DelayedRefresh(provider, id, force));
                }
            }
        }
    }

    // 저장된 도시의 데이터가 없으면 다음 도시로 바꿔 최대 50번까지 다시 시도한다
    public final WeatherSnapshot fetchWeather(int appWidgetId) {
        int savedId = getCityId(appWidgetId);
        // The id saved by the previous step is read again here, so each recursive call tries the
        // next city in turn.
        WeatherSnapshot data = WidgetRuntime.host.buildWidgetData(savedId);
        if (data != null) {
            retryCount = 0;
            return data;
        }

        // For example, if saved city 3 has no data and the next is 5, then 5 is saved and the
        // method recurses; a null is returned once retryCount reaches 50.
        int nextId = WidgetRuntime.host.getNextCityId(savedId);
        if (nextId > 0) {
            saveCityId(appWidgetId, nextId);
            retryCount++;
            return retryCount < 50 ? fetchWeather(appWidgetId) : null;
        }

        // No further city exists, so the counter is cleared and the widget gets no data.
        retryCount = 0;
        return null;
    }

    public final void clearWidget(int appWidgetId) {
        // Drops both stored keys for this widget; apply() persists them asynchronously.
        prefs.edit()
                .remove("cityId_" + appWidgetId)
                .remove("themeName_" + appWidgetId)
                .apply();

        synchronized (widgetStates) {
            widgetStates.remove(appWidgetId);
        }
    }



    public final void showRefreshing(int appWidgetId) {
        // 메인 스레드에서는 작업을 넘기고 바로 반환한다
        if (Looper.getMainLooper() == Looper.myLooper()) {
            WidgetRuntime.runInBackground(new DelayedRefresh(this, appWidgetId));
            return;
        }

        WeatherSnapshot data = fetchWeather(appWidgetId);
        if (data == null) return;

        WeatherAppBase context = app;

        int cityId = data.cityData.cityId;
        // getClass() throws here when host is null, before the city lookup.
        WidgetRuntime.host.getClass();
        CityWeatherState manager = CityListManager.findCityById(cityId);
        if (manager != null) {
            // Starts the city's tasks for mask 8 while the widget shows its updating message.
            manager.dispatchTasks(8);
        }

        RemoteViews rv = new RemoteViews(context.getPackageName(),
                LayoutIds.widget_remote_message_updating);
        rv.setTextViewText(WidgetViewIds.wrv_main_tv_location, data.cityData.localName);
        rv.setTextViewText(WidgetViewIds.wrv_main_tv_des,
                context.getString(WidgetResIds.Wech_updatingData));

        // An explicit intent to WeatherWidgetService carrying the widget id, so a tap on refresh
        // reaches the service for this widget.
        Intent refreshIntent = new Intent(
                "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA",
                null, context, WeatherWidgetService.class);
        refreshIntent.putExtra("appWidgetId", appWidgetId);

        // On API 26 and later the PendingIntent comes from ChannelUtils.getForegroundService;
        // older releases use a plain service PendingIntent.
        PendingIntent refreshPending = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? ChannelUtils.getForegroundService(context, 300000 + appWidgetId, refreshIntent)
                : PendingIntent.getService(context, 300000 + appWidgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(WidgetViewIds.wrv_func_refresh, refreshPending);

        // The request code 200000 + widget id keeps this "open city" intent apart from the refresh
        // intent at 300000 + widget id.
        Intent[] cityIntents = WidgetRuntime.host.buildCityIntents(data.cityData.cityId);
        PendingIntent showMain = PendingIntent.getActivities(
                context, 200000 + appWidgetId, cityIntents,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(WidgetViewIds.wrv_remote_Root, showMain);

        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }

    /**
     * Two providers are equal when their components match, so the instances set keeps one provider
     * per component; the constructor's remove then add swaps in the newer instance.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        WidgetBase wb = (WidgetBase) obj;
        return componentName.equals(wb.componentName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(componentName);
    }
}
