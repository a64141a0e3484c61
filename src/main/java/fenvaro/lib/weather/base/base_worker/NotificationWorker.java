/*
 * Checks two kinds of reminder for the notification city on each run: a weather alert, and a
 * notice that the next day will be clearly warmer or cooler. doWork builds one NotificationEntry
 * per kind, type 1 first and then type 0, and handles them in turn. Each check moves on to the
 * next entry as soon as a condition fails. Both kinds are muted while the app is in the foreground
 * and outside 07:00 to 22:59, and both are rate limited by a timestamp preference.
 * enqueueAlertWork schedules the worker every three hours while the device is idle.
 */
package fenvaro.lib.weather.base.base_worker;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.ids.DrawableIds;
import app.ids.StringIds;
import app.model.AlarmEvent;
import app.model.CityForecast;
import app.res.drawable.DrawableCache;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import app.citymanager.AppContextHolder;

import androidx.core.content.ContextCompat;

import androidx.work.WorkManager;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptySet;

import channel.ChannelUtils;

import androidx.core.app.NotificationCompat;

import kotlin.collections.CollectionsKt;

import notification.NotificationEntry;

public class NotificationWorker extends Worker {
    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        LinkedList<NotificationEntry> tasks = new LinkedList<>();
        // With no application instance the list stays empty, and the run ends as a success without
        // doing anything.
        if (WeatherAppBase.instance != null) {
            tasks.add(new NotificationEntry(WeatherAppBase.instance, 1));
            tasks.add(new NotificationEntry(WeatherAppBase.instance, 0));
        }

        for (NotificationEntry task : tasks) {
            // Type 0 is the weather alert, and any other type (here 1) is the temperature
            // reminder. A continue skips to the next entry, while break leaves only the switch.
            switch (task.type) {
                case 0: {
                    if (WeatherAppBase.isAppInForeground() || WeatherAppBase.isAppInForeground()) {
                        continue;
                    }
                    final long last = AppContextHolder.getPreferences().getLong("noti.alert.last", 0L);
                    final long now = System.currentTimeMillis();
                    // Alerts are limited to one per three days (259,200,000 ms, which fits in an
                    // int). The last < now test means a stored time in the future, such as after
                    // the clock was set back, does not block alerts.
                    if (last < now && now < last + 3 * 24 * 3600 * 1000) {
                        continue;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    // Only hours 7 through 22 pass, so alerts can go out from 07:00 up to 22:59.
                    if (hourOfDay < 7 || hourOfDay > 22) {
                        continue;
                    }
                    final int cityId = WeatherUtils.getNotificationCityId();
                    final CityWeatherState city = CityListManager.findCityById(cityId);
                    if (city == null) {
                        continue;
                    }

                    // While flag 32 is stale for the city, tasks are dispatched with that flag and
                    // this run sends nothing; a later run picks up the refreshed state.
                    if (city.getStaleFlags(32) != 0) {
                        city.toString();
                        city.dispatchTasks(32);
                        continue;
                    }

                    // The cached AlarmEvent supplies the title, text, summary, colour and target
                    // of both the notification and the popup. Without one there is nothing to
                    // send.
                    AlarmEvent alarmEvent = city.cityDbRefresher.getCurrentCache();
                    if (alarmEvent == null) {
                        if (city.getStaleFlags(32) != 0) {
                            city.toString();
                            city.dispatchTasks(32);
                            continue;
                        } else {
                            city.toString();
                            continue;
                        }
                    }
                    city.toString();

                    boolean isPushed = false;

                    Context context = task.context;
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        // Without this permission the system notification is skipped, but the
                        // popup below may still be shown.
                        final boolean canPostNotifications = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
                        if (canPostNotifications) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ChannelUtils.getAlertChannel(manager) == null) {
                                NotificationChannel channel = ChannelUtils.newAlertChannel(context.getResources().getString(StringIds.w_Settings_alert_with_notification));
                                manager.createNotificationChannel(channel);
                            }

                            Drawable d = ContextCompat.getDrawable(context, DrawableIds.base_ic_alert_orange);
                            Bitmap largeIcon = null;
                            if (d != null) {
                                try {
                                    // A colour of 0 keeps the drawable's own colours. Otherwise
                                    // mutate gives this drawable its own state, so the SRC_IN
                                    // tint, which paints every visible pixel in the alert colour,
                                    // does not change other users of the resource.
                                    if (alarmEvent.color != 0) {
                                        d = d.mutate();
                                        d.setColorFilter(new PorterDuffColorFilter(alarmEvent.color, PorterDuff.Mode.SRC_IN));
                                    }
                                    // The large icon is the drawable rendered into a 100 by 100
                                    // bitmap. If anything fails, the notification goes out without
                                    // a large icon.
                                    largeIcon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(largeIcon);
                                    d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                    d.draw(canvas);
                                } catch (Exception ignored) {
                                }
                            }

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "W2021_ALERT_PUSH_CHANNEL_ID");
                            builder.setSmallIcon(DrawableIds.base_ic_alert_orange);
                            builder.setShowWhen(true);
                            builder.setAutoCancel(true);
                            // Priority 1 is NotificationCompat.PRIORITY_HIGH; auto cancel removes
                            // the notification once it is tapped.
                            builder.setPriority(1);
                            builder.setContentTitle(alarmEvent.title);
                            builder.setContentText(alarmEvent.text);

                            final String summary = alarmEvent.summary;
                            if (summary != null) {
                                builder.setSubText(summary);
                            }
                            if (largeIcon != null) {
                                builder.setLargeIcon(largeIcon);
                            }
                            final Notification notification = builder.build();
                            final Intent intent = WeatherAppBase.instance.createIntentForWidget(city.cityInfo.cityId, alarmEvent);
                            // The entry's notificationId is the request code and
                            // FLAG_UPDATE_CURRENT is set, so each reminder kind keeps one
                            // PendingIntent whose intent is refreshed every time. Notifying with
                            // the same ID replaces an earlier alert that is still showing.
                            notification.contentIntent = PendingIntent.getActivity(context, task.notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            manager.notify(task.notificationId, notification);
                            isPushed = true;
                        }
                    }

                    boolean isPopupDisplayed = false;
                    // The popup does not depend on the notification. It needs the overlay
                    // permission and the noti.alert.dialog? preference, which defaults to on.
                    if (Settings.canDrawOverlays(context) && AppContextHolder.getPreferences().getBoolean("noti.alert.dialog?", true)) {

                        final AppCompatDialog dialog[] = new AppCompatDialog[1];
                        final CardView card = WeatherAppBase.instance.createLargeCard(city, alarmEvent, dialog);
                        if (card != null) {
                            // It counts as displayed as soon as a card exists, before the main
                            // thread has actually shown it.
                            isPopupDisplayed = true;
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // the card is shown in an overlay dialog, made here on the main thread
                                dialog[0] = new AppCompatDialog(context, weatherbase.R.style.dialog);
                                dialog[0].setContentView(card);
                                dialog[0].getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                                if (dialog[0] != null) {
                                    dialog[0].show();
                                }
                                card.postDelayed(() -> {
                                    try {
                                        card.setOnTouchListener(null);
                                        AppCompatDialog d = dialog[0];
                                        dialog[0] = null;
                                        if (d != null) {
                                            d.dismiss();
                                        }
                                    } catch (Throwable ignored) {
                                    }
                                }, 15 * 1000);
                            });
                        }
                    }

                    // The three-day window starts only if the alert reached the user by at least
                    // one route; otherwise the next run tries again.
                    if (isPushed || isPopupDisplayed) {
                        long time = System.currentTimeMillis();
                        AppContextHolder.getPreferences().edit().putLong("noti.alert.last", time).apply();
                    }
                    break;
                }

                default: {
                    if (WeatherAppBase.isAppInForeground()) {
                        continue;
                    }

                    // thresholds[0] is the rise that triggers a warmer reminder and thresholds[1]
                    // the drop for a cooler one. 0 turns that direction off, and two zeros turn
                    // the reminder off.
                    final int thresholds[] = NotificationSettings.getTempThresholds();
                    if (thresholds[0] == 0 && thresholds[1] == 0) {
                        continue;
                    }

                    final long last = AppContextHolder.getPreferences().getLong("noti.temp.last", 0L);
                    final long now = System.currentTimeMillis();
                    // At most one reminder per 20 hours (72,000,000 ms), with the same
                    // future-timestamp rule as the alert.
                    if (last < now && now < last + 20 * 3600 * 1000) {
                        continue;
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(now);
                    final int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
                    if (hourOfDay < 7 || hourOfDay > 22) {
                        continue;
                    }

                    final int cityId = WeatherUtils.getNotificationCityId();
                    final CityWeatherState city = CityListManager.findCityById(cityId);
                    if (city == null) {
                        continue;
                    }

                    // The first two entries are read as today and the next day. With fewer than
                    // two, tasks with flag 8 are dispatched and the reminder waits for a later
                    // run.
                    ArrayList<CityForecast> forecasts = (ArrayList) city.cityDbRefresher.getCities(new int[]{2});
                    if (forecasts.size() < 2) {
                        city.dispatchTasks(8);
                        continue;
                    }

                    final CityForecast today = forecasts.get(0);
                    final CityForecast next = forecasts.get(1);
                    // The change in the longitude fields is compared with the change in the
                    // latitude fields, and the larger in size is kept, with ties going to
                    // latitude. For example, today (latitude 20, longitude 28) and next (latitude
                    // 14, longitude 30) give 2 and -6, so diff becomes -6.
                    double diff = next.longitude - today.longitude;
                    final double diffSub = next.latitude - today.latitude;
                    if (!(Math.abs(diff) > Math.abs(diffSub))) {
                        diff = diffSub;
                    }

                    final boolean isCelsius = UnitSettings.isCelsius();
                    if (!isCelsius) {
                        // This is a difference, so Fahrenheit needs only the 1.8 factor and no
                        // offset: -6 becomes -10.8. The thresholds are then compared in the user's
                        // unit.
                        diff = diff * 1.8;
                    }

                    final boolean isRising;
                    // The cooler test comes first, so it wins if both could apply. With thresholds
                    // {4, 5}, a diff of -6 is at most -5 and gives a cooler reminder, while a diff
                    // of 3 meets neither and sends nothing.
                    if (thresholds[1] > 0 && diff <= -thresholds[1]) {
                        isRising = false;
                    } else if (thresholds[0] > 0 && diff >= thresholds[0]) {
                        isRising = true;
                    } else {
                        continue;
                    }

                    final String temp = com.bumptech.glide.DisplayFormat.temperatureRange(today.latitude, today.longitude, true);
                    final String title = new StringBuilder().append(city.cityInfo.cityName)
                            .append(" ").append(temp).toString();

                    Context context = task.context;
                    final String text = new StringBuilder()
                            .append(isRising ? context.getString(StringIds.w_Settings_notification_temp_remind_warmer) : context.getString(StringIds.w_Settings_notification_temp_remind_cooler))
                            .append(String.format(Locale.US, " %.2f", diff)).append(isCelsius ? "°C" : "°F")
                            .toString();

                    final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                            ChannelUtils.getTempRemindChannel(manager) == null) {
                        final NotificationChannel channel = ChannelUtils.newTempRemindChannel(context.getResources().getString(StringIds.w_Settings_notification_temp_remind));
                        manager.createNotificationChannel(channel);
                    }

                    final int smallIcon = isRising ?
                            DrawableIds.base_ic_temp_remind_hot : DrawableIds.base_ic_temp_remind_cold;
                    final int largeIcon = isRising ?
                            DrawableIds.base_ic_temp_remind_hot_large : DrawableIds.base_ic_temp_remind_cold_large;
                    // The large icon resource is cast to LayerDrawable and drawn into a 100 by 100
                    // bitmap for the notification.
                    final LayerDrawable drawable = (LayerDrawable) DrawableCache.getDrawable(largeIcon);
                    final Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "W2021_TEMP_REMIND_CHANNEL_ID");
                    builder.setSmallIcon(smallIcon);
                    builder.setShowWhen(true);
                    builder.setAutoCancel(true);
                    builder.setLargeIcon(bitmap);
                    // Priority -1 is NotificationCompat.PRIORITY_LOW, below the alert's.
                    builder.setPriority(-1);
                    builder.setContentTitle(title);
                    builder.setContentText(text);
                    builder.setSubText(context.getString(StringIds.w_Settings_notification_temp_remind));
                    final Notification notification = builder.build();
                    final Intent intent = WeatherAppBase.instance.createIntentForType(cityId);
                    notification.contentIntent = PendingIntent.getActivity(context, task.notificationId,
                            intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    manager.notify(task.notificationId, notification);

                    long time = System.currentTimeMillis();
                    // Written after each posted reminder, which starts the 20-hour window.
                    AppContextHolder.getPreferences().edit().putLong("noti.temp.last", time).apply();
                }
            }
        }

        return Result.success();
    }

    public static void enqueueAlertWork() {
        final WeatherAppBase weatherAppBase = WeatherAppBase.instance;
        final LinkedHashSet triggers = new LinkedHashSet<>();
        final Set contentUriTriggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? CollectionsKt.toSet(triggers) : EmptySet.INSTANCE;
        final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresDeviceIdle(true).build();
        final WorkRequest.Builder request = new PeriodicWorkRequest.Builder(NotificationWorker.class, 3, TimeUnit.HOURS);
        request.setConstraints(constraints);
        final PeriodicWorkRequest workRequest = (PeriodicWorkRequest) request.build();
        // KEEP leaves an existing periodic schedule in place when this is called again, and the
        // idle constraint holds each run until the device is idle.
        WorkManager.getInstance(weatherAppBase)
                .enqueueUniquePeriodicWork("NotificationWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

}
