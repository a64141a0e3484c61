package fenvaro.lib.weather.base.base_view.ads;

import adcallback.ViewAction;
import admodel.NativeAdContainer;

/**
 * Callback that refreshes the linked banner view once an ad loads.
 */
public final class LargeBannerAdsCallback implements ViewAction {

    public LargeBannerAdsView bannerAdsView;

    @Override
    public void onAdClosed() {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onLoaded(Object o) {
        // Cast assumes the loader always delivers a NativeAdContainer; other types throw.
        NativeAdContainer container = (NativeAdContainer) o;
        // 刷新
        if (bannerAdsView != null) {
            bannerAdsView.onBannerCreated();
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        String TAG = LargeBannerAdsView.TAG;

    }
}
