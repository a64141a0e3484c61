package fenvaro.lib.weather.base.utils;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface WeatherMarker {
}
