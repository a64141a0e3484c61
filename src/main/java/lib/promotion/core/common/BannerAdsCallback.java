/*
 * AdHelper passes each AdListener event of a banner to the matching method here.
 */
package lib.promotion.core.common;

import com.google.android.gms.ads.LoadAdError;

/**
 * Events of a banner made by the promotion library's AdHelper.
 */
public interface BannerAdsCallback {
    void onAdLoaded();

    void onAdOpened();

    /**
     * AdHelper also calls this directly, with code -1, when no unit id is available.
     */
    void onAdFailedToLoad(LoadAdError loadAdError);

    void onAdClosed();

    void onAdClicked();

    void onAdImpression();
}
