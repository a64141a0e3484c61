/*
 * Runs the periodic weather refresh. Each start reads update_interval, in hours, from the settings
 * file. A negative or unparsable value cancels the alarm and stops the service. Otherwise, if at
 * least that many hours have passed since auto_update_time and the network is up (Wi-Fi when that
 * option is set), it records the time and refreshes on a background thread. It then sets an alarm
 * to start itself again one interval later. The refresh reloads forecasts per city and rewrites
 * that city's day rows, hour rows and update stamp.
 */
package net.fenvaro.weather.worldweather_v3;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.util.Log;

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

public class UpdateWeatherService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sp = getSharedPreferences(SettingActivity.sharedPreferences,
                Context.MODE_PRIVATE);
        String val = sp.getString("update_interval", String.valueOf(PreferenceVal.UPDATE_INTERVAL));
        // Stays -1 when the stored value is not an integer, which the branch below treats as
        // updates turned off.
        int time = -1;

        try {
            time = Integer.parseInt(val);
        }catch (Exception e) {
            //时间转换
        }

        //是否更新天气
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and the same intent yield one PendingIntent, so each start replaces the
        // pending alarm and cancel finds it.
        Intent mIntent = new Intent(getApplicationContext(), UpdateWeatherService.class);
        PendingIntent mPendingIntent =
                PendingIntent.getService(this.getApplicationContext(), 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(time < 0) {
            alarm.cancel(mPendingIntent);
            stopSelf();
        }
        else {
            long now = System.currentTimeMillis();
            long lastTime = sp.getLong("auto_update_time", 0);
            // Converts the interval from hours to milliseconds: a value of 3 needs 3*3600*1000 =
            // 10,800,000 ms since the last auto update. lastTime defaults to 0, so the first run
            // passes.
            if(now - lastTime >= time * 3600 * 1000) {

                if(PreferenceVal.isAutoWifiOnly()) {
                    if(SystemUtil.isWifiConnect(getApplicationContext()) && SystemUtil.NetWorkIsConnect(getApplicationContext())) {
                        // The time is saved before the refresh starts, so even a refresh that
                        // downloads nothing waits a full interval before the next try.
                        PreferenceVal.saveAutoUpdateTime(now);
                        updateWeatherNow();
                    }
                }
                else {
                    if(SystemUtil.NetWorkIsConnect(getApplicationContext())) {
                        PreferenceVal.saveAutoUpdateTime(now);
                        updateWeatherNow();
                    }
                }


            }
            // The next alarm is set whether or not a refresh ran, so the chain continues while
            // offline; from API 19 plain set may be deferred and batched, so setExact is used to
            // keep the requested time.
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                //4.4及以上使用精确闹钟
                alarm.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                                + time * 3600 * 1000, mPendingIntent);
            }
            else
            {
                alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                        + time * 3600 * 1000, mPendingIntent);
            }

        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    //用户天气信息更新
    Runnable updateWeatherThread = new Runnable() {

        @Override
        public void run() {
            // Uses the in-memory city list first and falls back to the database; with no cities at
            // all there is nothing to refresh.
            List<CityEntity> citys = SystemUtil.citys;
            CityDao cityDao = CityDao.getInstance(getApplicationContext());
            if(citys == null || citys.size() <= 0) {
                citys = cityDao.queryCity();
                if(citys == null || citys.size() <= 0) {
                    return;
                }
            }
            IHttpApi http = HttpApiFactory.createHttp(getApplicationContext());
            Calendar cal = Calendar.getInstance();
            for(int j=0;j<citys.size();j++) {
                CityEntity city = citys.get(j);
                Log.e("auto update weather", city.getCityName()+"=="+city.getCityLatitude()+"=="+city.getCityLongitude());

                String cityDate =  city.getLastUpdateInfo();
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                Date date;
                // If the stored stamp cannot be parsed, lastUpdateTime stays 0, so the city counts
                // as stale and is refreshed.
                long lastUpdateTime = 0;
                try {
                    date = dateFormat.parse(cityDate);
                    lastUpdateTime = date.getTime();
                }
                catch (ParseException e) {
                }
                long curTime = new Date().getTime();
                long disTime = curTime - lastUpdateTime;
                // Cities whose elapsed time since their own stamp is below
                // PreferenceVal.updateInterval are skipped, independently of the service-wide
                // check.
                if (disTime < PreferenceVal.updateInterval) {
                    continue;
                }
                List<DayWeather> weathers = http.loaddAllForData(city.getCityLatitude(), city.getCityLongitude());

                // An empty or failed download leaves the city's stored weather untouched.
                if(weathers == null || weathers.size() <= 0)  {
                    continue;
                }

                //删除之前的天气信息
                int cityID = city.getId();

                // Old rows are removed only after a non-empty result arrives, and they are
                // replaced by the loop below.
                DayWeatherDao dayDao = DayWeatherDao.getInstance(getApplicationContext());
                dayDao.deleteDayWeaByCity(cityID);
                HourWeatherDao hourDao = new HourWeatherDao(getApplicationContext());
                hourDao.deleteHourWeather(cityID);

                //插入天气数据库
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                for(int i =0;i<weathers.size();i++) {
                    DayWeather day = weathers.get(i);
                    day.setCityID(cityID);
                    try {
                        date = dateFormat.parse(day.getDate());
                        cal.setTime(date);
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week is 0 for
                        // Sunday and 6 for Saturday; on a parse error week is left unchanged.
                        int week = cal.get(Calendar.DAY_OF_WEEK)-1;
                        day.setWeek(week);
                    }
                    catch (ParseException e) {
                    }
                    // Only the first day's hourly forecast is saved, keyed to that day's new row
                    // id, and that day becomes the city's current weather.
                    int dayID = dayDao.saveDayWeather(day);
                    if(i == 0) {
                        List<HourWeather> hours = day.getHoursWeather();
                        hourDao.saveHourWeather(cityID, dayID, hours);
                        day.setId(dayID);
                        city.setDayWeather(day);
                    }
                }
                weathers.clear();

                //保存缓存时间
                dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                Date d = new Date();
                String updateInfo = dateFormat.format(d);

                Log.e("auto update weather","=="+"updateInfo:"+updateInfo);

                city.setLastUpdateInfo(updateInfo);
                //更新数据库，主要是城市列表中城市信息的更新显示
                cityDao.updateInfo(cityID, updateInfo);

            }
        }
    };

    //后台线程中更新天气
    private void updateWeatherNow() {
        // Hands the refresh to a worker thread, because onStartCommand runs on the main thread and
        // the loop does network and database work.
        ThreadExecutorUtil.getInstance().execute(updateWeatherThread);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
