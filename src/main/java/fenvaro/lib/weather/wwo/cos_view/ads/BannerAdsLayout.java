/*
 * Banner ad view whose ad is created and destroyed through AdsHelper's banner methods, with this
 * view passed as the container and a listener that ignores load results.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.sdk.lib.core.callback.BannerAdsLoadCallback;
import ads.sdk.lib.core.model.AdsHolder;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import weather.lib.base.app.LibApplication;

public class BannerAdsLayout extends _LifecycleAdsView {
    private static final String TAG = BannerAdsLayout.class.getSimpleName();

    public BannerAdsLayout(Context context) {
        super(context);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    /**
     * Scenario name passed to AdsHelper; it is empty here and public, so a subclass can supply its
     * own.
     */
    public String scenario() {
        return "";
    }

    @Override
    public void createAds() {
        // Each call builds a new BannerAdsListener; the view itself is the container argument, and
        // scenario() is read at call time.
        AdsHelper.getInstance(LibApplication.application).createBannerAds(getContext(),
                BannerAdsLayout.this, scenario(), -1, new BannerAdsListener());
    }

    @Override
    public void destroyAds() {
        AdsHelper.getInstance(LibApplication.application).destroyBannerAds(BannerAdsLayout.this);
    }

    /**
     * Both callbacks are empty, so this view keeps no state about whether an ad arrived.
     */
    public static class BannerAdsListener implements BannerAdsLoadCallback {

        @Override
        public void onAdsLoaded(AdsHolder aoAdHolder) {

        }

        @Override
        public void onAdsFailedToLoad(String error) {
        }
    }

}
