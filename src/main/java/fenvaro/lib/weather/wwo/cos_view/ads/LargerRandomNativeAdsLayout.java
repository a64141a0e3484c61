/*
 * Large native ad view for the random variant: createAds asks AdsHelper for a larger random native
 * ad placed in this view, and destroyAds frees it by passing this same view. No load state is kept
 * here.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.sdk.lib.core.callback.NativeAdsLoadCallback;
import ads.sdk.lib.core.model.AdsHolder;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import weather.lib.base.app.LibApplication;

public class LargerRandomNativeAdsLayout extends _LifecycleAdsView {
    private static final String TAG = LargerRandomNativeAdsLayout.class.getSimpleName();

    public LargerRandomNativeAdsLayout(Context context) {
        super(context);
        init();
    }

    public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LargerRandomNativeAdsLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    /**
     * Scenario name for the request; it is empty by default and can be overridden because it is
     * public.
     */
    public String scenario() {
        return "";
    }

    @Override
    public void createAds() {
        // Unlike the other native layouts, this request takes no boolean flag, only the scenario,
        // 0 and a new listener.
        AdsHelper.getInstance(LibApplication.application).createLargerRandomNativeAds(getContext(),
                LargerRandomNativeAdsLayout.this, scenario(), 0, new LargerRandomNativeAdsListener());
    }

    @Override
    public void destroyAds() {
        AdsHelper.getInstance(LibApplication.application).destroyLargerRandomNativeAds(LargerRandomNativeAdsLayout.this);
    }

    /**
     * onAdsDisplayed defers to the interface default, and the load callbacks are empty.
     */
    public static class LargerRandomNativeAdsListener implements NativeAdsLoadCallback {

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
