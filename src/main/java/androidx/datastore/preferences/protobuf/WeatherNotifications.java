/*
 * Keeps the chosen notification style in the app preferences under the key noti.style and renders
 * the ongoing weather notification from it. post inflates that style's layout, fills it with the
 * city's widget data and captures it as one bitmap. It then puts the bitmap in a RemoteViews that
 * the notification shows. post is synchronized on the class, so two posts never build or notify at
 * the same time.
 */
package androidx.datastore.preferences.protobuf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.res.LayoutIds;
import app.res.WidgetRuntime;
import app.res.WidgetStyle;
import app.res.WidgetViewIds;
import app.weather.WidgetViewBuilder;
import app.citymanager.AppContextHolder;
import channel.ChannelUtils;
import fenvaro.lib.weather.base.WeatherAppBase;
import notification.WeatherNotificationInfo;

/**
 * The app's weather-notification helpers that the shrinker merged (no library class): the chosen
 * notification style and the posting of the ongoing weather notification in that style.
 */
public final class WeatherNotifications {
    /** What the notification shows; NotificationWeatherWorker sets it while holding this class. */
    public static WeatherNotificationInfo info;

    /** The chosen notification style, the system daily style until one is picked. */
    public static WidgetStyle getChosenStyle() {
        String name = AppContextHolder.getPreferences().getString("noti.style", null);
        WidgetStyle style = name == null ? null : (WidgetStyle) WidgetStyle.stylesByName.get(name);
        // A missing name, or one absent from stylesByName, falls back to notificationSystemDaily,
        // so post always has a layout to inflate.
        return style != null ? style : WidgetStyle.notificationSystemDaily;
    }

    /** Stores the chosen style; the notification takes it on its next update. */
    public static void setChosenStyle(WidgetStyle style) {
        // style must not be null. apply writes to disk in the background, but getChosenStyle in
        // this process sees the new name at once.
        AppContextHolder.getPreferences().edit().putString("noti.style", style.styleName).apply();
    }

    /**
     * Posts the notification described by info: the chosen style's layout is filled with the city's
     * weather like a widget and shown as the notification's picture. The weather channel must
     * exist already.
     */
    public static synchronized void post() {
        // Read once into a local, so a concurrent change of the field can't mix two infos within
        // one post.
        WeatherNotificationInfo info = WeatherNotifications.info;
        Context context = WeatherAppBase.instance;
        if (info == null || context == null) {
            return;
        }
        WidgetStyle style = getChosenStyle();
        View view = LayoutInflater.from(context).inflate(style.titleResId, null);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The width is exactly the screen width and the height is unspecified, so the layout
        // reports its natural height. That height then sets the size the view is laid out and
        // captured at.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        WidgetViewBuilder.measureAndLayout(view, width, view.getMeasuredHeight());
        WidgetViewBuilder.updateUiImages(view, style.zipName);
        WidgetViewBuilder.updateWeatherViews(view, style.zipName, WidgetRuntime.host.buildWidgetData(info.cityId), true, false);
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutIds.widget_remote_root);
        views.setImageViewBitmap(WidgetViewIds.wrv_remote_ImageView, WidgetViewBuilder.captureViewBitmap(view));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Below that the id is unused, so an empty
        // one is passed.
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? ChannelUtils.getWeatherChannel(manager).getId() : "";
        // The notification id doubles as the request code, so each notification has its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes that intent on every post.
        PendingIntent intent = PendingIntent.getActivity(context, info.idNotification,
                WeatherAppBase.instance.createIntentForType(info.cityId),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(info.icon)
                .setContentTitle(info.text)
                .setOngoing(true)
                .setShowWhen(false)
                .setCustomContentView(views)
                .setCustomBigContentView(views)
                .setContentIntent(intent)
                .build();
        // Reusing the id replaces the shown notification instead of adding a second one.
        manager.notify(info.idNotification, notification);
    }
}
