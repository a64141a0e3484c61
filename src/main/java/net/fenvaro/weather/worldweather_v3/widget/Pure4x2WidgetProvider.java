/*
 * Draws a 4x2 home-screen widget for the currently selected city from locally stored data. It
 * shows today's description, icon and temperature, then three later days, each with a weekday
 * label, a temperature and an icon. It also shows an hour:minute stamp, with a background bitmap
 * and text colour picked by a day/night flag. onUpdate draws at once and then starts
 * WeatherService. notifyChange redraws using the widget ids remembered from the last onUpdate on
 * that same object. Every draw builds a fresh RemoteViews and pushes it whole to AppWidgetManager.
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

/**
 * 4x2小部件
 */

public class Pure4x2WidgetProvider extends AppWidgetProvider {

    /**
     * Created lazily by getInstance; its mAppWidgetIds and mTime are only set through calls made
     * on this very object.
     */
    private static Pure4x2WidgetProvider sInstance;

    /**
     * Ids from the latest onUpdate on this object; while null, displayWidget pushes to every
     * placed widget of this provider class instead.
     */
    private int[] mAppWidgetIds = null;
    /**
     * Kept between draws and refreshed with setToNow on each one, so no new Time is allocated per
     * redraw.
     */
    private Time mTime = null;

    /**
     * synchronized so two threads that both see null cannot each create and publish a separate
     * instance.
     */
    public static synchronized Pure4x2WidgetProvider getInstance() {
        if (sInstance == null) {
            sInstance = new Pure4x2WidgetProvider();
        }
        return sInstance;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Saved before drawing so a later notifyChange targets the same widget ids the system last
        // asked about.
        mAppWidgetIds = appWidgetIds;
        // Drawing before the service starts fills the widget at once from whatever is already
        // stored, rather than leaving it blank.
        displayWidget(context, appWidgetIds);

        Intent weatherIntent = new Intent(context, WeatherService.class);
        weatherIntent.putExtra("isWidget", true);
        context.startService(weatherIntent);
    }

    private void displayWidget(Context context, int[] appWidgetIds) {
        int cityId = PreferenceVal.getCurCityID(context);
        // With no selected city (zero or negative id) the method returns before anything is built,
        // so the widget keeps its previous contents and gets no click handler.
        if (cityId <= 0) return;

        RemoteViews rvs = new RemoteViews(context.getPackageName(), R.layout.pure4x2widget);

        // One flag drives both the background bitmap and every text colour below: white text on
        // the night bitmap, black text on the day bitmap.
        boolean isNight = PreferenceVal.isNight();
        Bitmap bg = BitmapFactory.decodeResource(
                context.getResources(), isNight ? R.mipmap.widget_bg01_4x2 : R.mipmap.day_widget_bg01_4x2);
        rvs.setImageViewBitmap(R.id.bgImage, bg);

        rvs.setTextColor(R.id.firstDesc, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.firstCity, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.firstTemp, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.time, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.secWeekTemp, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.thrWeekTemp, isNight ? Color.WHITE : Color.BLACK);
        rvs.setTextColor(R.id.fourWeekTemp, isNight ? Color.WHITE : Color.BLACK);

        CityDao cityDao = CityDao.getInstance(context);
        CityEntity city = cityDao.queryCityByID(cityId);
        // An id with no matching city row leaves the layout's default city text in place.
        if (city != null) {
            rvs.setTextViewText(R.id.firstCity, city.getCityName());
        }

        String[] weekArray = context.getResources().getStringArray(R.array.week);

        DayWeatherDao dayWeatherDao = DayWeatherDao.getInstance(context);
        DayWeather[] widgets = dayWeatherDao.queryWidgetFourDayWeather(cityId);

        StringBuilder strBuilder = new StringBuilder();

        // A null result or fewer than four records skips every forecast field, but the time stamp,
        // city and click target are still set and pushed.
        if (widgets != null && widgets.length >= 4) {
            DayWeather firstWeek = widgets[0];
            rvs.setTextViewText(R.id.firstDesc, firstWeek.getWeatherDesc());
            // Only today's icon is given sunrise and sunset; the three later days pass null for
            // both.
            rvs.setImageViewResource(R.id.firstIcon, SystemUtil.getWeatherIcon(firstWeek.getWeatherCode(),
                    firstWeek.getSunrise(), firstWeek.getSunset()));
            // The two branches differ only in getTempC versus getTempF and the ℃ or ℉ suffix. Each
            // later day is two lines: with getWeek() returning 2 and a temperature of 18, the text
            // is weekArray[2] + "\n18℃". getWeek() must be a valid index into R.array.week.
            if (PreferenceVal.isTempC()) {
                strBuilder.append(firstWeek.getTempC()).append("℃");
                rvs.setTextViewText(R.id.firstTemp, strBuilder.toString());

                // One builder serves every field, so it is emptied after each use; skipping a
                // reset would prepend the previous field's text.
                strBuilder.setLength(0);
                DayWeather secondWeek = widgets[1];
                strBuilder.append(weekArray[secondWeek.getWeek()]).append("\n")
                        .append(secondWeek.getTempC()).append("℃");
                rvs.setTextViewText(R.id.secWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.secIcon,
                        SystemUtil.getWeatherIcon(secondWeek.getWeatherCode(), null, null));

                DayWeather threeWeek = widgets[2];
                strBuilder.append(weekArray[threeWeek.getWeek()]).append("\n")
                        .append(threeWeek.getTempC()).append("℃");
                rvs.setTextViewText(R.id.thrWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.thrIcon,
                        SystemUtil.getWeatherIcon(threeWeek.getWeatherCode(), null, null));

                DayWeather fourWeek = widgets[3];
                strBuilder.append(weekArray[fourWeek.getWeek()]).append("\n")
                        .append(fourWeek.getTempC()).append("℃");
                rvs.setTextViewText(R.id.fourWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.fourIcon,
                        SystemUtil.getWeatherIcon(fourWeek.getWeatherCode(), null, null));
            } else {
                strBuilder.append(firstWeek.getTempF()).append("℉");
                rvs.setTextViewText(R.id.firstTemp, strBuilder.toString());

                strBuilder.setLength(0);
                DayWeather secondWeek = widgets[1];
                strBuilder.append(weekArray[secondWeek.getWeek()]).append("\n")
                        .append(secondWeek.getTempF()).append("℉");
                rvs.setTextViewText(R.id.secWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.secIcon,
                        SystemUtil.getWeatherIcon(secondWeek.getWeatherCode(), null, null));

                DayWeather threeWeek = widgets[2];
                strBuilder.append(weekArray[threeWeek.getWeek()]).append("\n")
                        .append(threeWeek.getTempF()).append("℉");
                rvs.setTextViewText(R.id.thrWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.thrIcon,
                        SystemUtil.getWeatherIcon(threeWeek.getWeatherCode(), null, null));

                DayWeather fourWeek = widgets[3];
                strBuilder.append(weekArray[fourWeek.getWeek()]).append("\n")
                        .append(fourWeek.getTempF()).append("℉");
                rvs.setTextViewText(R.id.fourWeekTemp, strBuilder.toString());
                strBuilder.setLength(0);
                rvs.setImageViewResource(R.id.fourIcon,
                        SystemUtil.getWeatherIcon(fourWeek.getWeatherCode(), null, null));
            }
        }

        if (mTime == null) {
            mTime = new Time();
        }
        mTime.setToNow();
        int hour = mTime.hour;
        int minute = mTime.minute;
        strBuilder.setLength(0);
        // Always 24-hour with zero padding on both parts: 9:05 becomes "09:05" and 14:30 stays
        // "14:30"; unlike the other widgets, this one never checks isUse24hour.
        strBuilder.append(hour < 10 ? "0" : "").append(hour).append(":")
                .append(minute < 10 ? "0" : "").append(minute);
        rvs.setTextViewText(R.id.time, strBuilder.toString());
        strBuilder.setLength(0);

        Intent mainActivity = new Intent(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated draws reuse one PendingIntent for
        // MainActivity instead of piling up new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        rvs.setOnClickPendingIntent(R.id.mainLayout, pendingIntent);

        final AppWidgetManager gm = AppWidgetManager.getInstance(context);
        // Non-null ids update only those instances. Null ids, for example when notifyChange runs
        // before any onUpdate on this object, send the view to every placed instance of this
        // class.
        if (appWidgetIds != null) {
            gm.updateAppWidget(appWidgetIds, rvs);
        } else {
            gm.updateAppWidget(new ComponentName(context, getClass()), rvs);
        }
    }

    /**
     * Redraws from stored data without starting WeatherService, using the ids saved by onUpdate,
     * or all instances when none were saved.
     */
    public void notifyChange(Context context) {
        displayWidget(context, mAppWidgetIds);
    }
}
