/*
 * Renders a small widget showing today's temperature and weather icon for the current city over a
 * day or night background. Each draw reads today's stored row and builds one RemoteViews. It sends
 * that view to the widget ids remembered from onUpdate, or to every widget of this provider when
 * none are remembered. onUpdate draws from stored data first and then starts WeatherService with
 * the isWidget flag; notifyChange redraws later with the same ids.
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
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;

public class Pure1x1WidgetProvider extends AppWidgetProvider {

    /**
     * Created lazily on the first getInstance call, and separate from the instances the system
     * creates to deliver broadcasts.
     */
    private static Pure1x1WidgetProvider instance = null;
    /**
     * Set only by onUpdate; a null value makes displayWidget update all widgets of this class by
     * component name.
     */
    private int[] mAppWidgetIds = null;
    private Time mTime = null;

    public static Pure1x1WidgetProvider getInstance() {
        if (instance == null) {
            instance = new Pure1x1WidgetProvider();
        }
        return instance;
    }

    public Pure1x1WidgetProvider() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        mAppWidgetIds = appWidgetIds;
        displayWidget(context, appWidgetIds);
        Intent weatherService = new Intent(context, WeatherService.class);
        weatherService.putExtra("isWidget", true);
        context.startService(weatherService);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int curCityID = PreferenceVal.getCurCityID(context);
        // Nothing is drawn when no city is selected or no row exists for today, so the widget
        // keeps its previous content.
        if (curCityID > 0) {
            DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
            DayWeather dayWeather = dayWeatherDao.queryTodayWeather(curCityID);
            if (dayWeather != null) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.pure1x1widget);
                // Read once so that the background and the text color agree within this draw.
                final boolean isNight = PreferenceVal.isNight();
                Bitmap bgIcon = BitmapFactory.decodeResource(context.getResources(),
                        isNight ? R.mipmap.widget_bg02_2x2 : R.mipmap.day_widget_bg02_2x2);
                remoteViews.setImageViewBitmap(R.id.bgImage, bgIcon);
                remoteViews.setTextColor(R.id.weaTemp, isNight ? Color.WHITE : Color.BLACK);

                // The unit comes from the preference: a stored Celsius value of 18 shows as "18℃",
                // otherwise the Fahrenheit field is shown with "℉".
                if (PreferenceVal.isTempC())
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempC() + "℃");
                else
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempF() + "℉");
                remoteViews.setImageViewResource(R.id.weaIcon,
                        SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), dayWeather.getSunrise(), dayWeather.getSunset()));

                // Tapping anywhere on the widget opens MainActivity.
                remoteViews.setOnClickPendingIntent(R.id.mainLayout,
                        PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                                PendingIntent.FLAG_UPDATE_CURRENT));
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                if (appWidgetIds != null) {
                    manager.updateAppWidget(appWidgetIds, remoteViews);
                } else {
                    manager.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
                }
            }
        }
    }

    /**
     * Uses the ids stored by onUpdate on this same object; on an instance that never got onUpdate,
     * it updates every widget of this class.
     */
    public void notifyChange(Context context) {
        this.displayWidget(context, mAppWidgetIds);
    }
}
