/*
 * Static helpers shared across the app: status bar setup, network and Wi-Fi checks, mapping
 * numeric weather codes plus sunrise and sunset text to drawable ids, a clock-text parser, stream
 * reading, and appending weather text to per-date cache files. Both getWeatherIcon overloads
 * funnel into getRealWeatherIcon. That method calls isDay, which parses times with getTime, so all
 * three depend on the same "hh:mm AM" text shape. The static citys list is shared process-wide
 * state that destory releases.
 */
package net.fenvaro.weather.worldweather_v3.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.citymanager.AppContextHolder;
import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;

public class SystemUtil {
	/**
	 * Shared city list for the whole process; destory empties it and sets it to null, so readers
	 * must handle null afterward.
	 */
	public static List<CityEntity> citys;

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void initStatusBar(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			boolean on = true;
			Window win = activity.getWindow();
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if (on) {
				// OR-ing the flag keeps any other window flags that are already set.
				winParams.flags |= bits;
			} else {
				winParams.flags &= ~bits;
			}
			// The changed attributes only take effect once they are written back to the window.
			win.setAttributes(winParams);
			SystemBarTintManager tintManager = new SystemBarTintManager(activity);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(android.R.color.transparent);
		}
	}

	/**
	 * Returns true as soon as the connectivity service reports any active network, whatever its
	 * type; a null context gives false.
	 */
	public static boolean NetWorkIsConnect(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports whether the Wi-Fi radio state is enabled, and gives false when the service is
	 * unavailable.
	 */
	public static boolean isWifiConnect(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager != null ? wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED : false;
	}

	/**
	 * Always passes true for animation, so sunrise and sunset decide between the animated art and
	 * the static fallback.
	 */
	public static int getWeatherIcon(int weatherIconCode, String sunrise,
									 String sunset) {
		int weatherIcon = getRealWeatherIcon(weatherIconCode, sunrise, sunset,
				true);
		return weatherIcon;
	}

	/**
	 * Passes no sunrise or sunset, so isDay treats the moment as daytime and only isAnim picks the
	 * variant.
	 */
	public static int getWeatherIcon(int weatherIconCode, boolean isAnim) {
		int weatherIcon = getRealWeatherIcon(weatherIconCode, null, null,
				isAnim);
		return weatherIcon;
	}

	/**
	 * Tests the code against fixed groups in order and returns the first match; a code outside
	 * every group keeps the icon18 default. Where night and day art both exist, the night
	 * preference chooses between them, not the clock.
	 */
	public static int getRealWeatherIcon(int weatherIconCode, String sunrise,
										  String sunset, boolean isAnim) {
		boolean isNight = PreferenceVal.isNight();
		int weatherIcon = R.mipmap.weather_max_icon18;
		if (395 == weatherIconCode || 392 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon20;
		} else if (389 == weatherIconCode || 386 == weatherIconCode) {
			weatherIcon = isNight ? R.mipmap.weather_max_icon06
					: R.mipmap.day_weather_max_icon06;
		} else if (314 == weatherIconCode || 311 == weatherIconCode
				|| 320 == weatherIconCode || 317 == weatherIconCode
				|| 377 == weatherIconCode || 374 == weatherIconCode
				|| 365 == weatherIconCode || 362 == weatherIconCode
				|| 350 == weatherIconCode || 182 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon19;
		} else if (371 == weatherIconCode || 332 == weatherIconCode
				|| 329 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon14;
		} else if (368 == weatherIconCode || 326 == weatherIconCode
				|| 323 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon13;
		} else if (179 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon13;
		} else if (359 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon12;
		} else if (356 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon11;
		} else if (353 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon10;
		} else if (338 == weatherIconCode || 335 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon15;
		} else if (308 == weatherIconCode || 305 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon12;
		} else if (302 == weatherIconCode || 299 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon11;
		} else if (296 == weatherIconCode || 293 == weatherIconCode
				|| 284 == weatherIconCode || 281 == weatherIconCode
				|| 266 == weatherIconCode || 263 == weatherIconCode
				|| 185 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon11;
		} else if (176 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon11;
		} else if (260 == weatherIconCode || 248 == weatherIconCode
				|| 143 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon05;
		} else if (230 == weatherIconCode || 227 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon15;
		} else if (200 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon21;
		} else if (122 == weatherIconCode) {
			weatherIcon = R.mipmap.weather_max_icon05;
		} else if (119 == weatherIconCode || 116 == weatherIconCode) {
			// Only with animation on and a daytime clock is the 03 art used, in its night or day
			// edition per the preference; otherwise icon04 is used.
			if (isAnim && isDay(sunrise, sunset))
			{
				if (isNight)
				{
					weatherIcon = R.mipmap.weather_max_icon03;
				} else {
					weatherIcon = R.mipmap.day_weather_max_icon03;
				}
			} else {
				weatherIcon = R.mipmap.weather_max_icon04;
			}
		} else if (113 == weatherIconCode) {
			// Same rule as the group above, using the 01 and 02 images.
			if (isAnim && isDay(sunrise, sunset)) {
				if (isNight) {
					weatherIcon = R.mipmap.weather_max_icon01;
				} else {
					weatherIcon = R.mipmap.day_weather_max_icon01;
				}
			} else {
				weatherIcon = R.mipmap.weather_max_icon02;
			}
		}
		return weatherIcon;
	}

	/**
	 * Defaults to true when either time is null or empty. Otherwise the current time is formatted
	 * with the US locale so its AM/PM marker matches what getTime searches for. The comparison is
	 * inclusive at both ends and expects sunrise to come before sunset within one day.
	 */
	public static boolean isDay(String sunrise, String sunset) {
		boolean isDay = true;
		if (sunrise != null && sunset != null && !sunrise.isEmpty()
				&& !sunset.isEmpty()) {
			SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a",
					Locale.US);
			String longTime = dateFormat.format(new Date());
			int currentTime = getTime(longTime);
			int sunriseTime = getTime(sunrise);
			int sunsetTime = getTime(sunset);
			if (currentTime >= sunriseTime && currentTime <= sunsetTime) {
				isDay = true;
			} else {
				isDay = false;
			}
		}
		return isDay;
	}

	/**
	 * Converts "hh:mm AM" or "hh:mm PM" text into seconds after midnight. For example, "06:30 PM"
	 * gives (6+12)*3600+30*60 = 66600, and "12:15 AM" gives 15*60 = 900. Text with neither marker
	 * returns 0; the marker must follow a space, and the input must be non-null.
	 */
	public static int getTime(String timeStr) {
		int timeReturn = 0;
		if (timeStr.contains("AM")) {
			String[] tempStr = timeStr.split(" AM");
			String[] timeStrA = tempStr[0].split(":");
			int time = Integer.parseInt(timeStrA[0]);
			int time1 = Integer.parseInt(timeStrA[1]);
			if (time == 12) {
				timeReturn = time1 * 60;
			} else {
				timeReturn = time * 60 * 60 + time1 * 60;
			}
		} else if (timeStr.contains("PM")) {
			String[] tempStr = timeStr.split(" PM");
			String[] timeStrA = tempStr[0].split(":");
			int time = Integer.parseInt(timeStrA[0]);
			int time1 = Integer.parseInt(timeStrA[1]);
			// 12 PM is noon, so no extra 12 hours are added: "12:05 PM" gives 43200+300 = 43500.
			if (time == 12) {
				timeReturn = time * 60 * 60 + time1 * 60;
			} else {
				timeReturn = (time + 12) * 60 * 60 + time1 * 60;
			}
		}
		return timeReturn;
	}

	/**
	 * Joins all lines with their line breaks dropped; on an IOException, the text read before the
	 * failure is returned.
	 */
	public static String readStream(InputStream is) {
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
		br = new BufferedReader(new InputStreamReader(is));
		String line = null;
		try {
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * Synchronized so that concurrent callers do not interleave writes to one file. Each call
	 * appends weaData to the file named date plus ".txt", so repeated calls for the same date make
	 * it grow. Null data writes nothing, and I/O failures are silently ignored.
	 */
	public static synchronized void cacheData(String date, String weaData) {
		if (weaData != null) {
			// The file path is the app's cache folder plus a separator plus date.
			String path = AppContextHolder.appContext.getCacheDir().getPath() + File.separator;
			BufferedWriter writer = null;
			try {
				File cacheFile = new File(path);
				// Creates the cache folder first so that creating the file below can succeed.
				if (!cacheFile.exists()) {
					cacheFile.mkdirs();
				}
				cacheFile = new File(path + date + ".txt");
				if (!cacheFile.exists()) {
					cacheFile.createNewFile();
				}
				// The true flag opens the file in append mode instead of truncating it.
				writer = new BufferedWriter(new FileWriter(cacheFile, true));
				writer.write(weaData);
				writer.flush();
			} catch (IOException e) {

			} finally {
				try {
					if (writer != null) {
						writer.close();
					}
				} catch (IOException e) {
				}
			}
		}
	}

	public static void destory() {
		// The null check makes later calls do nothing after the list has been released.
		if (citys != null) {
			citys.clear();
			citys = null;
		}
	}

}
