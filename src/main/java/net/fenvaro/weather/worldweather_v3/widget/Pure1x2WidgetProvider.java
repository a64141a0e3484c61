/*
 * Renders a widget showing the current city's name, today's weather description, temperature and
 * icon over a day or night background. Each draw reads today's stored row and the city row and
 * builds one RemoteViews. It sends that view to the widget ids remembered from onUpdate, or to
 * every widget of this provider when none are remembered. onUpdate draws from stored data first
 * and then starts WeatherService with the isWidget flag; notifyChange redraws later with the same
 * ids.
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

public class Pure1x2WidgetProvider extends AppWidgetProvider {

    /**
     * Created lazily on the first getInstance call; it is not the object the system uses when it
     * delivers onUpdate.
     */
    private static Pure1x2WidgetProvider instance = null;
    /**
     * Set only by onUpdate; while it is null, displayWidget targets all widgets of this class by
     * component name.
     */
    private int[] mAppWidgetIds = null;
    private Time mTime = null;

    public static Pure1x2WidgetProvider getInstance() {
        if (instance == null) {
            instance = new Pure1x2WidgetProvider();
        }
        return instance;
    }

    public Pure1x2WidgetProvider() {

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
        // No selected city, or no stored row for today, means no draw, and the widget keeps what
        // it last showed.
        if (curCityID > 0) {
            DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
            DayWeather dayWeather = dayWeatherDao.queryTodayWeather(curCityID);
            if (dayWeather != null) {
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.pure1x2widget);
                // Read once so the background and all three text colors follow the same day or
                // night choice.
                final boolean isNight = PreferenceVal.isNight();
                Bitmap bgIcon = BitmapFactory.decodeResource(context.getResources(),
                        isNight ? R.mipmap.widget_bg03_2x2 : R.mipmap.day_widget_bg03_2x2);
                remoteViews.setImageViewBitmap(R.id.bgImage, bgIcon);
                remoteViews.setTextColor(R.id.weaCity, isNight ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.weaDesc, isNight ? Color.WHITE : Color.BLACK);
                remoteViews.setTextColor(R.id.weaTemp, isNight ? Color.WHITE : Color.BLACK);

                // The city is looked up by the same id as the weather; if the row is missing, the
                // city text keeps its layout default.
                CityEntity cityEntity = CityDao.getInstance(context).queryCityByID(curCityID);
                if (cityEntity != null) {
                    remoteViews.setTextViewText(R.id.weaCity, cityEntity.getCityName());
                }

                // Sunrise and sunset are passed with the code so the icon can depend on the time
                // of day.
                remoteViews.setImageViewResource(R.id.weaIcon,
                        SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(),
                                dayWeather.getSunrise(), dayWeather.getSunset()));
                remoteViews.setTextViewText(R.id.weaDesc, dayWeather.getWeatherDesc());

                // A stored Celsius value of 18 shows as "18℃" when Celsius is preferred; otherwise
                // the Fahrenheit field is shown with "℉".
                if (PreferenceVal.isTempC()) {
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempC() + "℃");
                } else {
                    remoteViews.setTextViewText(R.id.weaTemp, dayWeather.getTempF() + "℉");
                }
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
     * Redraws with the ids that onUpdate stored on this same object, or every widget of this class
     * if none were stored.
     */
    public void notifyChange(Context context) {
        this.displayWidget(context, mAppWidgetIds);
    }

}
