/*
 * Runs as a foreground service that reacts to widget button intents and then schedules a delayed
 * update task. On Android O and later, onCreate posts an ongoing notification. onStartCommand
 * reads the widget id and action from the intent and does one of three things: it moves the widget
 * to the next city, opens the city screens when the next id equals the current one, or shows a
 * refreshing state. Every start command, whatever it carries, then restarts a 10-second timer that
 * runs updateTask on the handler.
 */
package fenvaro.lib.weather.remote_view.services;


import task.TaskRunnable;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import channel.ChannelUtils;

import app.res.Drawables;
import app.res.ListenerRegistry;
import app.res.WidgetResIds;
import app.res.WidgetRuntime;

import app.widget2.WidgetBase;

import androidx.core.app.NotificationCompat;

public class WeatherWidgetService extends Service {
    /**
     * Bound to the looper of the thread that constructs the service, which for a Service is the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.myLooper());
    public final TaskRunnable updateTask = new TaskRunnable(this, 0);

    public final void startForegroundNotification(WeatherWidgetService service) {
        NotificationManager systemService;
        // Below Android O, or when no NotificationManager is available, no channel or notification
        // is made and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (systemService = (NotificationManager) service
                        .getSystemService(Context.NOTIFICATION_SERVICE)) != null) {
            String channelName = getApplication()
                    .getString(WidgetResIds.Wech_widget_setup_title);
            NotificationChannel channel = ChannelUtils.createChannel(channelName);
            ChannelUtils.applyDefaults(channel);
            systemService.createNotificationChannel(channel);

            NotificationCompat.Builder serviceNotificationBuilder = new NotificationCompat.Builder(service, "Widget Update Service");
            serviceNotificationBuilder.setShowWhen(false);
            serviceNotificationBuilder.setSmallIcon(Drawables.wrv_func_refresh);
            serviceNotificationBuilder.setContentTitle(
                    service.getString(WidgetResIds.Wech_widget_setup_title));
            serviceNotificationBuilder.setContentText(
                    service.getString(WidgetResIds.Wech_updatingData));

            Notification serviceNotification = serviceNotificationBuilder.build();
            // 34 combines FLAG_ONGOING_EVENT (2) and FLAG_NO_CLEAR (32), so the notification
            // cannot be swiped or cleared away.
            serviceNotification.flags |= 34;

            // The notification id is fixed, so repeated calls replace the same notification.
            service.startForeground(10003, serviceNotification);
        }
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        // Failures are only printed, so onCreate returns normally even if the foreground start
        // throws.
        try {
            startForegroundNotification(this);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override // android.app.Service
    public final void onDestroy() {
        super.onDestroy();
        try {
            // Passing true also removes the notification posted in onCreate.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        HashSet listeners = ListenerRegistry.listeners;
        Set instances = WidgetBase.instances;
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // An intent with no action, or without an appWidgetId extra (default -1), skips
                // straight to rescheduling the timer.
                int appWidgetId = intent.getIntExtra("appWidgetId", -1);
                if (appWidgetId != -1) {
                    WidgetBase provider = WidgetBase.findProvider(appWidgetId);
                    if (provider != null) {
                        if (action.equals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget." +
                                "ACTION_CHANGE_LOCATION")) {
                            int currentCityId = WidgetBase.getCityId(appWidgetId);
                            int nextCityId = WidgetRuntime.host.getNextCityId(currentCityId);
                            // When the next id equals the current one, the saved city is left
                            // unchanged and the management intents are launched instead.
                            if (nextCityId != currentCityId) {
                                WidgetBase.saveCityId(appWidgetId, nextCityId);
                                provider.showRefreshing(appWidgetId);
                            } else {
                                Intent[] citiesIntents = WidgetRuntime.host
                                        .buildManagementIntents();
                                // Only the first intent gets FLAG_ACTIVITY_NEW_TASK, which
                                // startActivities needs when it is called from a non-activity
                                // context.
                                citiesIntents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                WidgetRuntime.appContext.startActivities(citiesIntents);
                            }
                        } else if (action.equals("fenvaro.app.weather.remote_view.app_widgets.BaseWidget." +
                                "ACTION_REFRESH_DATA")) {
                            provider.showRefreshing(appWidgetId);
                        }
                    }
                }
            }
        }
        // Removing before posting keeps at most one pending run, and each command pushes that run
        // back. For example, commands at 0 s and 4 s make it run once, at 14 s.
        this.handler.removeCallbacks(this.updateTask);
        this.handler.postDelayed(this.updateTask, 10000L);
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which the null check above handles.
        return Service.START_STICKY;
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }
}
