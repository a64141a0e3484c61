/*
 * Native banner ad view: createAds asks AdsHelper for a native banner ad hosted in this view, and
 * destroyAds releases it through the matching destroy call with the same view. Load results are
 * not tracked.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.sdk.lib.core.callback.NativeAdsLoadCallback;
import ads.sdk.lib.core.model.AdsHolder;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import weather.lib.base.app.LibApplication;

public class BannerNativeAdsLayout extends _LifecycleAdsView {
    private static final String TAG = BannerNativeAdsLayout.class.getSimpleName();

    public BannerNativeAdsLayout(Context context) {
        super(context);
        init();
    }

    public BannerNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    /**
     * Empty scenario name sent with each request; it is public, so a subclass can override it.
     */
    public String scenario() {
        return "";
    }

    @Override
    public void createAds() {
        // Passes 0 and false along with the scenario and a new listener on every call.
        AdsHelper.getInstance(LibApplication.application).createBannerNativeAds(getContext(),
                BannerNativeAdsLayout.this, scenario(), 0, false, new BannerNativeAdsListener());
    }

    @Override
    public void destroyAds() {
        AdsHelper.getInstance(LibApplication.application).destroyBannerNativeAds(BannerNativeAdsLayout.this);
    }

    /**
     * onAdsDisplayed only forwards to the interface default, and the load callbacks do nothing.
     */
    public static class BannerNativeAdsListener implements NativeAdsLoadCallback {

        @Override
        public void onAdsDisplayed() {
            NativeAdsLoadCallback.super.onAdsDisplayed();
        }

        @Override
        public void onAdsLoaded(AdsHolder aoAdHolder) {

        }

        @Override
        public void onAdsFailedToLoad(String error) {
        }
    }

}
