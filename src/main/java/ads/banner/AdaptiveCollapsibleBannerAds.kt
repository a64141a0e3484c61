package ads.banner

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import java.util.UUID

class AdaptiveCollapsibleBannerAds : AbstractBannerAds() {
    override fun createAdRequest(): AdRequest {
        // Create a bundle and add the collapsible parameter.
        val extras = Bundle().apply {
            putString("collapsible", "bottom")
            // Every request gets a new random id, so no two requests share one.
            putString("collapsible_request_id", UUID.randomUUID().toString())
        }
        // Create an ad request.
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    override fun getAdSize(context: Context): AdSize {
        // Determine the screen width to use for the ad width.
        val displayMetrics = context.resources.displayMetrics
        // The width in dp is pixels divided by density, such as 720 px at density 2.0 giving 360
        // dp.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        // Get adaptive banner for the adWidth.
        val adaptiveSize =
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

        return adaptiveSize
    }
}
