/*
 * Handles a native ad that finished loading. Every listener on DailyPageController.nativeAds sees
 * it first. It is then either rendered into its waiting ads view through the loader, or destroyed.
 */
package ads.nativead

import app.ads.revenue.DailyPageController
import com.google.android.gms.ads.nativead.NativeAd
import container.NativeAdContainer
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import promotion.ads.util.AdsRenderCallback

/**
 * Puts a loaded native ad into the ads view that asked for it; an ad whose view is no longer
 * waiting is destroyed.
 */
class NativeAdLoadedListener(
    private val adsView: _BaseAdsView,
    private val loader: BaseNativeAdLoader,
    private val closeSrc: Int,
    private val renderCallback: AdsRenderCallback
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The listeners are told before the pending check, so they also see ads that end up
        // destroyed below.
        for (listener in DailyPageController.nativeAds.listeners) {
            listener(nativeAd)
        }
        // remove both tests and claims the view. A second ad arriving for the same view finds it
        // gone and is destroyed, so each pending entry renders at most one ad.
        if (!loader.pendingViews.remove(adsView)) {
            nativeAd.destroy()
            return
        }
        val container = NativeAdContainer(nativeAd)
        // An ad shown before in this view is released once the new one replaces it.
        (loader.adViewMap.put(adsView, container) as NativeAdContainer<*>?)?.release()
        loader.renderNativeAd(adsView, nativeAd, container, closeSrc, renderCallback)
    }
}
