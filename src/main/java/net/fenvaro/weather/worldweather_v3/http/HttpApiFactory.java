/*
 * Returns a new WorldWeatherHttp on each call, typed as IHttpApi so that callers never depend on
 * the concrete class.
 */
package net.fenvaro.weather.worldweather_v3.http;

import android.content.Context;

/**
 * Creates the weather source; World Weather Online is the only one.
 */
public class HttpApiFactory {

	public static IHttpApi createHttp(Context context) {
		return new WorldWeatherHttp(context);
	}
}
