/*
 * Wraps a native ad render callback so that an error moves on to the next ad source through
 * loadNativeAd, using the same shared iterator. On the last source the error goes to next instead.
 * The other callbacks, including onHide, are forwarded to next unchanged.
 */
package promotion.ads.util

import android.content.Context
import callback.ViewCallback
import com.fenvaro.promotion.ads.helper.AdsHelper
import container.NativeAdContainer
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView

class AdsRenderCallback(
    val next: ViewCallback?,
    val index: Int,
    val helper: AdsHelper,
    val activity: Context,
    val iterator: ListIterator<*>,
    val btnAds: _BaseAdsView,
    val layoutResource: Int,
    val adPlacement: String,
    val rule: Int,
    val layoutType: Int,
) : ViewCallback {

    override fun onError(message: String) {
        // For example, with 2 sources, index 0 retries once and index 1 passes the message on.
        if (index < helper.adSources.size - 1) {
            helper.loadNativeAd(
                activity,
                iterator,
                btnAds,
                layoutResource,
                adPlacement,
                rule,
                layoutType,
                next,
            )
        } else next?.onError(message)
    }

    override fun onAdLoaded(container: NativeAdContainer<*>?) {
        next?.onAdLoaded(container)
    }

    override fun onShow() {
        next?.onShow()
    }

    override fun onHide() {
        next?.onHide()
    }

    /**
     * With no next callback, retrying is allowed by default.
     */
    override fun canRetry(): Boolean = next?.canRetry() ?: true

}
