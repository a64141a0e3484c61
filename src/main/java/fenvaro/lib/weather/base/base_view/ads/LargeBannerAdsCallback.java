/*
 * A load callback for a LargeBannerAdsView. When a container loads, it notifies the view through
 * onBannerCreated; it always allows retries and ignores show and error events.
 */
package fenvaro.lib.weather.base.base_view.ads;

import callback.ViewAction;
import container.NativeAdContainer;

public final class LargeBannerAdsCallback implements ViewAction {

    public LargeBannerAdsView bannerAdsView;

    @Override
    public void onShow() {
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public void onAdLoaded(NativeAdContainer o) {
        NativeAdContainer container = o;
        // 刷新
        if (bannerAdsView != null) {
            bannerAdsView.onBannerCreated();
        }
    }

    @Override
    public void onError(String errorMessage) {
        String TAG = LargeBannerAdsView.TAG;

    }
}
