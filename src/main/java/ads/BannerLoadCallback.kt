/*
 * Failure handler for requestBannerAd that restarts a banner load with the captured slot, view,
 * index, size and reporter. Kind 0 restarts from the primary unit through loadBannerAd and needs
 * target to be a BaseBannerAds. Any other kind, including the kind 1 that loadBannerAd itself
 * passes, moves on to loadBannerFallback.
 */
package ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.banner.BaseBannerAds
import promotion.ads.util.AdErrorReporter

class BannerLoadCallback(
    private val target: BannerAdManager,
    private val context: Context,
    private val viewGroup: ViewGroup,
    private val adView: View,
    private val adIndex: Int,
    private val width: Int,
    private val height: Int,
    private val callback: AdErrorReporter,
    private val kind: Int
) : (String) -> Unit {
    /**
     * The failure message p1 is ignored, and the next step reports its own outcome to callback.
     */
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                (target as BaseBannerAds).checkApplication(context)
                target.loadBannerAd(
                    context,
                    viewGroup,
                    adView,
                    adIndex,
                    width,
                    height,
                    callback
                )
            }
            else -> {
                target.checkApplication(context)
                target.loadBannerFallback(
                    context,
                    viewGroup,
                    adView,
                    adIndex,
                    width,
                    height,
                    callback
                )
            }
        }
    }
}
