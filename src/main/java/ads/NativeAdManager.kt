/*
 * Abstract native-ad loader whose callbacks must also be ViewPool instances, because failures are
 * reported through ViewPool.onAdFailed. loadAd requests getAdUnitId's unit through the subclass's
 * requestAd. When that id is empty or its request fails, it falls back to getFallbackAdUnitId's
 * unit, and the fallback's empty id or failure ends the chain.
 */
package ads

import android.app.Application
import android.content.Context
import android.text.TextUtils
import adcore.AdsApplication
import fenvaro.lib.weather.ui_helper.utils.ViewPool

abstract class NativeAdManager {

    /**
     * Only cleared in this class, when the fallback id is empty or its request fails.
     */
    var loading = false

    abstract fun requestAd(
        context: Context,
        adUnitId: String,
        callback: AdCallback,
        onFail: (String) -> Unit
    )

    abstract fun getAdUnitId(context: Context): String

    abstract fun getSecondaryAdUnitId(context: Context): String

    abstract fun getFallbackAdUnitId(context: Context): String

    fun checkApplication(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (application is AdsApplication) {
            // ads-aware applications need no further handling here
        }
    }

    fun loadAd(context: Context, callback: AdCallback) {
        val adUnitId = getAdUnitId(context)
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context)
            loadFallbackAd(context, callback)
            return
        }
        val viewPool = callback as ViewPool
        // The primary failure message is dropped, so only the fallback's result reaches the pool.
        requestAd(context, adUnitId, callback) { msg ->
            checkApplication(context)
            loadFallbackAd(context, viewPool)
        }
    }

    fun loadFallbackAd(context: Context, callback: AdCallback) {
        val fallbackUnitId = getFallbackAdUnitId(context)
        if (TextUtils.isEmpty(fallbackUnitId)) {
            checkApplication(context)
            loading = false
            (callback as ViewPool).onAdFailed("AdUnitId is empty")
            return
        }
        val viewPool = callback as ViewPool
        // This is the last unit, so its failure clears loading and goes straight to the pool.
        requestAd(context, fallbackUnitId, callback) { msg ->
            checkApplication(context)
            loading = false
            viewPool.onAdFailed(msg)
        }
    }
}
