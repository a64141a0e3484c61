/*
 * Builds the current-conditions page for one saved city, with a five-day strip below it.
 * inflateView must run first: it inflates the layout, caches the views and applies day or night
 * colors. onActivityCreated then fills the header right away from the city's cached DayWeather. It
 * also loads five days from DayWeatherDao on a background executor, and a main-thread Handler
 * draws the strip. The fiveDays field hands the loaded array from the worker to the handler and is
 * cleared after drawing. Temperature, wind and clock units are read from PreferenceVal each time
 * values are shown.
 */
package net.fenvaro.weather.worldweather_v3.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;

public class FiveWeaFragment implements IFragment {

	private Context mContext;

	private View baseView, footLayout, headLayout;

	private TextView cityInfo, updateInfo, temp, maxMinTemp, feelsTemp,
			weatherDesc, uvIndex, humidity, windLevel, windDirect, pressure,
			dewPoint, sunrise, sunset;

	private ImageView weatherIcon;

	private DayWeather dayWeather = null;

	/**
	 * Index into SystemUtil.citys; the no-argument constructor leaves it 0, the first city.
	 */
	private int position;

	private Animation anim;

	public FiveWeaFragment() {

	}

	public FiveWeaFragment(int index) {
		this.position = index;
	}

	@Override
	public View inflateView(Context mContext, LayoutInflater inflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {
		this.mContext = mContext;
		baseView = inflater.inflate(R.layout.five_fragment, viewGroup, false);
		
		headLayout = baseView.findViewById(R.id.headLayout);
		footLayout = baseView.findViewById(R.id.footLayout);

		cityInfo = (TextView) baseView.findViewById(R.id.cityInfo);
		updateInfo = (TextView) baseView.findViewById(R.id.updateInfo);

		temp = (TextView) baseView.findViewById(R.id.temp);
		maxMinTemp = (TextView) baseView.findViewById(R.id.maxMinTemp);
		feelsTemp = (TextView) baseView.findViewById(R.id.feelsTemp);

		weatherIcon = (ImageView) baseView.findViewById(R.id.weatherIcon);
		weatherDesc = (TextView) baseView.findViewById(R.id.weatherDesc);
		uvIndex = (TextView) baseView.findViewById(R.id.uvIndex);
		humidity = (TextView) baseView.findViewById(R.id.humidity);
		windLevel = (TextView) baseView.findViewById(R.id.windLevel);
		windDirect = (TextView) baseView.findViewById(R.id.windDirect);
		pressure = (TextView) baseView.findViewById(R.id.pressure);
		dewPoint = (TextView) baseView.findViewById(R.id.dewPoint);
		sunrise = (TextView) baseView.findViewById(R.id.sunrise);
		sunset = (TextView) baseView.findViewById(R.id.sunset);
		
		changeTheme();
		return baseView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		// Built on the context's main looper, so the callback runs on the UI thread. Because
		// dispatchMessage is overridden, any message, whatever its code, redraws the strip when
		// data is present.
		mHandler = new Handler(mContext.getMainLooper()) {

			@Override
			public void dispatchMessage(Message msg) {

				if (fiveDays != null) {
					initFiveWeatherData();
				}
			}

		};
		
		// Started before the header is filled, which is why mHandler must already exist: the
		// worker posts to it once its query returns.
		ThreadExecutorUtil.getInstance().execute(initFiveWeatherThread);
		
		CityEntity city = SystemUtil.citys.get(position);
		dayWeather = city.getDayWeather();
		// An empty DayWeather stands in so the getters below never meet null, and the header then
		// shows default field values.
		if (dayWeather == null) {
			dayWeather = new DayWeather();
		}

		StringBuilder sb = new StringBuilder();
		sb.append(city.getCountryName()).append(" ")
				.append(city.getRegionName()).append(" ")
				.append(city.getCityName());
		cityInfo.setText(sb.toString());
		sb.setLength(0);

		String info = SystemUtil.citys.get(position).getLastUpdateInfo();
		// The stored text is parsed as year-month-day with 12-hour time and an AM/PM marker, with
		// Locale.US so the marker is read in English. On a parse failure the raw string is shown
		// unchanged.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a",
				Locale.US);
		SimpleDateFormat format_disp;

		try {
			Date date = format.parse(info);
			// In 24-hour mode the hour uses HH but the marker is still appended, so 2:05 PM shows
			// as 14:05 PM here and as 02:05 PM otherwise.
			if (PreferenceVal.isUse24hour()) {
				format_disp = new SimpleDateFormat("MM-dd HH:mm a", Locale.US);
			} else {
				format_disp = new SimpleDateFormat("MM-dd hh:mm a", Locale.US);
			}
			info = format_disp.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		sb.append(mContext.getResources().getString(R.string.five_last_update))
				.append("\n").append(info);
		updateInfo.setText(sb.toString());
		sb.setLength(0);

		if (PreferenceVal.isTempC()) {
			sb.append(dayWeather.getTempC()).append("℃");
		} else {
			sb.append(dayWeather.getTempF()).append("℉");
		}
		temp.setText(sb.toString());
		sb.setLength(0);

		// The header shows minimum before maximum, for example 12/25℃, while the five-day strip
		// puts the maximum first.
		if (PreferenceVal.isTempC()) {
			sb.append(dayWeather.getMintempC()).append("/")
					.append(dayWeather.getMaxtempC());
			sb.append("℃");
		} else {
			sb.append(dayWeather.getMintempF()).append("/")
					.append(dayWeather.getMaxtempF());
			sb.append("℉");
		}
		maxMinTemp.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_feel_temp))
				.append("：");
		if (PreferenceVal.isTempC()) {
			sb.append(dayWeather.getFeelsLikeC()).append("℃");
		} else {
			sb.append(dayWeather.getFeelsLikeF()).append("℉");
		}
		feelsTemp.setText(sb.toString());

		// Sunrise and sunset are passed so the icon can depend on time of day; the five-day icons
		// pass null for both.
		weatherIcon.setBackgroundResource(SystemUtil.getWeatherIcon(
				dayWeather.getWeatherCode(), dayWeather.getSunrise(),
				dayWeather.getSunset()));

		anim = AnimationUtils.loadAnimation(mContext, R.anim.scale);
		weatherIcon.startAnimation(anim);

		weatherDesc.setText(dayWeather.getWeatherDesc());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_uvindex))
				.append("：").append(dayWeather.getUvIndex());
		uvIndex.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_humidity))
				.append("：").append(dayWeather.getHumidity()).append("%");
		humidity.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_wind_speed))
				.append("：");
		if (PreferenceVal.isKmph()) {
			sb.append(dayWeather.getWindspeedkmph()).append(" km/h");
		} else {
			sb.append(dayWeather.getWindspeedmiles()).append(" mph");
		}
		windLevel.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_wind_direct))
				.append("：").append(dayWeather.getWinddir16point());
		windDirect.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_pressure))
				.append("：")
				.append(PreferenceVal.getPressureInfo(dayWeather.getPressure()));
		pressure.setText(sb.toString());
		sb.setLength(0);

		// The chance-of-rain text is written into the view held in the dewPoint field.
		sb.append(mContext.getResources().getString(R.string.five_chance_rain))
				.append("：");
		sb.append(dayWeather.getChanceofrain()).append("%");
		dewPoint.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_sunrise))
				.append("：").append(dayWeather.getSunrise());
		sunrise.setText(sb.toString());
		sb.setLength(0);

		sb.append(mContext.getResources().getString(R.string.five_sunset))
				.append("：").append(dayWeather.getSunset());
		sunset.setText(sb.toString());
	}

	private DayWeather[] fiveDays = null;

	private Handler mHandler = null;

	/**
	 * Runs on an executor thread: it reads position and mContext, stores the query result in
	 * fiveDays, then posts message 1 so the handler reads that field on the main thread.
	 */
	Runnable initFiveWeatherThread = new Runnable() {

		@Override
		public void run() {
			DayWeatherDao dao = DayWeatherDao.getInstance(mContext);
			fiveDays = dao.queryFiveDayWeather(SystemUtil.citys.get(position)
					.getId());
			mHandler.sendEmptyMessage(1);
		}
	};

	/** 加载未来五天天气数据 */
	private void initFiveWeatherData() {
		// Returns early when there is no data yet or it has already been drawn.
		if (fiveDays == null) {
			return;
		}

		// Four parallel arrays of five view ids, where index i is the row for day i. fiveDays must
		// hold at most five entries, because the loop indexes these arrays up to its length.
		int[] weekRID = { R.id.fiveWeek1, R.id.fiveWeek2, R.id.fiveWeek3,
				R.id.fiveWeek4, R.id.fiveWeek5
				};
		int[] weaIconRID = { R.id.fiveWeaIcon1, R.id.fiveWeaIcon2,
				R.id.fiveWeaIcon3, R.id.fiveWeaIcon4, R.id.fiveWeaIcon5
				};
		int[] maxMinRID = { R.id.fiveMaxMin1, R.id.fiveMaxMin2,
				R.id.fiveMaxMin3, R.id.fiveMaxMin4, R.id.fiveMaxMin5
				};
		int[] weaDescRID = { R.id.fiveWeaDesc1, R.id.fiveWeaDesc2,
				R.id.fiveWeaDesc3, R.id.fiveWeaDesc4, R.id.fiveWeaDesc5
				};
		
		boolean isNight = PreferenceVal.isNight();
		int color = Color.WHITE;
		if (!isNight) {
			color = Color.BLACK;
		}

		String[] week = mContext.getResources().getStringArray(R.array.week);

		TextView weekTxt;
		TextView maxMinTxt;
		TextView weaDescTxt;
		ImageView weatherIcon;
		StringBuilder sb = new StringBuilder();
		for (int i = 0, len = fiveDays.length; i < len; i++) {
			weekTxt = (TextView) baseView.findViewById(weekRID[i]);
			weekTxt.setTextColor(color);
			// Slot 0 keeps the label from the layout. Slots 1 to 4 take a name from R.array.week
			// indexed by getWeek(), so that value must lie within the array.
			if (i != 0) {
				weekTxt.setText(week[fiveDays[i].getWeek()]);
			}

			maxMinTxt = (TextView) baseView.findViewById(maxMinRID[i]);
			maxMinTxt.setTextColor(color);
			if (PreferenceVal.isTempC()) {
				sb.append(fiveDays[i].getMaxtempC()).append("/");
				sb.append(fiveDays[i].getMintempC()).append("℃");
			} else {
				sb.append(fiveDays[i].getMaxtempF()).append("/");
				sb.append(fiveDays[i].getMintempF()).append("℉");
			}
			maxMinTxt.setText(sb.toString());
			sb.setLength(0);

			weaDescTxt = (TextView) baseView.findViewById(weaDescRID[i]);
			weaDescTxt.setTextColor(color);
			weaDescTxt.setText(fiveDays[i].getWeatherDesc());

			weatherIcon = (ImageView) baseView.findViewById(weaIconRID[i]);
			weatherIcon.setImageResource(SystemUtil.getWeatherIcon(
					fiveDays[i].getWeatherCode(), null, null));
		}
		// Cleared so a repeated message does not redraw stale data; new data needs the worker to
		// run again.
		fiveDays = null;
	}

	@Override
	public void onDestory() {

	}

	/** 切换主题 */
	private void changeTheme() {
		// At night the text is white, the temperature gold, the header uses the night image and
		// the footer is translucent dark. By day the text is black, the header uses the day image
		// and the footer is white.
		boolean isNight = PreferenceVal.isNight();
		int textColor = Color.WHITE;
		if (!isNight) {
			textColor = Color.BLACK;
		}

		cityInfo.setTextColor(textColor);
		updateInfo.setTextColor(textColor);

		if (isNight) {
			temp.setTextColor(Color.parseColor("#f3c325"));
		} else {
			temp.setTextColor(Color.BLACK);
		}

		maxMinTemp.setTextColor(textColor);
		feelsTemp.setTextColor(textColor);

		weatherDesc.setTextColor(textColor);
		uvIndex.setTextColor(textColor);
		humidity.setTextColor(textColor);
		windLevel.setTextColor(textColor);
		windDirect.setTextColor(textColor);
		pressure.setTextColor(textColor);
		dewPoint.setTextColor(textColor);
		sunrise.setTextColor(textColor);
		sunset.setTextColor(textColor);

		if (isNight) {
			headLayout.setBackgroundResource(R.mipmap.weather_bg_2);
		} else {
			headLayout.setBackgroundResource(R.mipmap.day_weather_bg);
		}

		int bgColor = Color.WHITE;
		if (isNight) {
			// An eight-digit color is AARRGGBB, so alpha 0x95 (149 of 255) makes the footer about
			// 58% opaque.
			bgColor = Color.parseColor("#951b313b");
		}
		footLayout.setBackgroundColor(bgColor);
	}

}
