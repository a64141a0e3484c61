/*
 * Shows a small weather card for the notification city as an overlay popup once a day, at the time
 * stored in the push.daily preference, and schedules itself again after every run.
 * enqueueDailyPush turns that hour-and-minute time into a delay until its next occurrence. It then
 * enqueues a one-time request under a unique name. doWork shows the card in a dialog on the main
 * thread, closes it after 15 seconds, and then calls enqueueDailyPush, so the chain of one-time
 * requests goes on day after day.
 */
package fenvaro.lib.weather.base.base_worker;

import app.util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.settings.NotificationSettings;
import app.citymanager.AppContextHolder;

import androidx.work.WorkManager;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.utils.WeatherUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptySet;

import kotlin.collections.CollectionsKt;

public class DailyPushWorker extends Worker {

    public DailyPushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        final boolean isAppInForeground = WeatherAppBase.isAppInForeground();
        // Nothing is shown while the app is in the foreground or when no daily time is stored; the
        // next run is still scheduled further down.
        if (!isAppInForeground && AppContextHolder.getPreferences().getString("push.daily", null) != null) {
            // Without the overlay permission the popup cannot be drawn, so the daily push setting
            // is passed null instead.
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                NotificationSettings.setDailyPush(null);
            } else {
                final int cityId = WeatherUtils.getNotificationCityId();
                final CityWeatherState city = CityListManager.findCityById(cityId);
                if (city != null) {
                    // This one-element array holds the dialog that shows the card, so the card's buttons and
                    // the posted lambdas can close it.
                    final AppCompatDialog dialog[] = new AppCompatDialog[1];
                    final CardView card = WeatherAppBase.instance.createSmallCard(city, dialog);
                    if (card != null) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // the card is shown in an overlay dialog, made here on the main thread
                            dialog[0] = new AppCompatDialog(getApplicationContext(), weatherbase.R.style.dialog);
                            dialog[0].setContentView(card);
                            dialog[0].getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                            if (dialog[0] != null) {
                                dialog[0].show();
                            }
                            // After 15 seconds the touch listener is removed and the slot is
                            // cleared before dismissing, so other code reading dialog[0] sees null
                            // and does not dismiss twice. Errors from a dialog that is already
                            // gone are swallowed.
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
            }
        }
        // Reached on every path, including when nothing was shown, so the next run is always
        // queued.
        enqueueDailyPush();
        return Result.success();
    }

    public static void enqueueDailyPush() {
        final WeatherAppBase weatherAppBase = WeatherAppBase.instance;
        final LinkedHashSet triggers = new LinkedHashSet<>();
        final Set contentUriTriggers = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? CollectionsKt.toSet(triggers) : EmptySet.INSTANCE;
        // The device need not be idle; the network is not required.
        final Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresDeviceIdle(false).build();
        final WorkRequest.Builder request = new OneTimeWorkRequest.Builder(DailyPushWorker.class);
        final String timeString = AppContextHolder.getPreferences().getString("push.daily", null);
        long delay = 0;
        try {
            @SuppressLint("SimpleDateFormat") DateFormat d = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // The preference holds hours and minutes, so seconds are appended to parse it with the
            // same pattern as the current time. Both parse to that clock time on the same base
            // date, so their difference compares times of day only.
            String timeAtString = StringUtils.join(timeString, ":00");
            String currentTimeString = d.format(new Date());
            long targetTime = d.parse(timeAtString).getTime();
            long currentTime = d.parse(currentTimeString).getTime();
            // move the target forward by whole days until it lies after the current time
            while (targetTime <= currentTime) {
                targetTime = targetTime + 86400000;
            }
            // For example, a stored 08:30 at a current time of 21:15:40 is moved one day ahead,
            // giving a delay of 11 h 14 min 20 s. A target equal to now also moves a full day. If
            // parsing fails, the delay stays 0.
            delay = targetTime - currentTime;
        } catch (ParseException ignored) {
        }
        final WorkRequest.Builder delayedRequest = (OneTimeWorkRequest.Builder) request.setInitialDelay(delay, TimeUnit.MILLISECONDS);
        delayedRequest.setConstraints(constraints);
        final OneTimeWorkRequest workRequest = (OneTimeWorkRequest) delayedRequest.build();
        final WorkManager workService = WorkManager.getInstance(weatherAppBase);
        final List<OneTimeWorkRequest> requests = Collections.singletonList(workRequest);
        // REPLACE cancels any request still pending under this name, so each call leaves exactly
        // one scheduled run.
        workService.enqueueUniqueWork("WeatherDailyPushWorker", ExistingWorkPolicy.REPLACE, requests);
    }
}
