/*
 * Bridges the ad callback to the settings row's page: both outcomes lead to jumpMainFragment on
 * item.outer.
 */
package fenvaro.lib.weather.base.utils;

import adcallback.AdCallback;

import fenvaro.lib.weather.base.base_settings.JumpMainCallback;

/**
 * Jumps to the main page once the interstitial shown on the way there is dismissed or could not
 * be shown.
 */
public final class InterstitialCallback implements AdCallback {
    public final JumpMainCallback callback;

    public InterstitialCallback(JumpMainCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissed() {
        // With a null callback nothing happens and the app stays on the current page.
        if (callback != null) {
            callback.item.outer.jumpMainFragment();
        }
    }

    @Override
    public void onAdSkipped() {
        // A skipped ad takes the same path, so the jump does not depend on the ad having shown.
        onAdDismissed();
    }
}
