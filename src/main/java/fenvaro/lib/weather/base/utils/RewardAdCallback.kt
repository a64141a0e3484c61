/*
 * Serves as both a load listener and an ad callback, acting through whatever object it wraps as
 * target. onResult and onAdFailed both forward to showRewardAd on the target, with Unit for a
 * loaded ad and null for a failure. showRewardAd treats its own target as an ActivityAdsHelper. On
 * null it shows the privacy ads and applies settings; otherwise it searches the ad sources for a
 * cached rewarded ad it can show. onAdSkipped returns the settings item to its main fragment.
 */
package fenvaro.lib.weather.base.utils

import adcallback.AdCallback
import adlistener.AdLoadListener
import app.promo.CallbackAdapter
import admob.RewardedContentCallback
import app.promo.WeatherAdController
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem
import app.forecast.HourlyViewBinder
import app.forecast.MultiRoleHolder
import provider.DefaultAdSource

class RewardAdCallback(val target: Any?) : AdLoadListener, AdCallback {
    override fun onResult(ad: Any?) {
        (target as RewardAdCallback).showRewardAd(Unit)
    }

    override fun onAdDismissed() {
    }

    /**
     * Casts target through MultiRoleHolder and HourlyViewBinder down to the
     * DatasourceSettingsItem; a null target skips the jump.
     */
    override fun onAdSkipped() {
        val privacyCallback = target as MultiRoleHolder?
        if (privacyCallback != null) {
            val settingItem = (privacyCallback.target as HourlyViewBinder).target as DatasourceSettingsItem
            settingItem.jumpMainFragment()
        }
        val currentTime = System.currentTimeMillis()
        val key = PrivacyPolicyManager.policyUrl
    }

    override fun onAdFailed(message: String) {
        (target as RewardAdCallback).showRewardAd(null)
    }

    fun showRewardAd(rewardedAdItem: Unit?) {
        val helper = target as ActivityAdsHelper
        // Stops if the helper is already finished. Otherwise the helper is dismissed first, and
        // the rest is skipped when its activity is finishing.
        if (helper.finished) {
            return
        }
        helper.dismiss()
        val active = helper.activity
        if (active.isFinishing) return

        // null comes from onAdFailed. In that case the privacy ads are shown through a
        // MultiRoleHolder that wraps the listener, and then the settings are applied.
        if (rewardedAdItem == null) {
            val privacyCallback = helper.listener as HourlyViewBinder
            val settingItem = privacyCallback.target as DatasourceSettingsItem
            PrivacyPolicyManager.showAds(
                settingItem.mActivity,
                MultiRoleHolder(privacyCallback, 11),
                true
            )
            settingItem.applySettings()
        } else {
            val adsHelper = AdsHelper.getInstance(WeatherAppBase.instance)
            val key = PrivacyPolicyManager.policyUrl
            val callback = helper.dialogCompat
            val adSources = adsHelper.adSources
            // show only when some source already holds a loaded rewarded ad
            for (source in adSources) {
                // Loader type 3 and cache key 400 are the ones used for rewarded entries. Only
                // DefaultAdSource caches are checked.
                val loader = source.getAdapter(3)
                if (loader is DefaultAdSource) {
                    val cached = loader.cache?.entries?.get(400, null)
                    // The outer loop only confirms that some source holds a rewarded ad. The inner
                    // loop then shows the first entry that is available for the application and
                    // not already showing.
                    if (cached != null && (cached as WeatherAdController).rewardedAd != null) {
                        for (otherSource in adSources) {
                            val otherLoader = otherSource.getAdapter(3)
                            if (otherLoader is DefaultAdSource) {
                                val entry = otherLoader.cache?.entries?.get(400, null)
                                if (entry != null) {
                                    val rewardedEntry = entry as WeatherAdController
                                    if (!rewardedEntry.isAvailable(active.application) || rewardedEntry.showing) {
                                        continue
                                    }
                                    val rewardedAd = rewardedEntry.rewardedAd
                                    if (rewardedAd != null) {
                                        // The full-screen content callback, bound to
                                        // rewardedEntry, is attached right after show is called.
                                        rewardedAd.show(
                                            active,
                                            CallbackAdapter(callback, 0)
                                        )
                                        rewardedAd.setFullScreenContentCallback(
                                            RewardedContentCallback(
                                                0,
                                                callback,
                                                rewardedEntry
                                            )
                                        )
                                        return
                                    }
                                }
                            }
                        }
                        // Reached when a rewarded ad exists but every entry is unavailable or
                        // already showing. Nothing is shown, and later outer sources are not
                        // checked.
                        return
                    }
                }
            }
        }
    }
}
