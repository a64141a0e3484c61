/*
 * Routes app-widget broadcasts to WidgetBase. An update refreshes every widget. An options change
 * schedules a background DelayedRefresh for the provider that owns that id. A deletion asks every
 * registered provider to clear each deleted id.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import fenvaro.lib.weather.base.WeatherAppBase;

import java.util.ArrayList;
import java.util.Set;

import app.res.WidgetRuntime;

import app.widget2.DelayedRefresh;
import app.widget2.WidgetBase;

public class BaseWidget extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        WidgetBase.updateAllWidgets();
        if (appWidgetIds != null && WidgetRuntime.host != null) {
        }
    }

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        WidgetBase widgetProvider = WidgetBase.findProvider(appWidgetId);
        // Ids with no registered provider are ignored.
        if (widgetProvider != null) {
            WidgetRuntime.runInBackground(new DelayedRefresh(widgetProvider, appWidgetId, true));
        }
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        Set instances = WidgetBase.instances;
        // The loop iterates over a copy of WidgetBase.instances, so the loop is not disturbed even
        // if clearWidget changes the set.
        for (WidgetBase widgetProvider : new ArrayList<>(WidgetBase.instances)) {
            // Every provider receives every deleted id; nothing here checks which provider owns
            // which id.
            for (int appWidgetId : appWidgetIds) {
                widgetProvider.clearWidget(appWidgetId);
            }
        }
    }
}
