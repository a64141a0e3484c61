/*
 * Abstract ad loader that works with a WeatherAppBase context and reports to an AdLoadListener.
 * loadAd requests the primary unit through the subclass's requestAd, and an empty primary id or a
 * failed request moves on to loadFallbackAd. The fallback ends the chain on an empty id or a
 * failed request by clearing loading and calling onAdFailed. isAdsEnabled is open, so subclasses
 * can replace the gating rule.
 */
package ads

import android.app.Application
import android.content.Context
import android.text.TextUtils
import adcore.AdsApplication
import adlistener.AdLoadListener
import fenvaro.lib.weather.base.WeatherAppBase
import net.fenvaro.android.xmlparser.application.AbstractApplication

abstract class WeatherAdManager {

    var loading = false

    abstract fun requestAd(
        context: WeatherAppBase,
        adUnitId: String,
        callback: AdLoadListener,
        onFail: (String) -> Unit
    )

    abstract fun getAdUnitId(context: Context): String

    abstract fun getFallbackAdUnitId(context: Context): String

    abstract fun getSecondaryAdUnitId(context: Context): String

    fun checkApplication(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (application is AdsApplication) {
            // ads-aware applications need no further handling here
        }
    }

    /**
     * For an AdsApplication the answer comes from adsEnabled on AbstractApplication, so such an
     * application must also extend AbstractApplication or the cast throws. Any other application
     * counts as enabled.
     */
    open fun isAdsEnabled(application: Application): Boolean {
        if (application is AdsApplication) {
            return (application as AbstractApplication).adsEnabled()
        }
        return true
    }

    fun loadAd(context: WeatherAppBase, callback: AdLoadListener) {
        val adUnitId = getAdUnitId(context)
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context)
            loadFallbackAd(context, callback)
            return
        }
        requestAd(context, adUnitId, callback) { msg ->
            checkApplication(context)
            loadFallbackAd(context, callback)
        }
    }

    fun loadFallbackAd(context: WeatherAppBase, callback: AdLoadListener) {
        val fallbackUnitId = getFallbackAdUnitId(context)
        if (TextUtils.isEmpty(fallbackUnitId)) {
            loading = false
            checkApplication(context)
            callback.onAdFailed("AdUnitId is empty")
            return
        }
        requestAd(context, fallbackUnitId, callback) { msg ->
            loading = false
            checkApplication(context)
            callback.onAdFailed(msg)
        }
    }
}
