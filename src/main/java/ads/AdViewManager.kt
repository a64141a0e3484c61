/*
 * Abstract base for managers that load ads into _BaseAdsView views by ad-unit id, with loadAd and
 * requestAdViewWithId left to subclasses. loadAdView is the last step of the chain, reached
 * directly or through AdErrorCallback, and it uses the secondary unit. Whether the secondary id is
 * empty or its request fails, the view is removed from pendingViews before the listener's onError
 * fires, so a view does not stay pending once its chain has failed.
 */
package ads

import android.app.Application
import android.content.Context
import android.text.TextUtils
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import promotion.ads.util.AdsRenderCallback
import adcore.AdsApplication

abstract class AdViewManager {

    val adViewMap = LinkedHashMap<Any, Any>()
    /**
     * Views with a load in flight; loadAdView removes a view once that view's chain ends in
     * failure.
     */
    val pendingViews = LinkedHashSet<_BaseAdsView>()

    fun checkApplication(context: Context) {
        val application = context.applicationContext as? Application ?: return
        if (application is AdsApplication) {
            // ads-aware applications need no further handling here
        }
    }

    fun loadAdView(
        context: Context,
        view: _BaseAdsView,
        code: Int,
        placement: String,
        width: Int,
        height: Int,
        listener: AdsRenderCallback
    ) {
        val secondaryId = getSecondaryAdUnitId(context)
        if (TextUtils.isEmpty(secondaryId)) {
            checkApplication(context)
            if (pendingViews.contains(view)) {
                pendingViews.remove(view)
            }
            listener.onError("AdUnitId is empty")
            return
        }
        // The code from this last attempt is ignored because there is no further unit to pass it
        // to.
        requestAdViewWithId(context, view, secondaryId, code, placement, width, height, listener) { msg, _ ->
            checkApplication(context)
            if (pendingViews.contains(view)) {
                pendingViews.remove(view)
            }
            listener.onError(msg)
        }
    }

    abstract fun loadAd(
        context: Context,
        view: _BaseAdsView,
        placement: String,
        width: Int,
        height: Int,
        listener: AdsRenderCallback
    )

    abstract fun requestAdViewWithId(
        context: Context,
        view: _BaseAdsView,
        adUnitId: String,
        code: Int,
        placement: String,
        width: Int,
        height: Int,
        listener: AdsRenderCallback,
        onFail: (String, Int) -> Unit
    )

    abstract fun getAdUnitId(context: Context): String

    abstract fun getFallbackAdUnitId(context: Context): String

    abstract fun getSecondaryAdUnitId(context: Context): String

    abstract fun removeAdView(view: _BaseAdsView)
}
