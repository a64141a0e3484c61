package app.promo

import bridge.CallbackHolder
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import fenvaro.lib.weather.base.utils.RewardAdCallback
import listeners.ResultListener
import registry.RewardRegistry
import results.Completion

class RewardedLoadListener(
    val controller: WeatherAdController,
    val configuration: CallbackHolder,
    val errorListener: ResultListener
) : RewardedAdLoadCallback() {

    /**
     * A load failure is passed to errorListener as text; loading is not reset here.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        this.errorListener.invoke(loadAdError.toString())
    }

    /**
     * Clears the loading flag and stores the ad before listeners run, so they see it.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        this.controller.loading = false
        this.controller.rewardedAd = rewardedAd

        val iterator = (RewardRegistry.shared.listeners as ArrayList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as ResultListener).invoke(rewardedAd)
        }

        // The wrapped callback is then told to show the ad.
        val callback = this.configuration.delegate as RewardAdCallback
        (callback.inner as RewardAdCallback).showRewardAd(Completion.VALUE)
    }
}
