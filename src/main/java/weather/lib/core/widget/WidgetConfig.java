/*
 * Reports whether any widget kind of this app has no instance on the home screen. It does this by
 * checking each installed provider from the app's own package for placed widget ids.
 */
package weather.lib.core.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;

import app.citymanager.AppContextHolder;

/**
 * Tells the weather4 main screen whether to mark its widgets button as new: a widget of the app
 * counts as new while none of its kind has been placed on the home screen.
 */
public final class WidgetConfig {

    private WidgetConfig() {
    }

    public static boolean hasNewWidgets() {
        Context context = AppContextHolder.appContext;
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return false;
        }
        // Returns on the first such provider. Providers of other packages are skipped, and with no
        // providers of this app the answer is false.
        for (AppWidgetProviderInfo info : manager.getInstalledProviders()) {
            if (context.getPackageName().equals(info.provider.getPackageName())
                    && manager.getAppWidgetIds(info.provider).length == 0) {
                return true;
            }
        }
        return false;
    }
}
