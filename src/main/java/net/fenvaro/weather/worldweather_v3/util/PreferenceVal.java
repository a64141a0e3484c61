/*
 * Wraps the "weather_settings" SharedPreferences file that holds user settings and app state. A
 * single SharedPreferences is cached in the static sp field. getInstance() creates it from
 * MainActivity.appContext or else WeatherService.context, so it stays null until one of those is
 * set or init has been called. Each accessor fetches sp again and, if it is still null, falls back
 * to the matching static default field; some readers also copy the stored value into that field.
 * Unit choices are stored as numeric strings and parsed on every read.
 */
package net.fenvaro.weather.worldweather_v3.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.text.DecimalFormat;

import net.fenvaro.weather.worldweather_v3.MainActivity;
import net.fenvaro.weather.worldweather_v3.WeatherService;

public class PreferenceVal {

	public static SharedPreferences sp = null;

	public final static String IS_NIGHT_KEY = "IS_NIGHT_KEY";

	public static final String UPDATE_INTERVAL_KEY = "update_interval";
	public static final String AUTO_WIFI_ONLY_KEY = "auto_only_wifi";
	public static final String SHOW_NOTIFY_KEY = "is_show_notify";
	public static final String MANUAL_WIFI_ONLY_KEY = "manual_only_wifi";
	public static final String TEMP_UNIT_KEY = "tempUnit";
	public static final String WIND_UNIT_KEY = "windSpeedUnit";
	public static final String PRESSURE_UNIT_KEY = "pressureUnit";
	public static final String USE_24HOUR_KEY = "use_24hour";
	public static final String UPDATE_ON_STARTUP_KEY = "update_startup";
	public static final String AUTO_UPDATE_TIME_KEY = "auto_update_time";
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, thirty minutes.
	 */
	public static long updateInterval = 30 * 60 * 1000;

	public static boolean AUTO_WIFI_ONLY = false;
	/**
	 * -1 is also the result getUpdateIntervalTimes returns when no interval is stored.
	 */
	public static int UPDATE_INTERVAL = -1;
	public static boolean MANUAL_WIFI_ONLY = false;
	public static boolean UPDATE_ON_STARTUP = false;
	public static int TEMP_UNIT = 1;// 1 为°c，0 为°F
	public static int WIND_UNIT = 1;// 1 为kmph，0 为mph
	public static int PRESSURE_UNIT = 3;// 1为"atm";2为"bar";3为"hPa";4为"kPa";5为"Pa"（默认是hPa）
	public static boolean USE_24HOUR = true;// 是否用24小时显示，默认是 true
	public static boolean SHOW_NOTIFY = true;// 是否显示 notification
	public static boolean IS_NIGHT = false;

	/**
	 * Returns null when nothing is cached and neither MainActivity.appContext nor
	 * WeatherService.context is set; the accessors below check for this.
	 */
	public static synchronized SharedPreferences getInstance() {
		if (sp == null) {
			if (MainActivity.appContext != null) {
				return getInstance(MainActivity.appContext);
			} else if (WeatherService.context != null) {
				return getInstance(WeatherService.context);
			}
		}
		return sp;
	}

	public static synchronized SharedPreferences getInstance(Context context) {
		if (sp == null) {
			// Mode 0 is Context.MODE_PRIVATE. This is the same file WorldWeatherHttp reads
			// wwo_host from.
			sp = context.getSharedPreferences("weather_settings", 0);
		}
		return sp;
	}

	public static void init(Context context) {
		getInstance(context);
	}

	/**
	 * "1" or a missing key means Celsius. Any other number, such as "0", means Fahrenheit, and a
	 * non-numeric value is treated as "1". Returns true when no preferences are available and
	 * updates TEMP_UNIT as a side effect.
	 */
	public static boolean isTempC() {
		sp = getInstance();
		boolean isTempc = true;
		String temp = "1";

		if (sp != null) {
			temp = sp.getString(TEMP_UNIT_KEY, temp);
			try {
				TEMP_UNIT = Integer.parseInt(temp);
			} catch (NumberFormatException e) {
				TEMP_UNIT = 1;
			}
			if (TEMP_UNIT != 1) {
				isTempc = false;
			}
		}
		return isTempc;
	}

	/**
	 * Same rules as isTempC: "1" or a non-numeric value gives km/h, and any other number gives
	 * mph.
	 */
	public static boolean isKmph() {
		sp = getInstance();
		boolean iskmph = true;
		if (sp != null) {
			String wind = "1";
			wind = sp.getString(WIND_UNIT_KEY, wind);
			try {
				WIND_UNIT = Integer.parseInt(wind);
			} catch (NumberFormatException e) {
				WIND_UNIT = 1;
			}
			if (WIND_UNIT != 1) {
				iskmph = false;
			}
		}
		return iskmph;
	}

	/**
	 * For 1013 hPa, unit 1 gives 1013 × 0.0009869 ≈ 0.9997, which "#.##" prints as "1 atm". Unit 4
	 * gives "101.3 kPa" and unit 5 gives "101300 Pa". hPa is printed as the integer, and a code
	 * outside 1 to 5 leaves result null.
	 */
	public static String getPressureInfo(int hpa) {
		sp = getInstance();
		String result = null;
		if (sp == null) {
			result = hpa + " hPa";
			return result;
		}
		String pressure = "3";
		pressure = sp.getString(PRESSURE_UNIT_KEY, pressure);
		try {
			PRESSURE_UNIT = Integer.parseInt(pressure);
		} catch (NumberFormatException e) {
			PRESSURE_UNIT = 3;
		}
		double result_temp;

		DecimalFormat df = new DecimalFormat("#.##");
		switch (PRESSURE_UNIT) {
		case 1:
			result_temp = hpa * 0.0009869;
			result = df.format(result_temp) + " atm";
			break;
		case 2:
			result_temp = hpa * 0.001;
			result = df.format(result_temp) + " bar";
			break;
		case 3:
			result = hpa + " hPa";
			break;
		case 4:
			result_temp = hpa * 0.1;
			result = df.format(result_temp) + " kPa";
			break;
		case 5:
			result_temp = hpa * 100;
			result = df.format(result_temp) + " Pa";
			break;
		}
		return result;

	}

	/**
	 * commit writes synchronously. getAutoUpdateTime reads the value back and returns 0 when
	 * nothing has been saved.
	 */
	public static void saveAutoUpdateTime(long nowMills) {
		sp = getInstance();
		if (sp != null) {
			Editor editor = sp.edit();
			editor.putLong(AUTO_UPDATE_TIME_KEY, nowMills);
			editor.commit();
		}
	}

	public static long getAutoUpdateTime() {
		sp = getInstance();
		if (sp != null) {
			return sp.getLong(AUTO_UPDATE_TIME_KEY, 0);
		}
		return 0;
	}

	public static boolean isShowNotify() {
		sp = getInstance();
		if (sp == null) {
			return SHOW_NOTIFY;
		} else {
			// Copying the value into SHOW_NOTIFY means a later call made while sp is null returns
			// the last value read.
			SHOW_NOTIFY = sp.getBoolean(SHOW_NOTIFY_KEY, SHOW_NOTIFY);
			return SHOW_NOTIFY;
		}
	}

	/**
	 * Get the update interval from user's preference
	 */
	public static int getUpdateIntervalTimes() {
		sp = getInstance();
		int interval = -1;
		int time_temp = UPDATE_INTERVAL;
		if (sp == null) {
			return -1;
		}
		// A missing key yields the string form of UPDATE_INTERVAL, and an unparsable stored value
		// leaves interval at -1.
		String time = String.valueOf(time_temp);
		time = sp.getString(UPDATE_INTERVAL_KEY, time);
		try {
			interval = Integer.parseInt(time);
		} catch (Exception e) {
		}
		return interval;
	}

	public static void saveFragmentType(int fragment_type) {
		sp = getInstance();
		if (sp != null) {
			Editor editor = sp.edit();
			editor.putInt("fragment_type", fragment_type);
			editor.commit();
		}
	}

	public static void saveCurFragmentPos(int position) {
		sp = getInstance();
		if (sp != null) {
			Editor editor = sp.edit();
			editor.putInt("cur_fragment_pos", position);
			editor.commit();
		}
	}

	public static void saveCurCityID(int cur_city_id) {
		sp = getInstance();
		if (sp != null) {
			Editor editor = sp.edit();
			editor.putInt("cur_city_id", cur_city_id);
			editor.commit();
		}
	}

	/**
	 * Uses the given context instead of getInstance(), so it works before MainActivity or
	 * WeatherService has set one; -1 means no city has been saved.
	 */
	public static int getCurCityID(Context context) {
		sp = getInstance(context);
		if (sp != null) {
			return sp.getInt("cur_city_id", -1);
		}
		return -1;
	}

	/**
	 * 0 when no position has been saved or no preferences are available.
	 */
	public static int getCurFragmentPos() {
		sp = getInstance();
		if (sp != null) {
			return sp.getInt("cur_fragment_pos", 0);
		}
		return 0;
	}

	/**
	 * Is Time display as 24Hours?
	 */
	public static boolean isUse24hour() {
		sp = getInstance();
		if (sp == null) {
			return USE_24HOUR;
		}
		return sp.getBoolean(USE_24HOUR_KEY, USE_24HOUR);
	}

	public static boolean isAutoWifiOnly() {
		sp = getInstance();
		if (sp == null) {
			return AUTO_WIFI_ONLY;
		}
		return sp.getBoolean(AUTO_WIFI_ONLY_KEY, AUTO_WIFI_ONLY);
	}


	public static boolean isManualWifiOnly() {
		sp = getInstance();
		if (sp == null) {
			return MANUAL_WIFI_ONLY;
		}
		return sp.getBoolean(MANUAL_WIFI_ONLY_KEY, MANUAL_WIFI_ONLY);
	}

	public static boolean isUpdateOnStartup() {
		sp = getInstance();
		if (sp == null) {
			return UPDATE_ON_STARTUP;
		}
		return sp.getBoolean(UPDATE_ON_STARTUP_KEY, UPDATE_ON_STARTUP);
	}

	public static void saveNight(boolean isNight) {
		sp = getInstance();
		if (sp != null) {
			Editor editor = sp.edit();
			editor.putBoolean(IS_NIGHT_KEY, isNight);
			editor.commit();
		}
	}

	public static boolean isNight() {
		sp = getInstance();
		if (sp == null) {
			return IS_NIGHT;
		}
		return sp.getBoolean(IS_NIGHT_KEY, IS_NIGHT);
	}
}
