package fenvaro.lib.weather.base.utils;

/**
 * Holds no methods; it is only passed on to the t0_2 dialog helper.
 */
public interface ActivityCallback {
}
