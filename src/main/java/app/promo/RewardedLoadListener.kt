/*
 * Receives the result of a rewarded ad load. A failure passes the error text to errorListener and
 * leaves the controller's loading flag unchanged. A success clears loading, stores the ad on the
 * controller, calls each listener in the shared DailyPageController list with the ad, and finally
 * passes it to configuration.onResult.
 */
package app.promo

import ads.AdCallback
import app.ads.revenue.DailyPageController
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardedLoadListener(
    val controller: WeatherAdController,
    val configuration: AdCallback,
    val errorListener: (String) -> Unit
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        this.errorListener.invoke(loadAdError.toString())
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        this.controller.loading = false
        this.controller.rewardedAd = rewardedAd

        // The shared list must be an ArrayList of single-argument functions, or the casts throw.
        val iterator = (DailyPageController.shared.listeners as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as (Any) -> Unit).invoke(rewardedAd)
        }

        this.configuration.onResult(rewardedAd)
    }
}
