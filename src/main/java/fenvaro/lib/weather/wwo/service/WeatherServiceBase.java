/*
 * Base for the app's background weather service. On create it installs location, alarm and
 * notification listeners and passes each lifecycle event on to them. Each start command re-arms a
 * one-shot wake-up alarm that starts this service again after UPDATE_INTERVAL. A static weak
 * reference lets other code reach the live instance without keeping it alive. Subclasses hook in
 * through initTasks, called last in onCreate, and releaseTasks, called first in onDestroy.
 */
package fenvaro.lib.weather.wwo.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import androidx.annotation.Nullable;

import androidx.work.NamedThreadFactory;

import app.citymanager.AppContextHolder;
import app.citymanager.BuildFlags;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import fenvaro.lib.weather.base.WeatherAppBase;
import weather.lib.app.core.listener.AlarmListener;
import weather.lib.app.core.listener.LocationListener;
import weather.lib.app.core.listener.NotificationListener;
import weather.lib.app.core.listener.ServiceListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class WeatherServiceBase extends Service {
    public static final String TAG = WeatherServiceBase.class.getSimpleName();
    public static WeakReference<WeatherServiceBase> instance;
    /**
     * In milliseconds: 300000 is 5 minutes in debug builds, and 3600000 is 1 hour otherwise.
     */
    public static final int UPDATE_INTERVAL = BuildFlags.debug ? 300000 : 3600000;
    /**
     * Single thread, so work queued here runs one task at a time in the order it was submitted.
     */
    public Executor executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("MainWeatherService", false));
    /**
     * Filled in onCreate in the order location, alarm, notification. Every dispatch walks the list
     * in that order.
     */
    public final ArrayList<ServiceListener> listeners = new ArrayList<>();
    public PendingIntent alarmIntent;

    /**
     * The city is chosen in this order: the preferred city (the one picked for the notification),
     * then the first located city, then the first city in the list. Returns null when there are no
     * cities.
     */
    public static CityWeatherState findActiveLocation() {
        ArrayList<CityWeatherState> cities = CityListManager.getCityList();
        if (cities.isEmpty()) return null;
        // Defaults to -1 when no city has been picked.
        int preferredCityId = AppContextHolder.getPreferences().getInt("noti.cityId", -1);
        for (CityWeatherState city : cities) if (city.cityInfo.cityId == preferredCityId) return city;
        // Second pass: the first city whose cityInfo.enabled flag is set.
        for (CityWeatherState city : cities)
            if (city.cityInfo.enabled) return city;
        return cities.get(0);
    }

    /**
     * 在onCreate()末尾调用，用于初始化
     */
    public abstract void initTasks();

    /**
     * 用于销毁前清理资源
     */
    public abstract void releaseTasks();

    public abstract Intent createIntent(int type);

    public void dispatchStart() {
        for (ServiceListener listener : listeners) listener.start();
    }

    public void dispatchRefresh() {
        for (ServiceListener listener : listeners) listener.refresh();
    }

    public static boolean isAppInForeground(Context context) {
        boolean isForeground = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) return false;
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) return false;
        // Only a process named exactly like the package, at IMPORTANCE_FOREGROUND, counts. Any
        // lower importance gives false.
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcesses)
            if (context.getPackageName().equals(processInfo.processName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isForeground = true;
                break;
            }
        return isForeground;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (ServiceListener listener : listeners) listener.configurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the global holder from this service's Application when nothing has set it yet. The
        // cast requires the Application to be a WeatherAppBase.
        if (AppContextHolder.appContext == null)
            AppContextHolder.appContext = (WeatherAppBase) getApplication();
        // Replaces any earlier reference. onDestroy clears it only if it still points at this
        // instance.
        instance = new WeakReference<>(this);
        listeners.add(new LocationListener(this));
        listeners.add(new AlarmListener(this));
        listeners.add(new NotificationListener(this));
        // Every listener gets create() before initTasks runs.
        for (ServiceListener listener : listeners) listener.create();
        initTasks();
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs before the listeners are destroyed, which is the reverse of
        // onCreate's order.
        releaseTasks();
        if (instance != null && instance.get() == this) instance = null;
        for (ServiceListener listener : listeners) listener.destroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        for (ServiceListener listener : listeners) listener.startCommand(intent, flags, startId);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            // Cancelling and re-setting pushes the next run UPDATE_INTERVAL past this start. For
            // example, a start at time T in a release build schedules the next one at T + 3600000,
            // so only one alarm stays pending.
            if (alarmIntent != null) alarmManager.cancel(alarmIntent);
            alarmIntent = PendingIntent.getService(this, 123, new Intent(this, getClass()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // set() fires once. The start command that the alarm triggers schedules the next
            // alarm, which keeps the hourly cycle going.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + UPDATE_INTERVAL, alarmIntent);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
