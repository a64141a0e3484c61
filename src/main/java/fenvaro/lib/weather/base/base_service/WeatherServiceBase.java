/*
 * Runs a background Android service that passes its lifecycle on to a fixed list of service
 * components and keeps itself coming back by scheduling a wakeup alarm. The static start()
 * launches the subclass registered in serviceClass, using the application instance as context.
 * onCreate builds the components and then publishes the service in instance. onStartCommand,
 * onConfigurationChanged and onDestroy call each component in list order, and subclasses supply
 * intents and card views through the abstract methods.
 */
package fenvaro.lib.weather.base.base_service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;

import fenvaro.lib.weather.base.WeatherAppBase;

import app.model.AlarmEvent;

import java.util.ArrayList;
import java.util.Random;

import component.AlarmComponent;
import component.NotificationComponent;
import component.PreferenceComponent;
import component.ServiceComponent;
import component.UpdateComponent;

import app.citymanager.CityWeatherState;

public abstract class WeatherServiceBase extends Service {
    private static final String TAG = WeatherAppBase.TAG;
    public static final int wakeupIntervalMillis = 60 * 60 * 1000; // 1hour
    public static WeatherServiceBase instance;
    public static Class<? extends WeatherServiceBase> serviceClass;
    public final ArrayList<ServiceComponent> components = new ArrayList<>();
    public int appVersionCode;

    // Starts the service only when background service starts are allowed or the app is in the foreground
    public static void start() {
        if (serviceClass != null) {
            Context context = WeatherAppBase.instance;
            if (context != null) {
                boolean foreground = WeatherAppBase.isAppInForeground();
                Intent intent = new Intent(context, serviceClass);
                intent.putExtra("startBy", "WeatherServiceBase.start()");
                intent.putExtra("startTime", System.nanoTime());
                int sdk = Build.VERSION.SDK_INT;
                // The condition reduces to sdk below 26 or foreground. For example, on API 30 in
                // the background the first clause holds (30 < 31) but the second fails (30 >= 26),
                // so nothing is started. Below API 26 both clauses hold whether or not the app is
                // in the foreground.
                if ((sdk < 31 || foreground) && (sdk < 26 || foreground)) {
                    context.startService(intent);
                }
            }
        }
    }

    //------------------------Service lifecycle 服务生命周期---------------------
    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the lookup throws, the failure is swallowed and appVersionCode stays 0.
            appVersionCode = info.versionCode;
        } catch (Throwable ex) {
        }

        // Components are created and then initialised in this order, and every later lifecycle
        // callback walks the same list in the same order.
        components.add(new PreferenceComponent(this));
        components.add(new NotificationComponent(this));
        components.add(new AlarmComponent(this));
        components.add(new UpdateComponent(this));
        for (int i = 0; i < components.size(); i++) {
            ServiceComponent c = components.get(i);
            c.onCreate();
        }

        // Assigned only after every component's onCreate has run, so code reading instance sees a
        // fully initialised service.
        instance = this;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        for (int i = 0; i < components.size(); i++) {
            ServiceComponent c = components.get(i);
            c.onStartCommand();
        }
        // 调度下次wakeup alarm
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmMgr != null) {
            // Cancelling the alarm this instance scheduled before setting a new one keeps a single
            // wakeup pending.
            if (wakeupIntent != null) {
                alarmMgr.cancel(wakeupIntent);
            }
            Intent intent1 = new Intent(this, getClass());
            intent1.putExtra("startBy", "wakeupIntent");
            // Request code 123 with FLAG_UPDATE_CURRENT gives every call the same PendingIntent
            // identity, so the alarm set below replaces an earlier one even when wakeupIntent was
            // lost with a previous instance.
            wakeupIntent = PendingIntent.getService(this, 123, intent1, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The next wakeup lands between one and two hours from now. With nextInt returning
            // 1,800,000, the alarm fires 1.5 hours later.
            long triggerTimeMillis = System.currentTimeMillis() + wakeupIntervalMillis + new Random().nextInt(wakeupIntervalMillis);
            alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, wakeupIntent);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    // We don't provide binding, so return null
    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        for (int i = 0; i < components.size(); i++) {
            ServiceComponent c = components.get(i);
            c.onDestroy();
        }
        // Cleared only when it still refers to this service, so a newer instance that has already
        // replaced it is not wiped out.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (int i = 0; i < components.size(); i++) {
            ServiceComponent c = components.get(i);
            c.onConfigurationChanged(newConfig);
        }
    }

    public final boolean hasNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33. On earlier versions posting
        // needs no grant, hence true.
        if (Build.VERSION.SDK_INT >= 33) {
            return checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
        } else
            return true;
    }

    /**
     * Held so the next onStartCommand can cancel the alarm it scheduled; it stays null until the
     * first start command.
     */
    public PendingIntent wakeupIntent;

    //------------------------Intent 意图---------------------

    public abstract Intent createActionIntent(int actionId, AlarmEvent alert);

    public abstract Intent createIntentFor(int what);

    public abstract Intent createDefaultIntent();

    //------------------------UI---------------------

    public abstract CardView createCompactCard(CityWeatherState weatherData, AppCompatDialog[] styles);

    public abstract CardView createCard(CityWeatherState weatherData, AlarmEvent weatherAlert, AppCompatDialog[] styles);
}
