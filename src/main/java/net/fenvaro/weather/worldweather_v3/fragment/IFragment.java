/*
 * Contract for a weather page's content. The implementations here rely on inflateView running
 * before onActivityCreated, and both leave onDestory empty.
 */
package net.fenvaro.weather.worldweather_v3.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 天气页面的内容, created by FragmentFractory and driven by WeatherFragment's lifecycle */
public interface IFragment {

	View inflateView(Context mContext, LayoutInflater inflater,
			ViewGroup viewGroup, Bundle savedInstanceState);

	void onActivityCreated(Bundle savedInstanceState);

	void onDestory();
}
