/*
 * Home-screen widget provider that draws today's weather for the chosen city: background, icon,
 * weekday, city name, clock, description and date, each styled for night or day from preferences.
 * onUpdate stores the widget ids, draws right away, and starts WeatherService with the isWidget
 * extra. notifyChange redraws using whichever ids were last stored. Nothing is drawn until there
 * is a city id above zero and a stored weather row for today.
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

public class Blue2x2WidgetProvider extends AppWidgetProvider {

	/**
	 * Lazily created shared instance; the system builds its own provider objects for broadcasts,
	 * so this instance's mAppWidgetIds stays null unless onUpdate runs on it.
	 */
	private static Blue2x2WidgetProvider instance = null;
	private int[] mAppWidgetIds = null;
	
	private Time mTime = null;
	private String[] weeks = null;
	private SimpleDateFormat dateFormat = null;
	
	
	public static Blue2x2WidgetProvider getInstance(){
		if(instance == null){
			instance = new Blue2x2WidgetProvider();
		}
		return instance;
	}
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		mAppWidgetIds = appWidgetIds;
		displayWidget(context, appWidgetIds);
		Intent intent = new Intent(context, WeatherService.class);
		intent.putExtra("isWidget", true);
		context.startService(intent);
	}

	/**
	 * Builds a fresh RemoteViews on every call and pushes the whole thing; when widgetIds is null,
	 * the views go to every widget of this provider class.
	 */
	private void displayWidget(Context context, int[] widgetIds){
		int cityId = PreferenceVal.getCurCityID(context);
		if (cityId > 0) {
			DayWeather dayWeather = DayWeatherDao.getInstance(context).queryTodayWeather(cityId);
			if(dayWeather !=null){
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
						R.layout.blue2x2widget);
				boolean isNight = PreferenceVal.isNight();
				Bitmap bg_bitmap = BitmapFactory.decodeResource(context.getResources(), isNight? R.mipmap.widget_bg12_2x2_1 : R.mipmap.day_widget_bg12_2x2_1);
				remoteViews.setImageViewBitmap(R.id.bgImage, bg_bitmap);
				remoteViews.setImageViewResource(R.id.footImage,isNight? R.mipmap.widget_bg12_2x2_2 : R.mipmap.day_widget_bg12_2x2_2);
				
				remoteViews.setTextColor(R.id.time,isNight?Color.WHITE:Color.BLACK);
				remoteViews.setTextColor(R.id.weaWeek,isNight?Color.WHITE:Color.BLACK);
				remoteViews.setTextColor(R.id.weaCity,isNight?Color.WHITE:Color.BLACK);
				
				// The sunrise and sunset from today's row decide whether the animated or the
				// static icon is chosen.
				remoteViews.setImageViewResource(R.id.weaIcon, SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), dayWeather.getSunrise(), dayWeather.getSunset()));
				
				// The weekday names are loaded once and cached; getWeek must return a valid index
				// into that array.
				if (weeks == null) {
					weeks = context.getResources().getStringArray(R.array.week);
				}
				remoteViews.setTextViewText(R.id.weaWeek, weeks[dayWeather.getWeek()]);
				
				CityEntity cityEntity = CityDao.getInstance(context).queryCityByID(cityId);
				if (cityEntity != null) {
					remoteViews.setTextViewText(R.id.weaCity, cityEntity.getCityName());
				}
				
				if (mTime == null) {
					mTime = new Time();
				}
				mTime.setToNow();
				StringBuilder mTimeStr = new StringBuilder();
				int hour = mTime.hour;
				int minute = mTime.minute;
				// 12-hour mode only subtracts 12 from hours past noon, so 15:07 shows as "03:07",
				// and no AM or PM marker is added.
				if(!PreferenceVal.isUse24hour()){
					hour=hour>12?hour-12:hour;
				}
				mTimeStr.append(hour<10?"0":"").append(hour).append(":").append(minute<10?"0":"").append(minute);
				remoteViews.setTextViewText(R.id.time, mTimeStr.toString());
				mTimeStr.setLength(0);
				
				remoteViews.setTextViewText(R.id.weaDesc, dayWeather.getWeatherDesc());
				
				// Created once and reused; it shows a zero-padded month and day without a year, in
				// the default locale.
				if (dateFormat == null) {
					String formatType = "MM-dd";
					dateFormat = new SimpleDateFormat(formatType);
				}
				remoteViews.setTextViewText(R.id.date, dateFormat.format(new Date()));
				
				// Tapping the main layout opens MainActivity; request code 0 with
				// FLAG_UPDATE_CURRENT reuses the same pending intent each time.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.mainLayout, pendingIntent);
				
				AppWidgetManager gm = AppWidgetManager.getInstance(context);
				if(widgetIds !=null){
					gm.updateAppWidget(widgetIds, remoteViews);
				}else{
					gm.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
				}
			}
		}
	}
	
	/**
	 * Redraws outside the system update cycle; with null stored ids, it falls back to updating all
	 * widgets of this class.
	 */
	public void notifyChange(Context context) {
		displayWidget(context, mAppWidgetIds);
	}

}
