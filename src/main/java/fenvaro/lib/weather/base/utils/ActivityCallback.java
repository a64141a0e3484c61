package fenvaro.lib.weather.base.utils;

/**
 * Holds no methods; it is only passed on to the RewardOffer dialog helper.
 */
public interface ActivityCallback {
}
