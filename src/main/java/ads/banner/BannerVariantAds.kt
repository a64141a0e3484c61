/*
 * Picks ad-unit slots and banner size from a variant number given at construction, always under
 * type 4628. Variant 0 uses slots 4319, 4320 and 4318 with an anchored adaptive size. Variants 1
 * and 2 share 4325, 4326 and 4324. Variant 3 and any other value use 4322, 4323 and 4321.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerVariantAds(private val variant: Int) : BaseBannerAds() {

    override fun resolveAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = when (variant) {
        3 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4322,
        )

        2 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4325,
        )

        // Variants 1 and 2 differ only in size. If slot 4325 is empty, resolveAdPair falls back to
        // 4318, not to this variant's 4324.
        1 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4325,
        )

        0 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4319,
        )

        else -> resolveAdPair(
            context, bannerAdView,
            4628,
            4322,
        )
    }

    override fun resolveAdViewId(
        context: Context,
        bannerAdView: AdView,
    ): Pair<String, View> = when (variant) {
        3 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4323,
        )

        2 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4326,
        )

        1 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4326,
        )

        0 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4320,
        )

        else -> resolveAdPair(
            context, bannerAdView,
            4628,
            4323,
        )
    }

    override fun resolveFallbackAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = when (variant) {
        3 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4321,
        )

        2 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4324,
        )

        1 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4324,
        )

        0 -> resolveAdPair(
            context, bannerAdView,
            4628,
            4318,
        )

        else -> resolveAdPair(
            context, bannerAdView,
            4628,
            4321,
        )
    }

    /**
     * Unknown variants share variant 3's slots but get the SDK's 300 by 250 medium rectangle
     * instead of a full-width banner.
     */
    override fun getAdSize(context: Context): AdSize = when (variant) {
        // A width of -1 is the SDK's full-width value, so this matches AdSize(FULL_WIDTH, 250).
        3 -> AdSize(-1, 250)
        2 -> AdSize(300, 250)
        1 -> AdSize(300, 100)

        0 -> {
            val displayMetrics = context.resources.displayMetrics
            // Screen width in dp: 1080 px at density 2.625 gives 411.4, which truncates to 411.
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

        else -> AdSize.MEDIUM_RECTANGLE
    }
}
