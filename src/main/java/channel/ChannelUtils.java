/*
 * Creates and looks up the app's notification channels by fixed id, and builds the pending intent
 * that starts a foreground service. The new methods and createChannel only construct a channel;
 * the caller still registers it with NotificationManager, while the get methods return what the
 * manager holds for the id, or null if nothing is registered. applyDefaults has to run before
 * registration, because once a channel is registered its sound, vibration and similar settings
 * belong to the user.
 */
package channel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The app's notification channels (Android O and later): the ongoing weather notification, weather
 * alerts, the temperature reminder and the widget update service; and the pending intent that
 * starts a foreground service.
 */
public abstract class ChannelUtils {
    /**
     * These strings are what the system stores; changing one registers a new channel and leaves
     * the old one in the user's settings.
     */
    public static final String WEATHER_CHANNEL_ID = "W2021_WEATHER_CHANNEL_ID";
    public static final String ALERT_CHANNEL_ID = "W2021_ALERT_PUSH_CHANNEL_ID";
    public static final String TEMP_REMIND_CHANNEL_ID = "W2021_TEMP_REMIND_CHANNEL_ID";
    public static final String WIDGET_SERVICE_CHANNEL_ID = "Widget Update Service";

    public static NotificationChannel getWeatherChannel(NotificationManager manager) {
        return manager.getNotificationChannel(WEATHER_CHANNEL_ID);
    }

    public static NotificationChannel newWeatherChannel(String name) {
        // Low importance: the notification is shown without sound.
        return new NotificationChannel(WEATHER_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getAlertChannel(NotificationManager manager) {
        return manager.getNotificationChannel(ALERT_CHANNEL_ID);
    }

    public static NotificationChannel newAlertChannel(String name) {
        // High importance allows sound and heads-up display, which suits alerts.
        return new NotificationChannel(ALERT_CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getTempRemindChannel(NotificationManager manager) {
        return manager.getNotificationChannel(TEMP_REMIND_CHANNEL_ID);
    }

    public static NotificationChannel newTempRemindChannel(String name) {
        // Default importance makes a sound but gives no heads-up display.
        return new NotificationChannel(TEMP_REMIND_CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /** The channel of the widget update service's foreground notification. */
    public static NotificationChannel createChannel(String name) {
        return new NotificationChannel(WIDGET_SERVICE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureSound(NotificationChannel channel) {
        channel.setSound(null, null);
    }

    public static void configureVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void configureBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.enableLights(false);
    }

    /** A silent channel: no sound, vibration, badge or light. */
    public static void applyDefaults(NotificationChannel channel) {
        configureSound(channel);
        configureVibration(channel);
        configureBadge(channel);
        configureChannel(channel);
    }

    public static PendingIntent getForegroundService(Context context, int requestCode, Intent intent) {
        // Recent Android targets require an explicit mutability flag; FLAG_UPDATE_CURRENT makes a
        // repeat call with the same request code replace the earlier intent's extras.
        return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
