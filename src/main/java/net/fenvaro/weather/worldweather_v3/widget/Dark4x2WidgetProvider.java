/*
 * Renders a home-screen widget for the current city: today's weekday, min-max range, description
 * and icon, the next two days' weekday, range and description, the current hour and minute, and
 * the city name. Each draw reads stored forecast rows and preferences and builds one RemoteViews.
 * It sends that view to the widget ids remembered from the last onUpdate, or to every widget of
 * this provider when none are remembered. onUpdate draws from stored data first and then starts
 * WeatherService with the isWidget flag, and notifyChange lets other code redraw later with the
 * same ids.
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

public class Dark4x2WidgetProvider extends AppWidgetProvider {

    /**
     * Created lazily on the first getInstance call and reused after that; it is a separate object
     * from any instance the system creates to deliver widget broadcasts.
     */
    private static Dark4x2WidgetProvider instance = null;
    private Context context;
    /**
     * Set only by onUpdate; while it is null, displayWidget targets all widgets of this class by
     * component name.
     */
    private int[] mAppWidgetIds = null;
    private Time mTime = null;
    /**
     * Short weekday names are used for today and full names for the next two days; both are loaded
     * from resources on the first draw and kept for later draws.
     */
    private String[] weeks = null;
    private String[] weekAll = null;

    public static Dark4x2WidgetProvider getInstance() {
        if (instance == null) {
            instance = new Dark4x2WidgetProvider();
        }
        return instance;
    }

    public Dark4x2WidgetProvider() {

    }

    /**
     * Draws at once from whatever is already stored, so the widget shows data before the service
     * started below has run.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        this.context = context;
        mAppWidgetIds = appWidgetIds;
        displayWidget(context, appWidgetIds);
        Intent weatherService = new Intent(context, WeatherService.class);
        weatherService.putExtra("isWidget", true);
        context.startService(weatherService);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int curCityID = PreferenceVal.getCurCityID(context);
        // When no city is selected (an id of zero or below), the widget is left untouched.
        if (curCityID > 0) {
            DayWeather[] dayWeathers = DayWeatherDao.getInstance(context).queryWidget3Days(curCityID);
            // Indexes 0 to 2 are read below, so fewer than three rows skips the whole draw.
            if (dayWeathers == null || dayWeathers.length < 3) {
                return;
            }
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.dark4x2widget);
            // Night mode picks the dark header and white text; day mode picks the light header and
            // black text.
            Bitmap headImage = BitmapFactory.decodeResource(context.getResources(),
                    PreferenceVal.isNight() ? R.mipmap.widget_bg14_4x2_top_bg : R.mipmap.day_widget_bg14_4x2_top_bg);
            remoteViews.setImageViewBitmap(R.id.headImage, headImage);
            remoteViews.setTextColor(R.id.weaCity, PreferenceVal.isNight() ? Color.WHITE : Color.BLACK);
            remoteViews.setTextColor(R.id.weaWeek, PreferenceVal.isNight() ? Color.WHITE : Color.BLACK);
            remoteViews.setTextColor(R.id.weaMinMax, PreferenceVal.isNight() ? Color.WHITE : Color.BLACK);

            if (weeks == null)
                weeks = context.getResources().getStringArray(R.array.week);
            if (weekAll == null)
                weekAll = context.getResources().getStringArray(R.array.week_all);

            DayWeather dayWeather = dayWeathers[0];
            StringBuilder sb = new StringBuilder();
            if (dayWeather != null) {
                // getWeek() is used directly as an array index, so it must fall within the bounds
                // of the week array.
                remoteViews.setTextViewText(R.id.weaWeek, weeks[dayWeather.getWeek()]);
                if (PreferenceVal.isTempC()) {
                    // With a min of 12 and a max of 20 this yields "12℃ - 20℃".
                    sb.append(dayWeather.getMintempC()).append("℃ - ").append(dayWeather.getMaxtempC()).append("℃");
                } else {
                    sb.append(dayWeather.getMintempF()).append("℉ - ").append(dayWeather.getMaxtempF()).append("℉");
                }
                remoteViews.setTextViewText(R.id.weaMinMax, sb.toString());
                // The builder is reused for the next two days, and clearing it here keeps their
                // ranges from being appended to this one.
                sb.setLength(0);
                remoteViews.setTextViewText(R.id.weaDesc, dayWeather.getWeatherDesc());
                // Only today gets an icon; sunrise and sunset are passed in so the icon can depend
                // on the time of day.
                remoteViews.setImageViewResource(R.id.weaIcon,
                        SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), dayWeather.getSunrise(), dayWeather.getSunset()));
            }

            dayWeather = dayWeathers[1];
            if (dayWeather != null) {
                remoteViews.setTextViewText(R.id.secWeek, weekAll[dayWeather.getWeek()]);
                if (PreferenceVal.isTempC()) {
                    sb.append(dayWeather.getMintempC()).append("℃ - ").append(dayWeather.getMaxtempC()).append("℃");
                } else {
                    sb.append(dayWeather.getMintempF()).append("℉ - ").append(dayWeather.getMaxtempF()).append("℉");
                }
                remoteViews.setTextViewText(R.id.secMinMax, sb.toString());
                sb.setLength(0);
                remoteViews.setTextViewText(R.id.secDesc, dayWeather.getWeatherDesc());
            }

            dayWeather = dayWeathers[2];
            if (dayWeather != null) {
                remoteViews.setTextViewText(R.id.thrWeek, weekAll[dayWeather.getWeek()]);
                if (PreferenceVal.isTempC()) {
                    sb.append(dayWeather.getMintempC()).append("℃ - ").append(dayWeather.getMaxtempC()).append("℃");
                } else {
                    sb.append(dayWeather.getMintempF()).append("℉ - ").append(dayWeather.getMaxtempF()).append("℉");
                }
                remoteViews.setTextViewText(R.id.thrMinMax, sb.toString());
                sb.setLength(0);
                remoteViews.setTextViewText(R.id.thrDesc, dayWeather.getWeatherDesc());
            }

            if (mTime == null)
                mTime = new Time();
            mTime.setToNow();
            int hour = mTime.hour;
            int min = mTime.minute;
            // In 12-hour mode only hours above 12 are shifted, so 15:07 becomes 3 and 7, shown
            // below as "03" and "07"; hours 0 to 12 are left as they are.
            if (!PreferenceVal.isUse24hour()) {
                if (hour > 12)
                    hour -= 12;
            }
            String hourStr = hour < 10 ? ("0" + hour) : (hour + "");
            String minStr = min < 10 ? ("0" + min) : (min + "");
            remoteViews.setTextViewText(R.id.timeHour, hourStr);
            remoteViews.setTextViewText(R.id.timeMinute, minStr);

            CityEntity cityEntity = CityDao.getInstance(context).queryCityByID(curCityID);
            // If the city row is missing, the city text keeps whatever the layout already holds.
            if (cityEntity != null) {
                remoteViews.setTextViewText(R.id.weaCity, cityEntity.getCityName());
            }
            // Tapping the whole widget opens MainActivity; FLAG_UPDATE_CURRENT reuses a matching
            // existing PendingIntent and refreshes its extras.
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

    /**
     * Redraws with the ids stored by onUpdate on this same object; on an instance that never
     * received onUpdate, it updates every widget of this class.
     */
    public void notifyChange(Context context) {
        this.displayWidget(context, mAppWidgetIds);
    }
}
