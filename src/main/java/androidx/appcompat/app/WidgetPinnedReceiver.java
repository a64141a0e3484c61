/*
 * Handles the broadcast about a freshly pinned widget. It reads the widget id and style name from
 * the intent, saves that style for the widget, and redraws the widget through its provider. target
 * and kind are stored but play no part in this handling.
 */
package androidx.appcompat.app;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.res.WidgetStyle;
import app.widget2.WidgetBase;

/**
 * The app's broadcast receiver that the shrinker made (no library class); kind 2 (widget
 * gallery) gives a widget that the launcher just pinned the style it was pinned with and draws it.
 */
public final class WidgetPinnedReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public WidgetPinnedReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // INVALID_APPWIDGET_ID is the default, so a broadcast without the id extra ends at the
        // check below.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        String name = intent.getStringExtra("WeatherRemoteTheme.NAME");
        // A missing name, or one not found in stylesByName, gives a null style, and the broadcast
        // is then ignored.
        WidgetStyle style = name == null ? null : (WidgetStyle) WidgetStyle.stylesByName.get(name);
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID || style == null) {
            return;
        }
        // The style is saved first, even when no provider is found afterwards.
        WidgetBase.saveTheme(appWidgetId, style);
        WidgetBase provider = WidgetBase.findProvider(appWidgetId);
        // A widget with no matching provider keeps its saved style but is not redrawn now.
        if (provider != null) {
            WidgetBase.updateWidget(provider, appWidgetId);
        }
    }
}
