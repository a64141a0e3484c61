/*
 * Holds the ads view that places it in PrivacyPolicyManager.registeredObservers while ads are not
 * allowed; it has no behavior of its own.
 */
package fenvaro.lib.weather.base.base_view.ads;

import fenvaro.lib.weather.base.utils.WeatherMarker;

public final class GmsAdsInitListener implements WeatherMarker {
    public final _BaseAdsView adsView;

    public GmsAdsInitListener(_BaseAdsView adsView) {
        this.adsView = adsView;
    }
}
