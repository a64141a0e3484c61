/*
 * Keeps the ongoing weather notification in step with the settings. A periodic worker calls
 * updateWeatherNotification every 30 minutes, and other code can call it directly with a context.
 * Each update either cancels the notification, or makes sure the weather channel exists and then
 * hands the notification details to WeatherNotifications to post.
 */
package fenvaro.lib.weather.base.base_worker;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.WeatherNotifications;
import androidx.emoji2.text.AppTask;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ids.DrawableIds;
import app.ids.StringIds;
import app.res.drawable.UiComponentState;
import app.citymanager.AppContextHolder;

import androidx.work.WorkManager;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import channel.ChannelUtils;

import notification.WeatherNotificationInfo;

public class NotificationWeatherWorker extends Worker {
    public NotificationWeatherWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        updateWeatherNotification(getApplicationContext());
        return Result.success();
    }

    public static void enqueueWeatherWork() {
        // This call runs an AppTask task on UiComponentState.logger.
        UiComponentState.logger.execute(new AppTask(10));
        final WeatherAppBase weatherAppBase = WeatherAppBase.instance;
        final long interval = 30;
        // 30 minutes is above WorkManager's 15-minute minimum for periodic work. KEEP leaves an
        // already enqueued request and its schedule untouched, so repeated calls do not reset the
        // timer.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(NotificationWeatherWorker.class, interval, TimeUnit.MINUTES).build();
        WorkManager.getInstance(weatherAppBase)
                .enqueueUniquePeriodicWork("NotificationWeatherWorker", ExistingPeriodicWorkPolicy.KEEP, request);
    }

    public static void updateWeatherNotification(Context context) {
        int code;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (Throwable ignored) {
            code = -1;
        }
        // The ID is the same for every app version, so after an update the existing
        // notification is still replaced or cancelled by this ID. An unreadable package gives code -1.
        int idNotification = Objects.hash("W2021_NOTIFICATION_WEATHER");
        // Before Android 13 posting needs no runtime permission; from 13 on, POST_NOTIFICATIONS
        // must be granted.
        boolean canPostNotifications = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        // The weather notification stays on unless the noti.weather? preference has been set to
        // false.
        boolean isEnabled = AppContextHolder.getPreferences().getBoolean("noti.weather?", true);
        int cityId = WeatherUtils.getNotificationCityId();
        // If posting is not allowed, the notification is switched off, or no notification city is
        // set (-1), any notification showing under this ID is removed and nothing is posted.
        if (!canPostNotifications || !isEnabled || cityId == -1) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(idNotification);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8. The weather channel is built and configured once;
        // later calls find it and skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ChannelUtils.getWeatherChannel(manager) == null) {
            NotificationChannel channel = ChannelUtils.newWeatherChannel(context.getResources().getString(StringIds.w_Settings_notification_weather));
            ChannelUtils.configureSound(channel);
            ChannelUtils.configureVibration(channel);
            ChannelUtils.configureBadge(channel);
            ChannelUtils.configureChannel(channel);
            manager.createNotificationChannel(channel);
        }

        String text = context.getString(StringIds.app_name);
        int icon = DrawableIds.base_ic_notification;
        // The lock on WeatherNotifications.class guards the shared static info against concurrent updates from
        // workers and other callers.
        synchronized (WeatherNotifications.class) {
            // The info is replaced and posted inside one lock, so a concurrent update cannot post
            // with another caller's info.
            WeatherNotifications.info = new WeatherNotificationInfo(text, icon, cityId, idNotification);
            WeatherNotifications.post();
        }
    }
}
