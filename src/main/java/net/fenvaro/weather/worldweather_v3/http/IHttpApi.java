/*
 * Declares the two calls a weather source answers for a latitude and longitude passed as strings.
 * loaddAllForData returns a raw List.
 */
package net.fenvaro.weather.worldweather_v3.http;

import java.util.List;

/**
 * A weather source: the raw answer for a coordinate, and the same answer as DayWeather entries.
 */
public interface IHttpApi {

	String loadAllForJson(String latitude, String longitude);

	List loaddAllForData(String latitude, String longitude);
}
