/*
 * Routes the unit, view-id and fallback lookups of every subclass through resolveAdPair with type
 * 4628 and slot 4330, so subclasses only decide getAdSize. When the 4330 key is empty,
 * resolveAdPair's default map has no case for it and tries slot 4318.
 */
package ads.banner

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdView

abstract class AbstractBannerAds : BaseBannerAds() {

    /**
     * All three lookups use slot 4330.
     */
    override fun resolveAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView,
        4628,
        4330,
    )

    override fun resolveAdViewId(
        context: Context,
        bannerAdView: AdView,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView, 4628,
        4330,
    )

    override fun resolveFallbackAdUnit(
        context: Context,
        bannerAdView: View,
    ): Pair<String, View> = resolveAdPair(
        context, bannerAdView, 4628,
        4330,
    )


}
