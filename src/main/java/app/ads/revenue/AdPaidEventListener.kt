/*
 * Registers paid-event reporting on a loaded ad. The caller passes the ad object, and kind picks
 * which ad type it is cast to and which format label is used. Each branch attaches a
 * PaidEventListener with the context, the label, the ad unit id (null for native ads) and a bound
 * getResponseInfo reference, so response info is read when revenue is paid rather than when the
 * listener is set.
 */
package app.ads.revenue

import android.content.Context
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

class AdPaidEventListener(
    private val context: Context,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // kind must match the real type of p1, or the cast throws ClassCastException; any value
        // outside 0 to 3 is treated as native.
        when (kind) {
            0 -> {
                val ad = p1 as AppOpenAd
                val name = ad.adUnitId
                ad.setOnPaidEventListener(PaidEventListener(context, "AppOpen", name, ad::getResponseInfo))
            }
            1 -> {
                val ad = p1 as AdView
                val name = ad.adUnitId
                ad.setOnPaidEventListener(PaidEventListener(context, "Banner", name, ad::getResponseInfo))
            }
            2 -> {
                val ad = p1 as InterstitialAd
                val name = ad.adUnitId
                ad.setOnPaidEventListener(PaidEventListener(context, "Interstitial", name, ad::getResponseInfo))
            }
            3 -> {
                val ad = p1 as RewardedAd
                val name = ad.adUnitId
                ad.setOnPaidEventListener(PaidEventListener(context, "Rewarded", name, ad::getResponseInfo))
            }
            else -> {
                val ad = p1 as NativeAd
                ad.setOnPaidEventListener(PaidEventListener(context, "Native", null, ad::getResponseInfo))
            }
        }
    }
}
