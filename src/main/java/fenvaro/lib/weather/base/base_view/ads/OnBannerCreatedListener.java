/*
 * Two callbacks, one for each end of a banner's life in its view.
 */
package fenvaro.lib.weather.base.base_view.ads;

/**
 * Told when a large banner view gets its banner and when it loses it.
 */
public interface OnBannerCreatedListener {
    void onCreated();

    void onDestroyed();
}
