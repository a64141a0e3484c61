/*
 * onError and onAdLoaded report how a load ended; the defaults let a host ignore onShow and,
 * through canRetry, always accept the ad.
 */
package callback;

import container.NativeAdContainer;

/**
 * Told how an ad load into a host's container ends: the loaded ad, or the error of the last ad
 * source tried. onShow marks a change of the slot that the host may act on (the start's ads became
 * ready, or the user closed the banner with its close icon); canRetry says whether the host still
 * wants the ad put into its container.
 */
public interface ViewAction {
    void onError(String message);

    /**
     * The loaded ad; null when the application turned ads off.
     */
    void onAdLoaded(NativeAdContainer container);

    default void onShow() {
    }

    default boolean canRetry() {
        return true;
    }
}
