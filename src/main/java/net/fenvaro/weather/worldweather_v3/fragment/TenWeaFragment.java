/*
 * Fills a list with one city's stored multi-day forecast. inflateView keeps the context and list
 * view. onActivityCreated then makes a main-looper Handler and queues initTenWeatherThread on the
 * shared pool. That task reads the days for the city at position in SystemUtil.citys through
 * DayWeatherDao and posts a message. The Handler wraps the result in a TenAdapter, which trims
 * empty slots and formats each day by the PreferenceVal unit settings. inflateView must run first,
 * because the Handler and the task both use mContext.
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
import net.fenvaro.weather.worldweather_v3.db.DayWeatherDao;
import net.fenvaro.weather.worldweather_v3.entity.DayWeather;
import net.fenvaro.weather.worldweather_v3.util.PreferenceVal;
import net.fenvaro.weather.worldweather_v3.util.SystemUtil;
import net.fenvaro.weather.worldweather_v3.util.ThreadExecutorUtil;

/**
 * Shows one city's stored ten-day forecast as a list, one row per day.
 */
public class TenWeaFragment implements IFragment {

	private Context mContext;

	private ListView tenList;

	/**
	 * Set on a pool thread and read on the main thread. If it is null, the list is left without an
	 * adapter.
	 */
	private DayWeather[] tenDays = null;

	private Handler mHandler = null;

	private int position;

	public TenWeaFragment() {

	}

	/**
	 * position indexes SystemUtil.citys; it must be valid when onActivityCreated runs.
	 */
	public TenWeaFragment(int index) {
		this.position = index;
	}

	@Override
	public View inflateView(Context mContext, LayoutInflater inflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {
		this.mContext = mContext;
		View baseView = inflater.inflate(R.layout.ten_fragment, viewGroup, false);
		tenList = (ListView) baseView.findViewById(R.id.tenList);
		return baseView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// A main-looper Handler, so that setAdapter runs on the UI thread; the message's contents
		// are ignored.
		mHandler = new Handler(mContext.getMainLooper()) {

			@Override
			public void dispatchMessage(Message msg) {
				if (tenDays != null) {
					tenList.setAdapter(new TenAdapter(tenDays));
				}
			}

		};
		ThreadExecutorUtil.getInstance().execute(initTenWeatherThread);
	}

	Runnable initTenWeatherThread = new Runnable() {

		@Override
		public void run() {
			DayWeatherDao dao = DayWeatherDao.getInstance(mContext);
			// Unlike the hourly page, this needs no day-weather check, because the query uses only
			// the city's id.
			tenDays = dao.queryTenWeather(SystemUtil.citys.get(position).getId());
			// Sent even when the query returned null, in which case the Handler does nothing.
			mHandler.sendEmptyMessage(1);
		}
	};

	@Override
	public void onDestory() {

	}

	/** 十天天气列表; the query's empty slots past the stored days are left out */
	private class TenAdapter extends BaseAdapter {

		private final DayWeather[] days;

		private final String[] week;

		TenAdapter(DayWeather[] data) {
			// Counts the leading non-null days and stops at the first null. For example, a
			// ten-slot array with 7 days stored gives 7 rows.
			int count = 0;
			while (count < data.length && data[count] != null) {
				count++;
			}
			days = new DayWeather[count];
			System.arraycopy(data, 0, days, 0, count);
			// Loaded once per adapter. getView indexes it with DayWeather.getWeek(), where 0 is
			// Sunday, so the array must start with Sunday.
			week = mContext.getResources().getStringArray(R.array.week);
		}

		@Override
		public int getCount() {
			return days.length;
		}

		@Override
		public Object getItem(int position) {
			return days[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				// A recycled row is reused as is; every field below is overwritten, so no text or
				// colour from the old row remains.
				view = LayoutInflater.from(mContext).inflate(R.layout.ten_item, parent, false);
			}
			DayWeather day = days[position];
			int color = PreferenceVal.isNight() ? Color.WHITE : Color.BLACK;

			TextView weekTxt = (TextView) view.findViewById(R.id.tenWeek);
			weekTxt.setTextColor(color);
			weekTxt.setText(week[day.getWeek()]);

			TextView dateTxt = (TextView) view.findViewById(R.id.tenDate);
			dateTxt.setTextColor(color);
			dateTxt.setText(day.getDate());

			ImageView icon = (ImageView) view.findViewById(R.id.tenWeaIcon);
			// Daily rows call the two-null form of getWeatherIcon, while the hourly list calls the
			// boolean form.
			icon.setImageResource(SystemUtil.getWeatherIcon(day.getWeatherCode(), null, null));

			// One builder serves both the max/min text and the wind text, and setLength(0) clears
			// it between them. For example, 28 and 19 in Celsius give 28/19℃, and wind SW at 15
			// km/h gives SW 15 km/h.
			StringBuilder sb = new StringBuilder();
			if (PreferenceVal.isTempC()) {
				sb.append(day.getMaxtempC()).append("/").append(day.getMintempC()).append("℃");
			} else {
				sb.append(day.getMaxtempF()).append("/").append(day.getMintempF()).append("℉");
			}
			TextView maxMinTxt = (TextView) view.findViewById(R.id.tenMaxMin);
			maxMinTxt.setTextColor(color);
			maxMinTxt.setText(sb.toString());
			sb.setLength(0);

			TextView descTxt = (TextView) view.findViewById(R.id.tenWeaDesc);
			descTxt.setTextColor(color);
			descTxt.setText(day.getWeatherDesc());

			sb.append(day.getWinddir16point()).append(" ");
			if (PreferenceVal.isKmph()) {
				sb.append(day.getWindspeedkmph()).append(" km/h");
			} else {
				sb.append(day.getWindspeedmiles()).append(" mph");
			}
			TextView windTxt = (TextView) view.findViewById(R.id.tenWind);
			windTxt.setTextColor(color);
			windTxt.setText(sb.toString());
			return view;
		}
	}

}
