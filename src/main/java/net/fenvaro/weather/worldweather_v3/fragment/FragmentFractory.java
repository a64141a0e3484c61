/*
 * Chooses which weather page to build for a city slot, from a static type read from the
 * "weather_settings" preferences. initFragmentType has to run before createFragment or getTitle
 * for the saved choice to apply; until then the five-day type is used.
 */
package net.fenvaro.weather.worldweather_v3.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import net.fenvaro.weather.worldweather_v3.R;

/** Fragment工厂类 */
public class FragmentFractory {

	// Fragment类型，五天天气
	public final static int FRAGMENT_FIVE = 1;
	// Fragment类型，十天天气
	public final static int FRAGMENT_TEN = 2;
	// Fragment类型，小时天气
	public final static int FRAGMENT_HOURS = 3;

	/**
	 * Shared mutable static read by both createFragment and getTitle, so they agree only while
	 * nothing changes it between calls.
	 */
	public static int CURRENT_WEATHER_TYPE = FRAGMENT_FIVE;

	/**
	 * A missing "fragment_type" key falls back to the five-day type.
	 */
	public static void initFragmentType(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"weather_settings", Context.MODE_PRIVATE);
		CURRENT_WEATHER_TYPE = preferences.getInt("fragment_type",
				FRAGMENT_FIVE);
	}

	/**
	 * position is passed through as the page's city index, and an unknown type falls back to the
	 * five-day page.
	 */
	public static IFragment createFragment(int position) {
		IFragment fragment = null;
		switch (CURRENT_WEATHER_TYPE) {
		case FRAGMENT_FIVE:
			fragment = new FiveWeaFragment(position);
			break;
		case FRAGMENT_TEN:
			fragment = new TenWeaFragment(position);
			break;
		case FRAGMENT_HOURS:
			fragment = new HourWeaFragment(position);
			break;
		default:
			fragment = new FiveWeaFragment(position);
			break;
		}
		return fragment;
	}

	/**
	 * An unknown type returns an empty string here, although createFragment builds the five-day
	 * page for it.
	 */
	public static String getTitle(Context context) {
		String title = "";
		switch (CURRENT_WEATHER_TYPE) {
		case FRAGMENT_FIVE:
			title = context.getResources().getString(R.string.five_day_weather);
			break;
		case FRAGMENT_TEN:
			title = context.getResources().getString(R.string.ten_day_weather);
			break;
		case FRAGMENT_HOURS:
			title = context.getResources().getString(R.string.hour_weather);
			break;
		}
		return title;
	}
}
