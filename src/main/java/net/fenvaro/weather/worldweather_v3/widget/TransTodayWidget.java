/*
 * Draws a transparent widget with today's details for the currently selected city. It shows a
 * clock and date line, the city name, temperature, description and icon, plus the rain chance for
 * the current hour. It also shows wind speed in the preferred unit, UV index, wind direction,
 * humidity and pressure. onUpdate draws and then starts WeatherService, and notifyChange redraws
 * using the ids remembered from the last onUpdate on this object. Nothing is pushed when no city
 * is selected or no record for today exists.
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
import net.fenvaro.weather.worldweather_v3.db.HourWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

/**
 * 透明今日天气小部件
 */

public class TransTodayWidget extends AppWidgetProvider {

    /**
     * Created lazily by getInstance; its fields are set only by calls made on this object.
     */
    private static TransTodayWidget sInstance;

    /**
     * Null until onUpdate runs on this object, in which case displayWidget updates every widget of
     * this class.
     */
    private int[] mAppWidgetIds = null;

    /**
     * mTime must keep the unconverted 24-hour hour after setToNow, because the rain lookup reads
     * mTime.hour and not the display value.
     */
    private Time mTime = null;
    private SimpleDateFormat dateFormat = null;

    public static synchronized TransTodayWidget getInstance() {
        if (sInstance == null) {
            sInstance = new TransTodayWidget();
        }
        return sInstance;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Saved before drawing so notifyChange can later target the same ids.
        mAppWidgetIds = appWidgetIds;

        displayWidget(context, appWidgetIds);
        Intent weatherIntent = new Intent(context, WeatherService.class);
        weatherIntent.putExtra("isWidget", true);
        context.startService(weatherIntent);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int cityId = PreferenceVal.getCurCityID(context);
        // A zero or negative city id returns before any view is built, so the widget keeps its
        // previous contents.
        if (cityId <= 0) return;

        RemoteViews rvs = new RemoteViews(context.getPackageName(), R.layout.widget_trans_today);
        if (mTime == null) {
            mTime = new Time();
        }
        mTime.setToNow();
        int hour = mTime.hour;
        int minute = mTime.minute;
        // The 12-hour conversion changes hour for display only. The rain query below uses the
        // 24-hour value, so at 15:00 in 12-hour mode the query asks for hour 15.
        if (!PreferenceVal.isUse24hour() && hour > 12) {
            hour -= 12;
        }

        String hourString;
        // Zero-padding gives "03" for 3 and "00" for midnight in either mode.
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
            // Cached after first use; the pattern gives an abbreviated weekday, the full month
            // name and a two-digit day of month in the default locale.
            dateFormat = new SimpleDateFormat("EEE, MMMM dd");
        }
        rvs.setTextViewText(R.id.dateTxt, dateFormat.format(new Date()));

        CityDao cityDao = CityDao.getInstance(context);
        CityEntity city = cityDao.queryCityByID(cityId);
        if (city != null) {
            rvs.setTextViewText(R.id.cityTxt, city.getCityName());
        }

        DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
        DayWeather todayWeather = dayWeatherDao.queryTodayWeather(cityId);

        // Returning here also skips updateAppWidget, so the clock, date and city already set on
        // rvs are never shown.
        if (todayWeather == null) return;

        HourWeatherDao hourWeatherDao = HourWeatherDao.getInstance(context);
        // The lookup is keyed by city, today's record id and the current 24-hour hour.
        int chanceRain = hourWeatherDao.queryChanceOfRainForHour(cityId, todayWeather.getId(), mTime.hour);
        // The value is appended as a bare number after the label, with no unit, unlike humidity
        // and pressure below.
        rvs.setTextViewText(R.id.rainTxt, context.getString(R.string.widget_chance_rain) + " " + chanceRain);

        // The temperature unit follows isTempC: an 18 reads "18℃" in one mode and the Fahrenheit
        // value with "℉" in the other.
        if (PreferenceVal.isTempC()) {
            rvs.setTextViewText(R.id.temp, todayWeather.getTempC() + "℃");
        } else {
            rvs.setTextViewText(R.id.temp, todayWeather.getTempF() + "℉");
        }

        rvs.setTextViewText(R.id.descTxt, todayWeather.getWeatherDesc());

        if (PreferenceVal.isKmph()) {
            // Speed comes from getWindspeedkmph() or getWindspeedmiles() depending on the unit
            // preference.
            rvs.setTextViewText(R.id.windSpeed, context.getString(R.string.widget_wind_speed) + " " + todayWeather.getWindspeedkmph() + "km/h");
        } else {
            rvs.setTextViewText(R.id.windSpeed, context.getString(R.string.widget_wind_speed) + " " + todayWeather.getWindspeedmiles() + "mph");
        }

        rvs.setImageViewResource(R.id.weaIcon, SystemUtil.getWeatherIcon(todayWeather.getWeatherCode(),
                todayWeather.getSunrise(), todayWeather.getSunset()));

        // Each line is a localized label, a space and the raw stored value, with "%" added for
        // humidity and "hPa" for pressure.
        rvs.setTextViewText(R.id.uvIndex, context.getString(R.string.widget_uv_index) + " " + todayWeather.getUvIndex());
        rvs.setTextViewText(R.id.windDirect, context.getString(R.string.widget_wind_direct) + " " + todayWeather.getWinddir16point());
        rvs.setTextViewText(R.id.humidity, context.getString(R.string.widget_humidity) + " " + todayWeather.getHumidity() + "%");
        rvs.setTextViewText(R.id.pressure, context.getString(R.string.widget_pressure) + " " + todayWeather.getPressure() + "hPa");

        Intent mainActivity = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across redraws, and
        // tapping mainLayout opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        rvs.setOnClickPendingIntent(R.id.mainLayout, pendingIntent);

        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // Saved ids limit the push to those instances; with null, every placed instance of this
        // class gets the view.
        if (appWidgetIds != null) {
            gm.updateAppWidget(appWidgetIds, rvs);
        } else {
            ComponentName widget = new ComponentName(context, getClass());
            gm.updateAppWidget(widget, rvs);
        }
    }

    public void notifyChange(Context context) {
        // Redraws from stored data only; WeatherService is not started here.
        displayWidget(context, mAppWidgetIds);
    }
}
