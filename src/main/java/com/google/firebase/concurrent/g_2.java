package com.google.firebase.concurrent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorSpace;

/**
 * Calls of newer platform APIs, kept apart so that callers check the API level first: foreground
 * service intents and pinning widgets (26+), the sRGB color space (26+) and receiver flags (33+).
 */
public final class g_2 {

    private g_2() {
    }

    /** A PendingIntent that starts the service in the foreground, with the flags the widget buttons use. */
    public static PendingIntent a(Context context, int requestCode, Intent intent) {
        return PendingIntent.getForegroundService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static ColorSpace d() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    /** Registers a receiver that only hears broadcasts of this app, such as its own PendingIntents. */
    public static void p(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /** Asks the launcher to pin the widget; successCallback is sent once it is placed. */
    public static boolean w(AppWidgetManager appWidgetManager, ComponentName provider, PendingIntent successCallback) {
        return appWidgetManager.requestPinAppWidget(provider, null, successCallback);
    }
}
