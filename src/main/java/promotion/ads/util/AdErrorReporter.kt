/*
 * Wraps a banner load callback so that an error moves on to the next ad source. onError calls
 * loadBannerAd again with the same shared iterator, which continues from where it stopped. Every
 * other event is passed straight to next.
 */
package promotion.ads.util

import android.content.Context
import android.view.ViewGroup
import callback.ViewAction
import com.fenvaro.promotion.ads.helper.AdsHelper
import container.NativeAdContainer

class AdErrorReporter(
    val next: ViewAction?,
    val index: Int,
    val helper: AdsHelper,
    val activity: Context,
    val iterator: ListIterator<*>,
    val adsContainer: ViewGroup,
    val layoutResource: Int,
    val adPlacement: String,
    val rule: Int,
    val layoutType: Int,
    val diff: Int,
) : ViewAction {

    override fun onError(message: String) {
        // For example, with 3 sources, indexes 0 and 1 try the next source and index 2 reports the
        // error to next.
        if (index < helper.adSources.size - 1) {
            helper.loadBannerAd(
                activity,
                iterator,
                adsContainer,
                layoutResource,
                adPlacement,
                rule,
                layoutType,
                diff,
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

    /**
     * With no next callback, retrying is allowed by default.
     */
    override fun canRetry(): Boolean = next?.canRetry() ?: true
}
