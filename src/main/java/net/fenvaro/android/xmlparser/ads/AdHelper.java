/*
 * Builds one banner at a time into a given container and reports its events through
 * BannerAdsCallback. createBannerAdView sizes the banner to the screen width, passes every
 * AdListener event to the callback, replaces whatever the container held, then reads the unit id
 * and either loads the ad or reports a failure. The single instance keeps no state, so each call
 * makes a new AdView.
 */
package net.fenvaro.android.xmlparser.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import lib.promotion.core.common.BannerAdsCallback;

import resolver.StringResolver;

/**
 * Banner maker of the promotion library's BannerAdLayout: an adaptive banner of the screen width,
 * its unit the application's default banner key (4318), with its events passed to the callback.
 */
public final class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();

    private AdHelper() {
    }

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Puts a new banner into container and loads it; without a unit id the load fails at once.
     */
    public AdView createBannerAdView(Context context, ViewGroup container, final BannerAdsCallback callback) {
        AdView adView = new AdView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The adaptive size wants the width in dp. On a screen 1080 px wide with density 2.75 that
        // is 1080 / 2.75 = 392.7, which the cast cuts to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (metrics.widthPixels / metrics.density)));
        // callback is used in every event without a null check, so callers must pass one.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                callback.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                callback.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                callback.onAdImpression();
            }
        });
        // Removing the old views first leaves only the newest banner in the container.
        container.removeAllViews();
        container.addView(adView);
        String adUnitId = StringResolver.getString(context, 4318);
        if (TextUtils.isEmpty(adUnitId)) {
            // The failure is reported before the method returns, and the unloaded banner stays in
            // the container.
            callback.onAdFailedToLoad(new LoadAdError(-1, "AdUnitId is empty", ""));
        } else {
            // The listener is already set, so no event of this load is missed.
            adView.setAdUnitId(adUnitId);
            adView.loadAd(new AdRequest.Builder().build());
        }
        return adView;
    }
}
