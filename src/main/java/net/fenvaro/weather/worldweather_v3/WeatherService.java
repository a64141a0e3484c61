/*
 * Keeps home-screen widgets and an ongoing status-bar notification up to date, and refreshes
 * stored forecasts when asked. Each start command sets an RTC_WAKEUP alarm that starts the service
 * again at the start of the next minute. It also posts a message to a handler, which tells all
 * nine widget providers to redraw. A broadcast receiver registered in onCreate and a bound stub
 * let other components show, hide or rebuild the notification, redraw widgets, or run a background
 * refresh. The refresh reads the shared city list SystemUtil.citys, replaces stored day and hour
 * rows for stale cities, then broadcasts UPDATE_WHEN_OPEN.
 */
package net.fenvaro.weather.worldweather_v3;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import android.text.format.Time;
import android.util.Log;
import android.widget.RemoteViews;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.db.HourWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.entity.HourWeather;
import net.fenvaro.weather.worldweather_v3.http.HttpApiFactory;
import net.fenvaro.weather.worldweather_v3.http.IHttpApi;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;
import net.fenvaro.weather.worldweather_v3.widget.Blue2x2WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Blue4x2WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Dark4x2WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Pure1x1WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Pure1x2WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Pure4x1WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.Pure4x2WidgetProvider;
import net.fenvaro.weather.worldweather_v3.widget.TransFiveWidget;
import net.fenvaro.weather.worldweather_v3.widget.TransTodayWidget;

public class WeatherService extends Service {
    /**
     * OPEN, CLOSE and NOTIFY_CHANGE are the actions the receiver below listens for;
     * UPDATE_WHEN_OPEN is only sent by this service, after a refresh.
     */
    public static final String OPEN_NOTIFY_ACTION = "V4_OPEN_NOTIFY_ACTION";
    public static final String CLOSE_NOTIFY_ACTION = "V4_CLOSE_NOTIFY_ACTION";
    public static final String NOTIFY_CHANGE = "V4_NOTIFY_CHANGE";
    public static final String UPDATE_WHEN_OPEN = "V4_UPDATE_WHEN_OPEN";
    /**
     * Built when the service is constructed, so every client that binds gets the same stub, which
     * holds only a weak reference back to this service.
     */
    private final IBinder mBinder = new ServiceStub(this);
    /**
     * Each field holds a provider's shared instance; the handler calls notifyChange on all nine of
     * them in one pass.
     */
    private Pure4x2WidgetProvider widget4x2 = Pure4x2WidgetProvider.getInstance();
    private Pure4x1WidgetProvider widget4x1 = Pure4x1WidgetProvider.getInstance();
    private Pure1x1WidgetProvider widget1x1 = Pure1x1WidgetProvider.getInstance();
    private Pure1x2WidgetProvider widget1x2 = Pure1x2WidgetProvider.getInstance();
    private Blue2x2WidgetProvider bWidget2x2 = Blue2x2WidgetProvider.getInstance();
    private Blue4x2WidgetProvider bWidget4x2 = Blue4x2WidgetProvider.getInstance();
    private Dark4x2WidgetProvider dWidget4x2 = Dark4x2WidgetProvider.getInstance();
    private TransTodayWidget transTodayWidget = TransTodayWidget.getInstance();
    private TransFiveWidget transFiveWidget = TransFiveWidget.getInstance();
    private final int NOTIFY_WIDGET = 1;
    /**
     * Set in onCreate, so it stays null until the service has been created at least once.
     */
    public static Context context;

    /**
     * A Handler built without a Looper binds to the thread that constructs the service, so widget
     * redraws run there even when a binder call asked for them.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NOTIFY_WIDGET:
                    widget4x2.notifyChange(getApplicationContext());
                    widget4x1.notifyChange(getApplicationContext());
                    widget1x1.notifyChange(getApplicationContext());
                    widget1x2.notifyChange(getApplicationContext());
                    bWidget2x2.notifyChange(getApplicationContext());
                    bWidget4x2.notifyChange(getApplicationContext());
                    dWidget4x2.notifyChange(getApplicationContext());
                    transTodayWidget.notifyChange(getApplicationContext());
                    transFiveWidget.notifyChange(getApplicationContext());
                    break;
            }
        }
    };

    /**
     * Builder and manager are created lazily and reused; CLOSE_NOTIFY_ACTION cancels only if a
     * notification was posted since creation.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder builder;
    private Notification status;
    /**
     * Reused across start commands to read the current wall-clock second.
     */
    private Time mTime = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction(OPEN_NOTIFY_ACTION);
        filter.addAction(CLOSE_NOTIFY_ACTION);
        filter.addAction(NOTIFY_CHANGE);
        registerReceiver(receiver, filter);
        context = getApplicationContext();
        PreferenceVal.init(context);
    }

    private PendingIntent pendingIntent;
    private AlarmManager alarmManager = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null == mTime) {
            mTime = new Time();
        }
        // Delay until the next minute: at second 45 it is (60 - 45) * 1000 = 15000 ms, and at
        // second 0 it is a full 60000 ms.
        mTime.setToNow();
        // restart this service at the start of the next minute
        long unit = (60 - mTime.second) * 1000;
        // A sticky restart delivers a null intent, and then the PendingIntent from the previous
        // start is reused. If no PendingIntent exists yet, one is built for this service.
        if (null != intent) {
            pendingIntent = PendingIntent.getService(this, 0, intent, 0);
        } else if (null == pendingIntent) {
            pendingIntent = PendingIntent.getService(this, 0, new Intent(this, WeatherService.class), 0);
        }
        if (null == alarmManager) {
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        }
        // The alarm fires once; its delivery calls onStartCommand again, which sets the next
        // alarm, so the chain repeats every minute.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + unit, pendingIntent);
        // Widgets are redrawn on every tick, whatever caused the start.
        mHandler.sendEmptyMessage(NOTIFY_WIDGET);
        if (null != intent) {
            // On a start, the notification is rebuilt only when the intent carries isBoot;
            // otherwise it is built through the receiver or the stub.
            boolean isBoot = intent.getBooleanExtra("isBoot", false);
            if (isBoot) {
                createNotify();
            }
        }
        // START_STICKY makes the system restart the service with a null intent, which the
        // PendingIntent branch above handles.
        return Service.START_STICKY;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the three registered actions, so action is always one of them
            // here.
            String action = intent.getAction();
            if (action.equals(OPEN_NOTIFY_ACTION)) {
                createNotify();
            } else if (action.equals(CLOSE_NOTIFY_ACTION)) {
                if (null != mNotificationManager) {
                    // Id 0 matches the id used by notify in createNotify.
                    mNotificationManager.cancel(0);
                }
            } else if (action.equals(NOTIFY_CHANGE)) {
                notifyChange();
            }
        }
    };

    /**
     * Builds the notification from the city at the saved fragment position. If the shared list is
     * empty it is loaded from the database and written back to SystemUtil.citys. An out-of-range
     * position is reset, e.g. a saved 5 with 3 cities shows city 0. Nothing is posted if the
     * preference is off, there are no cities, or the city has no stored weather for today; any
     * existing notification then stays as it was.
     */
    private void createNotify() {
        List<CityEntity> mCitys = SystemUtil.citys;
        if (null == mCitys || mCitys.size() <= 0) {
            CityDao cityDao = CityDao.getInstance(getApplicationContext());
            mCitys = cityDao.queryCity();
            if (null == mCitys || mCitys.size() <= 0) {
                return;
            }
        }
        SystemUtil.citys = mCitys;
        int position = PreferenceVal.getCurFragmentPos();
        if (position >= SystemUtil.citys.size()) {
            position = 0;
        }
        boolean isShowNotify = PreferenceVal.isShowNotify();
        if (isShowNotify) {
            int color = getResources().getColor(android.R.color.white);
            DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(getApplicationContext());
            DayWeather weatherEntity = dayWeatherDao.queryTodayWeather(SystemUtil.citys.get(position).getId());
            if (null != weatherEntity) {
                RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.notify_layout);
                remoteViews.setTextViewText(R.id.notifyCity, SystemUtil.citys.get(position).getCityName());
                remoteViews.setTextViewText(R.id.notifyDesc, weatherEntity.getWeatherDesc());
                // Temperature is shown as the stored Celsius value followed by a degree sign.
                remoteViews.setTextViewText(R.id.notifyTemp, weatherEntity.getTempC() + "\u00B0");
                remoteViews.setImageViewResource(R.id.notifyIcon, SystemUtil.getWeatherIcon(weatherEntity.getWeatherCode(), weatherEntity.getSunrise(), weatherEntity.getSunset()));

                if (null == builder) {
                    builder = new NotificationCompat.Builder(getApplicationContext());
                }
                // The builder is reused, but build() yields a new Notification each call, whose
                // view, flags, icon and tap intent are then set directly.
                status = builder
                        .build();

                status.contentView = remoteViews;
                // Ongoing and no-clear, so the user cannot swipe it away; CLOSE_NOTIFY_ACTION
                // removes it.
                status.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                status.icon = R.mipmap.smallicon_weather;
                // Tapping opens MainActivity in a new task, as required when starting an activity
                // from outside an activity.
                status.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);

                if (null == mNotificationManager) {
                    mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // Reusing id 0 replaces the earlier notification instead of adding another.
                mNotificationManager.notify(0, status);
            }
        }
    }

    /**
     * Rebuilds the notification first, then queues the widget redraw.
     */
    private void notifyChange() {
        createNotify();
        mHandler.sendEmptyMessage(NOTIFY_WIDGET);
    }

    /**
     * 打开应用时更新天气
     */
    private void updateWeather() {
        // The refresh does network and database work, so it runs on the shared executor, not the
        // calling thread.
        ThreadExecutorUtil.getInstance().execute(updateThread);
    }

    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            // Only the in-memory city list is read; if it is null or empty, nothing is fetched and
            // no broadcast is sent.
            if (null != SystemUtil.citys && SystemUtil.citys.size() > 0) {
                IHttpApi httpApi = HttpApiFactory.createHttp(getApplicationContext());
                Calendar calendar = Calendar.getInstance();
                List<CityEntity> citys = SystemUtil.citys;
                CityDao cityDao = CityDao.getInstance(getApplicationContext());
                for (int j = 0, len = citys.size(); j < len; j++) {
                    CityEntity entity = citys.get(j);
                    Log.e("update when open", entity.getCityName() + "==" + entity.getCityLatitude() + "==" + entity.getCityLongitude());
                    String cityDate = entity.getLastUpdateInfo();
                    // Locale.US keeps the AM/PM marker readable on any device locale. If parsing
                    // fails, lastTime stays 0, so the age is huge and the city is refreshed.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                    long lastTime = 0L;
                    try {
                        Date date = sdf.parse(cityDate);
                        lastTime = date.getTime();
                    } catch (ParseException e) {
                    }
                    long curTime = new Date().getTime();
                    // The age in milliseconds is compared with PreferenceVal.updateInterval, e.g.
                    // last update 10:00 and now 10:45 gives 2,700,000 ms.
                    long disTime = curTime - lastTime;

                    // only refresh cities whose data is older than the update interval
                    if (disTime >= PreferenceVal.updateInterval) {
                        List<DayWeather> weatherList = httpApi.loaddAllForData(entity.getCityLatitude(), entity.getCityLongitude());
                        if (null != weatherList && weatherList.size() > 0) {
                            int cityID = entity.getId();
                            // The old day id is needed to delete that day's hour rows, so a city
                            // with no DayWeather in memory is not saved and keeps its old
                            // timestamp.
                            DayWeather _dayWeather = entity.getDayWeather();
                            if (null != _dayWeather) {
                                int dayID = _dayWeather.getId();
                                DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(getApplicationContext());
                                // Old day rows for the city are deleted before the new list is
                                // saved, so the stored days are replaced rather than added to.
                                dayWeatherDao.deleteDayWeaByCity(cityID);
                                HourWeatherDao hourWeatherDao = new HourWeatherDao(getApplicationContext());
                                hourWeatherDao.deleteHourWeather(cityID, dayID);
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                for (int i = 0, size = weatherList.size(); i < size; i++) {
                                    DayWeather dayWeather = weatherList.get(i);
                                    dayWeather.setCityID(cityID);
                                    try {
                                        Date date = dateFormat.parse(dayWeather.getDate());
                                        calendar.setTime(date);
                                        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so
                                        // subtracting 1 gives 0 to 6; a Wednesday gives 4 - 1 = 3.
                                        // On a parse failure the week is left unset.
                                        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                                        dayWeather.setWeek(week);
                                    } catch (ParseException e) {
                                    }
                                    // dayID now holds the id of the row just saved.
                                    dayID = dayWeatherDao.saveDayWeather(dayWeather);
                                    // Only the first day saves hour rows, gets its new id, and
                                    // becomes the city's current DayWeather. Its chance of rain
                                    // comes from the current hour, e.g. at 14:xx from entry 14, if
                                    // the list has at least 15 entries.
                                    if (i == 0) {
                                        List<HourWeather> hourWeatherList = dayWeather.getHoursWeather();
                                        hourWeatherDao.saveHourWeather(cityID, dayID, hourWeatherList);
                                        dayWeather.setId(dayID);
                                        if (null != hourWeatherList) {
                                            Time time = new Time();
                                            time.setToNow();
                                            if (hourWeatherList.size() > time.hour) {
                                                dayWeather.setChanceofrain(hourWeatherList.get(time.hour).getChanceofrain());
                                            }
                                        }
                                        entity.setDayWeather(dayWeather);
                                    }
                                }
                                weatherList.clear();
                                // The timestamp uses the same format parsed above and is stored in
                                // memory and in the database, so the next age is measured from
                                // now.
                                String updateInfo = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).format(new Date());
                                entity.setLastUpdateInfo(updateInfo);
                                cityDao.updateInfo(cityID, updateInfo);
                            }
                        }

                    }

                }
                Log.e("update when open", "== End and sendBroadcast");
                // Sent once after every city is checked, even when none was stale.
                sendBroadcast(new Intent(UPDATE_WHEN_OPEN));
            }
        }
    };

    private void notifyThemeUpdate() {
        mHandler.sendEmptyMessage(NOTIFY_WIDGET);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * Binder calls are forwarded through the weak reference, so the stub does not keep the service
     * alive; after the service is collected, get() returns null.
     */
    static class ServiceStub extends IWeatherService.Stub {
        WeakReference<WeatherService> mService = null;

        ServiceStub(WeatherService service) {
            mService = new WeakReference<WeatherService>(service);
        }

        @Override
        public void createNotify() throws RemoteException {
            mService.get().createNotify();
        }

        @Override
        public void notifyChange() throws RemoteException {

        }

        @Override
        public void updateWeather() throws RemoteException {
            mService.get().updateWeather();
        }

        @Override
        public void notifyThemeUpdate() throws RemoteException {
            mService.get().notifyThemeUpdate();
        }
    }
}
