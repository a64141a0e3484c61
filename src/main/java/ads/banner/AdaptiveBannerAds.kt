/*
 * Variant 0 sizes the banner as an anchored adaptive ad as wide as the screen in dp; any other
 * variant asks for a full-width banner 250 dp high.
 */
package ads.banner

import android.content.Context
import com.google.android.gms.ads.AdSize

class AdaptiveBannerAds(private val variant: Int) : AbstractBannerAds() {

    override fun getAdSize(context: Context): AdSize = when (variant) {
        0 -> {
            val displayMetrics = context.resources.displayMetrics
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

        else -> AdSize(AdSize.FULL_WIDTH, 250)
    }
}
