/*
 * Abstract full-ad loader that tries two string-resource ad units in turn through the subclass's
 * requestAd. loadAd uses the first unit and hands over to loadFallbackAd when that id is empty or
 * its request fails. The fallback either succeeds inside requestAd or ends the chain by clearing
 * loading and calling onAdFailed on the callback, which must also be an AdLoadListener.
 */
package ads

import android.app.Application
import android.content.Context
import android.text.TextUtils
import adcore.AdsApplication
import adlistener.AdLoadListener
import resolver.StringResolver

abstract class AdLoader2 {

    /**
     * Only ever cleared in this class, and only when the chain ends in failure.
     */
    var loading = false
    var loaded = false

    fun checkApplication(context: Context) {
        (context.applicationContext as? Application)?.let { application ->
            if (application is AdsApplication) {
                // ads-aware applications need no further handling here
            }
        }
    }

    abstract fun isAdEnabled(context: Context): Boolean

    abstract fun requestAd(context: Context, adUnitId: String, callback: AdCallback, onFail: (String) -> Unit)

    fun loadAd(context: Context, callback: AdCallback) {
        val firstId = StringResolver.getString(context, 8319)
        if (TextUtils.isEmpty(firstId)) {
            checkApplication(context)
            loadFallbackAd(context, callback)
            return
        }
        val listener = callback as AdLoadListener
        // The first unit's failure message is not passed on, so the listener hears only the
        // fallback's outcome.
        requestAd(context, firstId, callback) {
            checkApplication(context)
            loadFallbackAd(context, listener)
        }
    }

    fun loadFallbackAd(context: Context, callback: AdCallback) {
        val fallbackId = StringResolver.getString(context, 8318)
        if (TextUtils.isEmpty(fallbackId)) {
            checkApplication(context)
            loading = false
            (callback as AdLoadListener).onAdFailed("AdUnitId is empty")
            return
        }
        val listener = callback as AdLoadListener
        requestAd(context, fallbackId, callback) { msg ->
            checkApplication(context)
            loading = false
            listener.onAdFailed(msg)
        }
    }
}
