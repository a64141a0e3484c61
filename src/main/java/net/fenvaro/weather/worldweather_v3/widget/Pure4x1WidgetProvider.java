/*
 * Renders a wide single-row widget showing the current city, today's description, temperature and
 * icon, and the current time as hours and minutes. Each draw reads today's stored row, the city
 * row and the preferences, and builds one RemoteViews. It sends that view to the widget ids
 * remembered from onUpdate, or to every widget of this provider when none are remembered. onUpdate
 * draws from stored data first and then starts WeatherService with the isWidget flag; notifyChange
 * redraws later with the same ids.
 */
package net.fenvaro.weather.worldweather_v3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.format.Time;
import android.widget.RemoteViews;

import net.fenvaro.weather.worldweather_v3.MainActivity;
import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.WeatherService;
import net.fenvaro.weather.worldweather_v3.db.CityDao;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

public class Pure4x1WidgetProvider extends AppWidgetProvider {

    private static Pure4x1WidgetProvider instance = null;
    /**
     * Set only by onUpdate; while it is null, displayWidget targets all widgets of this class by
     * component name.
     */
    private int[] mAppWidgetIds = null;
    /**
     * Created on the first draw and reused, then reset to the current time on each draw.
     */
    private Time mTime = null;

    public static Pure4x1WidgetProvider getInstance() {
        if (instance == null) {
            instance = new Pure4x1WidgetProvider();
        }
        return instance;
    }

    public Pure4x1WidgetProvider() {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mAppWidgetIds = appWidgetIds;
        displayWidget(context, appWidgetIds);
        Intent weatherService = new Intent(context, WeatherService.class);
        weatherService.putExtra("isWidget", true);
        context.startService(weatherService);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int curCityID = PreferenceVal.getCurCityID(context);
        // No selected city, or no stored row for today, skips the draw and leaves the widget as it
        // was.
        if (curCityID > 0) {
            DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
            DayWeather dayWeather = dayWeatherDao.queryTodayWeather(curCityID);
            if (dayWeather != null) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.pure4x1widget);
                // Read once so the background and all four text colors follow the same day or
                // night choice.
                final boolean isNight = PreferenceVal.isNight();
                Bitmap bgIcon = BitmapFactory.decodeResource(context.getResources(),
                        isNight ? R.mipmap.widget_bg04_4x1 : R.mipmap.day_widget_bg04_4x1);
                remoteViews.setImageViewBitmap(R.id.bgImage, bgIcon);
                remoteViews.setTextColor(R.id.weaCity, isNight ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.weaDesc, isNight ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.weaTemp, isNight ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.time, isNight ? Color.WHITE : Color.BLACK);

                remoteViews.setImageViewResource(R.id.weaIcon,
                        SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(),
                                dayWeather.getSunrise(), dayWeather.getSunset()));

                // A stored Celsius value of 18 shows as "18℃" when Celsius is preferred; otherwise
                // the Fahrenheit field is shown with "℉".
                if (PreferenceVal.isTempC())
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempC() + "℃");
                else
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempF() + "℉");
                remoteViews.setTextViewText(R.id.weaDesc, dayWeather.getWeatherDesc());

                // If the city row is missing, the city text keeps its layout default.
                CityEntity cityEntity = CityDao.getInstance(context).queryCityByID(curCityID);
                if (cityEntity != null) {
                    remoteViews.setTextViewText(R.id.weaCity, cityEntity.getCityName());
                }
                if (mTime == null)
                    mTime = new Time();
                mTime.setToNow();
                int hour = mTime.hour;
                int min = mTime.minute;
                StringBuilder sb = new StringBuilder();
                // In 12-hour mode only hours above 12 are shifted, so 21:30 becomes 9:30; hours 0
                // to 12 are left unchanged.
                if (!PreferenceVal.isUse24hour()) {
                    if (hour > 12)
                        hour -= 12;
                }
                // Single digits are zero-padded, so 9 hours and 5 minutes becomes "09:05".
                sb.append(hour < 10 ? "0" : "").append(hour).append(":");
                sb.append(min < 10 ? "0" : "").append(min);
                remoteViews.setTextViewText(R.id.time, sb.toString());
                sb.setLength(0);

                // Tapping anywhere on the widget opens MainActivity.
                remoteViews.setOnClickPendingIntent(R.id.mainLayout,
                        PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT));
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                // Explicit ids update just those widgets; without them, every widget of this
                // provider class is updated.
                if (appWidgetIds != null) {
                    manager.updateAppWidget(appWidgetIds, remoteViews);
                } else {
                    manager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
                }
            }
        }
    }

    /**
     * Redraws with the ids that onUpdate stored on this same object, which also refreshes the
     * displayed time; with no stored ids, it updates every widget of this class.
     */
    public void notifyChange(Context context) {
        displayWidget(context, mAppWidgetIds);
    }
}
