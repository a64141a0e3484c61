/*
 * Abstract banner loader that tries a primary ad unit and then a fallback one for a ViewGroup
 * slot. resolveAdUnit and resolveFallbackAdUnit return the unit id together with the view to load
 * into, and that view replaces the one passed in for every later step. loadBannerAd requests the
 * primary unit with a kind 1 BannerLoadCallback, so a failure lands in loadBannerFallback. That
 * method ends the chain on an empty id or a failed request by removing the slot from pendingViews
 * and calling callback.onError.
 */
package ads

import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import adcore.AdsApplication
import com.google.android.gms.ads.AdView
import promotion.ads.util.AdErrorReporter
import container.NativeAdContainer

abstract class BannerAdManager {

    /**
     * Slots with a banner load in flight; loadBannerFallback removes a slot when its chain ends in
     * failure.
     */
    val pendingViews = LinkedHashSet<ViewGroup>()
    val adViews = LinkedHashMap<ViewGroup, NativeAdContainer<*>>()

    fun checkApplication(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (application is AdsApplication) {
            // ads-aware applications need no further handling here
        }
    }

    abstract fun resolveAdUnit(context: Context, adView: View): Pair<String, View>

    abstract fun resolveFallbackAdUnit(context: Context, adView: View): Pair<String, View>

    abstract fun requestBannerAd(
        viewGroup: ViewGroup,
        adView: View,
        adIndex: Int,
        width: Int,
        height: Int,
        callback: AdErrorReporter,
        onFail: (String) -> Unit
    )

    fun loadBannerAd(
        context: Context,
        viewGroup: ViewGroup,
        adView: View,
        adIndex: Int,
        width: Int,
        height: Int,
        callback: AdErrorReporter
    ) {
        // An empty primary id goes straight to the fallback with the resolved view and makes no
        // request.
        val (firstId, adViewToUse) = resolveAdUnit(context, adView)
        if (TextUtils.isEmpty(firstId)) {
            checkApplication(context)
            loadBannerFallback(context, viewGroup, adViewToUse, adIndex, width, height, callback)
            return
        }
        val onFail = BannerLoadCallback(this, context, viewGroup, adViewToUse, adIndex, width, height, callback, 1)
        requestBannerAd(viewGroup, adViewToUse, adIndex, width, height, callback, onFail)
    }

    fun loadBannerFallback(
        context: Context,
        viewGroup: ViewGroup,
        adView: View,
        adIndex: Int,
        width: Int,
        height: Int,
        callback: AdErrorReporter
    ) {
        val (fallbackId, adViewToUse) = resolveFallbackAdUnit(context, adView)
        if (TextUtils.isEmpty(fallbackId)) {
            checkApplication(context)
            if (pendingViews.contains(viewGroup)) {
                pendingViews.remove(viewGroup)
            }
            callback.onError("AdUnitId is empty")
            return
        }
        // The final failure message is handed to the reporter unchanged.
        requestBannerAd(viewGroup, adViewToUse, adIndex, width, height, callback) { msg ->
            checkApplication(context)
            if (pendingViews.contains(viewGroup)) {
                pendingViews.remove(viewGroup)
            }
            callback.onError(msg)
        }
    }

    abstract fun resolveAdViewId(context: Context, adView: AdView): Pair<String, View>
}
