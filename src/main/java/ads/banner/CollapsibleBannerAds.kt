/*
 * Requests collapsible banners. Every request passes a collapsible value of bottom to the AdMob
 * adapter as network extras, and the ad is sized as an anchored adaptive banner as wide as the
 * screen in dp. The class is open, so subclasses can change the slots or size.
 */
package ads.banner

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import android.view.View

/**
 * 可折叠广告布局
 */
open class CollapsibleBannerAds : BaseBannerAds() {

    override fun createAdRequest(): AdRequest {
        // Create a bundle and add the collapsible parameter.
        val extras = Bundle().apply {
            putString("collapsible", "bottom")
        }
        // Create an ad request.
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Slots 4328 and 4329 are the two that resolveAdPair maps to 4319 and 4320 when unconfigured;
     * the fallback slot 4327 drops to 4318 instead.
     */
    override fun resolveAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView,
        4628,
        4328,
    )

    override fun resolveAdViewId(
        context: Context,
        bannerAdView: AdView,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView,
        4628,
        4329,
    )

    override fun resolveFallbackAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView, 4628,
        4327,
    )

    override fun getAdSize(context: Context): AdSize {
        // Determine the screen width to use for the ad width.
        val displayMetrics = context.resources.displayMetrics
        // Example: 1440 px at density 3.5 gives 411.4, which truncates to 411 dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        // Get adaptive banner for the adWidth.
        val adaptiveSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

        return adaptiveSize
    }
}
