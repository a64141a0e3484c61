/*
 * Wide widget provider that shows today's weather for the chosen city. It displays the
 * description, min/max temperature in the preferred unit, the icon, separate hour and minute
 * fields, and one line combining city, date and weekday, all in night or day colors and images.
 * The lifecycle matches the 2x2 provider: onUpdate stores the ids, draws, and starts
 * WeatherService with the isWidget extra, while notifyChange redraws from the stored ids. Drawing
 * is skipped unless there is a positive city id and a stored weather row for today.
 */
package net.fenvaro.weather.worldweather_v3.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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

public class Blue4x2WidgetProvider extends AppWidgetProvider {
	
	/**
	 * Lazily created shared instance; provider objects the system creates for broadcasts are
	 * separate, so this one's ids stay null unless onUpdate runs on it.
	 */
	private static Blue4x2WidgetProvider instance = null;
	private int[] mAppWidgetIds = null;
	
	private Time mTime = null;
	private String[] weeks = null;
	private SimpleDateFormat dateFormat = null;
	
	public static Blue4x2WidgetProvider getInstance(){
		if(instance == null){
			instance = new Blue4x2WidgetProvider();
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
	 * Rebuilds every view property on each call, because a RemoteViews pushed to the widget
	 * replaces what was shown before.
	 */
	private void displayWidget(Context context, int[] widgetIds){
		int cityId = PreferenceVal.getCurCityID(context);
		
		if (cityId > 0) {
			DayWeather dayWeather = DayWeatherDao.getInstance(context).queryTodayWeather(cityId);
			if(dayWeather !=null){
				RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.blue4x2widget);
				
				remoteViews.setTextViewText(R.id.weaDesc, dayWeather.getWeatherDesc());
				
				boolean isNight = PreferenceVal.isNight();
				// setInt calls setBackgroundColor on the remote view by method name, which is how
				// a RemoteViews sets a property that has no dedicated setter.
				remoteViews.setInt(R.id.colorLayout, "setBackgroundColor", isNight ? Color.BLACK : Color.parseColor("#0093E8"));
				remoteViews.setImageViewResource(R.id.bgImage, isNight? R.mipmap.widget_bg05_4x2_bg : R.mipmap.day_widget_bg05_4x2_bg);
				remoteViews.setImageViewResource(R.id.timeHourIma, isNight? R.mipmap.widget_bg05_4x2_icon2_bg : R.mipmap.day_widget_bg05_4x2_icon2_bg);
				remoteViews.setInt(R.id.timeHourIma, "setBackgroundColor", isNight ? Color.parseColor("#1b313b") : Color.parseColor("#0093E8"));
				
				remoteViews.setImageViewResource(R.id.timeMinIma, isNight? R.mipmap.widget_bg05_4x2_icon2_bg : R.mipmap.day_widget_bg05_4x2_icon2_bg);
				remoteViews.setInt(R.id.timeMinIma, "setBackgroundColor", isNight ? Color.parseColor("#1b313b") : Color.parseColor("#0093E8"));
				
				remoteViews.setImageViewResource(R.id.weaIma, isNight? R.mipmap.widget_bg05_4x2_icon_bg : R.mipmap.day_widget_bg05_4x2_icon_bg);
				
				remoteViews.setTextColor(R.id.weaDesc, isNight?Color.WHITE:Color.BLACK);
				remoteViews.setTextColor(R.id.weaMinMax, isNight?Color.WHITE:Color.BLACK);
				
				StringBuilder sb = new StringBuilder();
				// Uses Celsius or Fahrenheit per the preference, minimum first: a min of 12 and a
				// max of 20 give "12/20℃".
				if (PreferenceVal.isTempC()) {
					sb.append(dayWeather.getMintempC()).append("/").append(dayWeather.getMaxtempC()).append("℃");
				} else {
					sb.append(dayWeather.getMintempF()).append("/").append(dayWeather.getMaxtempF()).append("℉");
				}
				remoteViews.setTextViewText(R.id.weaMinMax, sb.toString());
				// Cleared so that the same builder can assemble the city info line below.
				sb.setLength(0);
				
				remoteViews.setImageViewResource(R.id.weaIcon,
						SystemUtil.getWeatherIcon(dayWeather.getWeatherCode(), dayWeather.getSunrise(), dayWeather.getSunset()));
				
				if (mTime == null) {
					mTime = new Time();
				}
				mTime.setToNow();
				int hour = mTime.hour;
				int minutes = mTime.minute;
				// 12-hour mode only subtracts 12 past noon, so hour 15 shows as "03"; the hour and
				// minute are each zero-padded to two digits.
				if(!PreferenceVal.isUse24hour()){
					hour=hour>12?hour-12:hour;
				}
				remoteViews.setTextViewText(R.id.timeHour, hour<10?("0" + hour):("" + hour));
				remoteViews.setTextViewText(R.id.timeMinute, minutes<10?("0" + minutes):("" + minutes));
				
				CityEntity cityEntity = CityDao.getInstance(context).queryCityByID(cityId);
				// Without a stored city, the line simply starts with the date.
				if (cityEntity != null) {
					sb.append(cityEntity.getCityName()).append("     ");
				}
				if (dateFormat == null) {
					String formatType = "MM-dd";
					dateFormat = new SimpleDateFormat(formatType);
				}
				// Builds "City     MM-dd  Weekday", with five spaces after the name and two after
				// the date.
				sb.append(dateFormat.format(new Date())).append("  ");
				if (weeks == null) {
					weeks = context.getResources().getStringArray(R.array.week);
				}
				// getWeek must be a valid index into the cached weekday array.
				sb.append(weeks[dayWeather.getWeek()]);
				remoteViews.setTextViewText(R.id.cityInfo, sb.toString());
				
				// Tapping the main layout opens MainActivity through a single reused pending
				// intent, with request code 0.
				PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.mainLayout, pendingIntent);
				
				AppWidgetManager gm = AppWidgetManager.getInstance(context);
				// Null ids, as on an instance that never received onUpdate, send the views to
				// every widget of this provider class.
				if(widgetIds !=null){
					gm.updateAppWidget(widgetIds, remoteViews);
				}else{
					gm.updateAppWidget(new ComponentName(context, getClass()), remoteViews);
				}
			}
		}
	}
	
	/**
	 * Redraws with the ids from the last onUpdate on this object, or with all of this class's
	 * widgets if it had none.
	 */
	public void notifyChange(Context context){
		displayWidget(context, mAppWidgetIds);
	}
	
}
