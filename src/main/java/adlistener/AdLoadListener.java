package adlistener;

import ads.AdCallback;

/**
 * Load callback of the full-screen ad managers (ads.AdLoader2, ads.WeatherAdManager).
 */
public interface AdLoadListener extends AdCallback {
}
