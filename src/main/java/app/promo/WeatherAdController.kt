/*
 * Rewarded-ad variant of the pool entry. requestAd loads a RewardedAd, rewardedAd stores it in the
 * inherited resource slot, and show displays it. Ad unit ids come from the application when it is
 * an AdsApplication; otherwise every lookup yields an empty string.
 */
package app.promo

import adcallback.AdCallback
import adcore.AdsApplication
import adlistener.AdLoadListener
import admob.RewardedContentCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import fenvaro.lib.weather.base.WeatherAppBase
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * A rewarded ad offer: the texts of its prompt (title, description, button, read from the
 * application's ad keys) and the rewarded ad once it is loaded. An ad source's cache holds it
 * under the rewarded slot (400).
 */
abstract class WeatherAdController : PoolEntry() {
    /**
     * The held ad (the entry's resource), so releasing the cache drops it.
     */
    var rewardedAd: RewardedAd?
        get() = resource as RewardedAd?
        set(value) {
            // Writing null releases the ad. The getter's cast throws if resource holds an object
            // of another type.
            resource = value
        }

    /**
     * The rewarded unit is keyed by its slot, like the banner slots; the same id serves as
     * fallback and secondary.
     */
    override fun getAdUnitId(context: Context): String = loadText(context, 4628, 400)

    override fun getFallbackAdUnitId(context: Context): String = loadText(context, 4628, 400)

    override fun getSecondaryAdUnitId(context: Context): String = loadText(context, 4628, 400)

    /**
     * loading is raised before the asynchronous load starts. RewardedLoadListener receives the
     * outcome together with callback and onFail.
     */
    override fun requestAd(context: WeatherAppBase, adUnitId: String, callback: AdLoadListener, onFail: (String) -> Unit) {
        loading = true
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), RewardedLoadListener(this, callback, onFail))
    }

    /**
     * Shows the held ad as a plain full-screen ad (no reward is handed out); callback hears when
     * it closes, or is told it was skipped when no ad is held.
     */
    override fun show(activity: Activity, callback: AdCallback?) {
        // The property is read once, so the null check and the show act on the same ad.
        val ad = rewardedAd
        if (ad == null) {
            callback?.onAdSkipped()
            return
        }
        // The content callback is set before show, so the dismissal and failure events reach
        // callback.
        ad.setFullScreenContentCallback(RewardedContentCallback(1, callback, this))
        ad.show(activity) { }
    }

    abstract fun getTitle(context: Context): String

    abstract fun getDescription(context: Context): String

    abstract fun getButtonLabel(context: Context): String

    /**
     * Applications that do not configure their own ads always offer it.
     */
    open fun isAvailable(application: Application): Boolean {
        // Only an AdsApplication can switch ads off, through adsEnabled. The cast assumes every
        // AdsApplication is also an AbstractApplication and throws otherwise.
        if (application is AdsApplication) {
            return (application as AbstractApplication).adsEnabled()
        }
        return true
    }

    /**
     * The text stored under key; empty when the application configures no ads.
     */
    fun loadText(context: Context, type: Int, key: Int): String {
        val application = context.applicationContext
        if (application is AdsApplication) {
            // A missing key becomes an empty string, so callers never receive null.
            return application.getAdsKey(type, key) ?: ""
        }
        return ""
    }
}
