/*
 * Shows a native ad that the shared ad helper loads into this view from the helper's ad sources,
 * passing 307 so that destroyAds, which passes the same number, releases the same ad. scenario()
 * supplies the label sent with each load and can be overridden. Load results go to a nested
 * callback.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import callback.ViewCallback;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

import container.NativeAdContainer;

public class LargerRandomNativeAdsLayout extends _BaseAdsView {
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

    @Override
    public void createAds() {
        AdsHelper helper = AdsHelper.Companion.getInstance(WeatherAppBase.instance);
        Context context = getContext();
        // Read on every call, so an overriding subclass decides which scenario label goes with
        // this load.
        String scenario = scenario();
        AdsLoadCallback callback = new AdsLoadCallback();
        // Nothing is loaded when no native ad source is available
        if (!helper.getAdSources().isEmpty()) {
            // A fresh list iterator that starts at the first source is passed, so each load begins
            // from the start of the source list.
            helper.loadNativeAd(context, helper.getAdSources().listIterator(), this, 307, scenario, 0, 0, callback);
        }
    }

    @Override
    public void destroyAds() {
        AdsHelper.getInstance(WeatherAppBase.instance).destroyNativeAd(307, this);
    }

    /**
     * Subclasses override this to tag their loads, and the returned value goes straight into
     * loadNativeAd.
     */
    public String scenario() {
        return "";
    }

    /**
     * Declared static so it holds no reference to the layout; it receives either the loaded
     * container or an error message.
     */
    public static final class AdsLoadCallback implements ViewCallback {

        @Override
        public final void onAdLoaded(NativeAdContainer value) {
            NativeAdContainer result = value;
        }

        @Override
        public final void onError(String message) {
            String tag = LargerRandomNativeAdsLayout.TAG;
        }
    }
}
