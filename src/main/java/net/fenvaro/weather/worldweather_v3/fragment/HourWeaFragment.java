/*
 * Fills a list with one city's hourly weather for the current day. inflateView keeps the context
 * and list view. onActivityCreated then builds a main-looper Handler and hands
 * initHourWeatherThread to the shared pool. That task finds the city in SystemUtil.citys, reads
 * its hours through HourWeatherDao and posts a message, and the Handler sets an HourAdapter over
 * the result. inflateView must run before onActivityCreated, because both the Handler and the task
 * use mContext.
 */
package net.fenvaro.weather.worldweather_v3.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.fenvaro.weather.worldweather_v3.R;
import net.fenvaro.weather.worldweather_v3.db.HourWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.CityEntity;
import net.fenvaro.weather.worldweather_v3.entity.HourWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;

/**
 * Shows the stored 24 hours of today for one city as a list, one row per hour.
 */
public class HourWeaFragment implements IFragment {

	private Context mContext;

	private ListView hourList;

	/**
	 * Written by the pool task and read by the Handler. It stays null when the city has no day
	 * weather, and then no adapter is ever set.
	 */
	private HourWeather[] hours = null;

	private Handler mHandler = null;

	private int position;

	public HourWeaFragment() {

	}

	/**
	 * position indexes SystemUtil.citys; it must be valid when onActivityCreated runs.
	 */
	public HourWeaFragment(int index) {
		this.position = index;
	}

	@Override
	public View inflateView(Context mContext, LayoutInflater inflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {
		this.mContext = mContext;
		View baseView = inflater.inflate(R.layout.hour_fragment, viewGroup, false);
		hourList = (ListView) baseView.findViewById(R.id.hourList);
		return baseView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Bound to the main looper so that setAdapter runs on the UI thread. The message's
		// contents are ignored; whatever hours holds is shown.
		mHandler = new Handler(mContext.getMainLooper()) {

			@Override
			public void dispatchMessage(Message msg) {
				if (hours != null) {
					hourList.setAdapter(new HourAdapter(hours));
				}
			}

		};
		// The query runs off the main thread, and the list stays empty until it finishes.
		ThreadExecutorUtil.getInstance().execute(initHourWeatherThread);
	}

	/**
	 * The hours are stored under today's day row, so a city without a day weather has none.
	 */
	Runnable initHourWeatherThread = new Runnable() {

		@Override
		public void run() {
			CityEntity city = SystemUtil.citys.get(position);
			// Returning here sends no message, so the list is left without an adapter.
			if (city.getDayWeather() == null) {
				return;
			}
			HourWeatherDao dao = HourWeatherDao.getInstance(mContext);
			hours = dao.query24HoursWeather(city.getDayWeather().getId(),
					city.getId(), city.getCityName());
			mHandler.sendEmptyMessage(1);
		}
	};

	@Override
	public void onDestory() {

	}

	/** 24小时天气列表; the query's empty slots past the stored hours are left out */
	private class HourAdapter extends BaseAdapter {

		private final HourWeather[] items;

		HourAdapter(HourWeather[] data) {
			// Counts the leading non-null slots and stops at the first null, so any entry after a
			// gap is dropped. For example, a 24-slot array with 20 hours stored gives 20 rows.
			int count = 0;
			while (count < data.length && data[count] != null) {
				count++;
			}
			items = new HourWeather[count];
			System.arraycopy(data, 0, items, 0, count);
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public Object getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses a recycled row when the list offers one. Every field is set below, so no
			// value from the old row remains.
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(R.layout.hour_item, parent, false);
			}
			HourWeather hour = items[position];
			// White text in night mode and black otherwise. The preference is read for each row,
			// so a change shows on the next redraw.
			int color = PreferenceVal.isNight() ? Color.WHITE : Color.BLACK;

			TextView timeTxt = (TextView) view.findViewById(R.id.hourTime);
			timeTxt.setTextColor(color);
			int time = hour.getTime();
			if (PreferenceVal.isUse24hour()) {
				timeTxt.setText(String.format("%02d:00", time));
			} else {
				// Maps hours 0 to 23 to 12-hour time: 0 gives 12:00 AM, 12 gives 12:00 PM, and 13
				// gives 01:00 PM.
				timeTxt.setText(String.format("%02d:00 %s", time % 12 == 0 ? 12 : time % 12,
						time < 12 ? "AM" : "PM"));
			}

			ImageView icon = (ImageView) view.findViewById(R.id.hourWeaIcon);
			icon.setImageResource(SystemUtil.getWeatherIcon(hour.getWeatherCode(), false));

			TextView tempTxt = (TextView) view.findViewById(R.id.hourTemp);
			tempTxt.setTextColor(color);
			if (PreferenceVal.isTempC()) {
				tempTxt.setText(hour.getTempC() + "℃");
			} else {
				tempTxt.setText(hour.getTempF() + "℉");
			}

			TextView descTxt = (TextView) view.findViewById(R.id.hourWeaDesc);
			descTxt.setTextColor(color);
			descTxt.setText(hour.getWeatherDesc());

			TextView humidityTxt = (TextView) view.findViewById(R.id.hourHumidity);
			humidityTxt.setTextColor(color);
			humidityTxt.setText(hour.getHumidity() + "%");
			return view;
		}
	}

}
