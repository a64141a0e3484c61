/*
 * Holds process-wide widget state: the application context, the WidgetHelper host and a shared set
 * of executors. It also runs a one-time migration from the legacy widget database and provides a
 * helper that runs tasks in the background. The migration reads legacy records through WidgetStore
 * and maps each record's numeric style code to a WidgetStyle constant. It then hands per-widget-id
 * theme and city maps to WidgetBase. appContext must be set before migrating, because the database
 * path, the files directory and AppWidgetManager are all resolved from it.
 */
package app.res;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.datastore.preferences.protobuf.WeatherNotifications;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.ui_helper.utils.FutureErrorPoster;
import legacywidget.WidgetRecord;
import legacywidget.WidgetStore;
import app.weather.WorkerExecutors;
import app.widget.WidgetHelper;
import app.widget2.WidgetBase;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * Every member is static, so the class serves only as a holder of shared state and helpers.
 */
public abstract class WidgetRuntime {
    /**
     * Dereferenced without a null check here and in WidgetStyle.getGroupTitle, so it must be
     * assigned before either is called.
     */
    public static WeatherAppBase appContext;
    public static WidgetHelper host;
    /**
     * Created at class load; runInBackground relies on both its taskExecutor and its
     * monitorExecutor.
     */
    public static final WorkerExecutors executors = new WorkerExecutors();

    // Fails fast when the host has not been set.
    public static void ensureHost() {
        Objects.requireNonNull(host);
    }

    // Carries widget themes over from the old widget database once, then deletes it.
    public static void migrateLegacyWidgets() {
        // Locking on WidgetStore.class makes the check and set of WidgetStore.migrated atomic
        // among callers of this method.
        synchronized (WidgetStore.class) {
            if (!WidgetStore.migrated) {
                // The flag is set before any work, so a missing file, a null read or an exception
                // below still counts as migrated and the next call does nothing.
                WidgetStore.migrated = true;
                File databaseFile = appContext.getDatabasePath("database.fenvaro.weather.widget.20190307");
                if (!databaseFile.exists()) {
                    // Leaving here also skips deleting the download directory further down.
                    return;
                }
                // The result is a raw list that is cast on iteration, so every element must be a
                // WidgetRecord or a ClassCastException is thrown.
                ArrayList oldWidgets = WidgetStore.readLegacyWidgets();
                Objects.toString(oldWidgets);
                // A null list skips all mapping, but the database file and the download directory
                // are still deleted below.
                if (oldWidgets != null) {
                    // Both maps are keyed by app widget id.
                    SparseArray<WidgetStyle> themes = new SparseArray<>();
                    SparseIntArray cityIds = new SparseIntArray();
                    for (WidgetRecord record : (ArrayList<WidgetRecord>) oldWidgets) {
                        // The chosen style is applied immediately for each record, so the last
                        // notification record wins. Codes other than 0 to 3 leave the current
                        // choice unchanged.
                        if ("WEATHER_NOTIFICATION_STYLE".equals(record.type)) {
                            int style = record.style;
                            if (style == 0) {
                                WeatherNotifications.setChosenStyle(WidgetStyle.notificationSystemDaily);
                            } else if (style == 1) {
                                WeatherNotifications.setChosenStyle(WidgetStyle.notificationSystemHourly);
                            } else if (style == 2) {
                                WeatherNotifications.setChosenStyle(WidgetStyle.notificationBackgroundDaily);
                            } else if (style == 3) {
                                WeatherNotifications.setChosenStyle(WidgetStyle.notificationBackgroundHourly);
                            }
                        }

                        AppWidgetManager manager = AppWidgetManager.getInstance(appContext);
                        // Accepted codes are 0 and 1, then 102 to 109; for example, 106 gives
                        // wafu. Any other code, such as 2 or 101, yields null, and the record
                        // changes nothing.
                        if ("WidgetStyle5x2".equals(record.type)) {
                            int style = record.style;
                            WidgetStyle theme;
                            if (style == 0) {
                                theme = WidgetStyle.metal;
                            } else if (style == 1) {
                                theme = WidgetStyle.summer;
                            } else if (style == 102) {
                                theme = WidgetStyle.warmCabin;
                            } else if (style == 103) {
                                theme = WidgetStyle.greenCity;
                            } else if (style == 104) {
                                theme = WidgetStyle.tech;
                            } else if (style == 105) {
                                theme = WidgetStyle.illustration;
                            } else if (style == 106) {
                                theme = WidgetStyle.wafu;
                            } else if (style == 107) {
                                theme = WidgetStyle.blackCalendar;
                            } else if (style == 108) {
                                theme = WidgetStyle.nature;
                            } else if (style == 109) {
                                theme = WidgetStyle.stamp;
                            } else {
                                theme = null;
                            }

                            WidgetBase provider = WidgetBase.findByClass(BaseWidget5x2Styles.class);
                            if (theme != null && provider != null) {
                                // Every widget of the 5x2 provider gets this record's theme and
                                // city. With two 5x2 records of styles 0 and then 106, all of
                                // those widgets end up with wafu and the second record's cityId.
                                for (int widgetId : manager.getAppWidgetIds(new ComponentName(appContext, provider.providerClass))) {
                                    themes.put(widgetId, theme);
                                    cityIds.put(widgetId, record.cityId);
                                }
                            }
                        }

                        // Code 0 selects the background style and code 2 the transparent one. Any
                        // other code, including 1, leaves theme null and the record is skipped.
                        if ("WidgetAuto".equals(record.type)) {
                            int style = record.style;
                            WidgetStyle theme = null;
                            if (style == 0) {
                                theme = WidgetStyle.autoBackground;
                            } else if (style == 2) {
                                theme = WidgetStyle.autoTransparent;
                            }

                            WidgetBase provider = WidgetBase.findByClass(BaseWidgetAuto.class);
                            if (theme != null && provider != null) {
                                for (int widgetId : manager.getAppWidgetIds(new ComponentName(appContext, provider.providerClass))) {
                                    themes.put(widgetId, theme);
                                    cityIds.put(widgetId, record.cityId);
                                }
                            }
                        }
                    }

                    // WidgetBase maps are replaced only when something was collected; otherwise
                    // whatever they already held is kept. The same applies to cityIds below.
                    if (themes.size() > 0) {
                        WidgetBase.themesByWidget = themes;
                    }

                    if (cityIds.size() > 0) {
                        WidgetBase.cityIdsByWidget = cityIds;
                    }
                }

                // The results of both deletions are ignored.
                databaseFile.delete();
                WidgetStore.deleteRecursively(new File(appContext.getFilesDir().getAbsolutePath() + "/weather.widget/download"));
            }
        }
    }

    public static void runInBackground(Runnable task) {
        // submit captures any exception from task inside the Future instead of throwing it to the
        // caller.
        Future future = executors.taskExecutor.submit(task);
        // The future is wrapped in a FutureErrorPoster, which runs on the separate monitorExecutor
        // rather than on the task pool.
        FutureErrorPoster poster = new FutureErrorPoster(1, future);
        executors.monitorExecutor.execute(poster);
    }
}
