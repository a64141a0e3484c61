/*
 * Keeps a pooled rewarded ad's entry in step with what is on screen. For plain shows, it also
 * passes the end of the show on to the caller.
 */
package admob

import adcallback.AdCallback
import app.promo.PoolEntry
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows a rewarded ad on screen: the entry is marked showing while it is up and drops the ad
 * once it closed or could not be shown (an ad is shown once). Kind 0 is the reward offer (target
 * its RewardOffer state, which the reward listener updates); kind 1 a plain full-screen show, whose
 * target (adcallback.AdCallback) hears the close or the skip.
 */
class RewardedContentCallback(val kind: Int, val target: Any?, val entry: PoolEntry) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        entry.showing = true
    }

    /**
     * Clearing resource here and on a failed show means this entry no longer holds the ad object
     * once its show is over.
     */
    override fun onAdDismissedFullScreenContent() {
        entry.showing = false
        entry.resource = null
        // Only kind 1 targets are told. A kind 0 target is left alone here, and a null target is
        // skipped by the ?. call.
        if (kind == 1) {
            (target as AdCallback?)?.onAdDismissed()
        }
    }

    /**
     * A failed show ends the entry the same way as a close, but the target hears onAdSkipped
     * instead of onAdDismissed.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        entry.showing = false
        entry.resource = null
        if (kind == 1) {
            (target as AdCallback?)?.onAdSkipped()
        }
    }
}
