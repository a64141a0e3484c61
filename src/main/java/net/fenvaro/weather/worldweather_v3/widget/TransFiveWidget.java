/*
 * Draws a transparent widget for the currently selected city. It shows a clock that honours the
 * 24-hour preference, a date line, the city name, the current temperature, icon and description,
 * and five forecast columns each with a temperature, an icon and a weekday. All weather comes from
 * query6DayWeather: slot 0 feeds the current block and slots 1 to 5 feed the columns. onUpdate
 * draws and then starts WeatherService, while notifyChange redraws with the ids remembered from
 * the last onUpdate on this object. A draw pushes nothing when there is no city or fewer than six
 * records.
 */
package net.fenvaro.weather.worldweather_v3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.fenvaro.weather.worldweather_v3.MainActivity;
import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.WeatherService;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

/**
 * 透明小部件
 */

public class TransFiveWidget extends AppWidgetProvider {

    /**
     * Created lazily by getInstance; the ids, Time and formatter below belong to whichever object
     * the calls are made on.
     */
    private static TransFiveWidget sInstance;

    /**
     * Set only by onUpdate; while null, displayWidget updates every placed widget of this provider
     * class.
     */
    private int[] mAppWidgetIds = null;
    private Time mTime = null;
    /**
     * Built on first draw and reused, so the pattern and the default locale current at that moment
     * stay fixed for this object.
     */
    private SimpleDateFormat dateFormat = null;

    public static synchronized TransFiveWidget getInstance() {
        if (sInstance == null) {
            sInstance = new TransFiveWidget();
        }
        return sInstance;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Saved before drawing so notifyChange later redraws the same widget ids.
        mAppWidgetIds = appWidgetIds;
        displayWidget(context, appWidgetIds);

        Intent weatherIntent = new Intent(context, WeatherService.class);
        weatherIntent.putExtra("isWidget", true);
        context.startService(weatherIntent);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int cityId = PreferenceVal.getCurCityID(context);
        if (cityId <= 0) return;

        RemoteViews rvs = new RemoteViews(context.getPackageName(), R.layout.widget_trans_five);

        if (mTime == null) {
            mTime = new Time();
        }
        mTime.setToNow();
        int hour = mTime.hour;
        int minute = mTime.minute;
        // Only hours above 12 are reduced, so 13 becomes 1 and shows "01", 12 stays "12", and hour
        // 0 shows "00"; no AM/PM marker is added.
        if (!PreferenceVal.isUse24hour() && hour > 12) {
            hour -= 12;
        }
        String hourString;
        // Both parts are padded to two digits, e.g. hour 7 and minute 4 give "07:04".
        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = hour + "";
        }
        String minString;
        if (minute < 10) {
            minString = "0" + minute;
        } else {
            minString = minute + "";
        }
        rvs.setTextViewText(R.id.timeTxt, hourString + ":" + minString);

        if (dateFormat == null) {
            // The pattern gives an abbreviated weekday, the full month name and a two-digit day of
            // month, with names in the default locale.
            dateFormat = new SimpleDateFormat("EEE, MMMM dd");
        }
        rvs.setTextViewText(R.id.dateTxt, dateFormat.format(new Date()));

        CityDao cityDao = CityDao.getInstance(context);
        CityEntity city = cityDao.queryCityByID(cityId);
        if (city != null) {
            rvs.setTextViewText(R.id.cityTxt, city.getCityName());
        }

        DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
        DayWeather[] dayWeatherArray = dayWeatherDao.query6DayWeather(cityId);

        // Returning here skips updateAppWidget, so the time, date and city already set on rvs are
        // dropped and the widget keeps what it last showed.
        if (dayWeatherArray == null || dayWeatherArray.length < 6) return;

        String[] weekArray = context.getResources().getStringArray(R.array.week);
        DayWeather dayWeather;

        // Each slot is checked for null on its own; a null slot leaves that block's layout
        // defaults while the other slots are still filled.
        if (dayWeatherArray[0] != null) {
            dayWeather = dayWeatherArray[0];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.temp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.temp, dayWeather.getTempF() + "℉");
            }
            // Only the current block passes sunrise and sunset to getWeatherIcon; the five columns
            // use the two-argument form with true.
            rvs.setImageViewResource(R.id.weaIcon,
                    SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), dayWeather.getSunrise(), dayWeather.getSunset()));
            rvs.setTextViewText(R.id.descTxt, dayWeather.getWeatherDesc());
        }
        if (dayWeatherArray[1] != null) {
            dayWeather = dayWeatherArray[1];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.firstTemp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.firstTemp, dayWeather.getTempF() + "℉");
            }
            rvs.setImageViewResource(R.id.firstWeaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), true));
            // getWeek() must be a valid index into R.array.week or this line throws.
            rvs.setTextViewText(R.id.firstWeek, weekArray[dayWeather.getWeek()]);
        }
        if (dayWeatherArray[2] != null) {
            dayWeather = dayWeatherArray[2];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.secTemp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.secTemp, dayWeather.getTempF() + "℉");
            }
            rvs.setImageViewResource(R.id.secWeaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), true));
            rvs.setTextViewText(R.id.secWeek, weekArray[dayWeather.getWeek()]);
        }
        if (dayWeatherArray[3] != null) {
            dayWeather = dayWeatherArray[3];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.thirdTemp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.thirdTemp, dayWeather.getTempF() + "℉");
            }
            rvs.setImageViewResource(R.id.thirdWeaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), true));
            rvs.setTextViewText(R.id.thirdWeek, weekArray[dayWeather.getWeek()]);
        }
        if (dayWeatherArray[4] != null) {
            dayWeather = dayWeatherArray[4];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.fourTemp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.fourTemp, dayWeather.getTempF() + "℉");
            }
            rvs.setImageViewResource(R.id.fourWeaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), true));
            rvs.setTextViewText(R.id.fourWeek, weekArray[dayWeather.getWeek()]);
        }
        if (dayWeatherArray[5] != null) {
            dayWeather = dayWeatherArray[5];
            if (PreferenceVal.isTempC()) {
                rvs.setTextViewText(R.id.fiveTemp, dayWeather.getTempC() + "℃");
            } else {
                rvs.setTextViewText(R.id.fiveTemp, dayWeather.getTempF() + "℉");
            }
            rvs.setImageViewResource(R.id.fiveWeaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), true));
            rvs.setTextViewText(R.id.fiveWeek, weekArray[dayWeather.getWeek()]);
        }

        Intent mainActivity = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws; a tap
        // anywhere on mainLayout opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        rvs.setOnClickPendingIntent(R.id.mainLayout, pendingIntent);

        final AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // Ids from onUpdate limit the push to those instances. With null, as on a notifyChange
        // before any onUpdate on this object, every instance of the class is updated.
        if (appWidgetIds != null) {
            gm.updateAppWidget(appWidgetIds, rvs);
        } else {
            gm.updateAppWidget(new ComponentName(context, getClass()), rvs);
        }
    }

    public void notifyChange(Context context) {
        // Redraws from stored data only; unlike onUpdate, it does not start WeatherService.
        displayWidget(context, mAppWidgetIds);
    }
}
