/*
 * Failure handler given to AdViewManager.requestAdViewWithId that moves an ad-view load on to its
 * next ad unit. Kind 0 follows a failed primary request: it tries the fallback unit and passes a
 * kind 1 copy of itself as that request's handler. Any other kind goes straight to loadAdView,
 * which tries the secondary unit and reports to the listener if that also fails.
 */
package ads

import android.content.Context
import android.text.TextUtils
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import promotion.ads.util.AdsRenderCallback
import ads.nativead.BaseNativeAdLoader

class AdErrorCallback(
    private val target: AdViewManager,
    private val context: Context,
    private val view: _BaseAdsView,
    private val placement: String,
    private val width: Int,
    private val height: Int,
    private val listener: AdsRenderCallback,
    private val kind: Int
) : (String, Int) -> Unit {
    /**
     * The failure message p1 is dropped and only the code p2 is passed on. An empty fallback id
     * skips that step, so the chain becomes primary, then secondary.
     */
    override fun invoke(p1: String, p2: Int) {
        when (kind) {
            0 -> {
                (target as BaseNativeAdLoader).checkApplication(context)
                val fallbackId = target.getFallbackAdUnitId(context)
                if (TextUtils.isEmpty(fallbackId)) {
                    target.checkApplication(context)
                    target.loadAdView(context, view, p2, placement, width, height, listener)
                } else {
                    target.requestAdViewWithId(
                        context,
                        view,
                        fallbackId,
                        p2,
                        placement,
                        width,
                        height,
                        listener,
                        AdErrorCallback(target, context, view, placement, width, height, listener, 1)
                    )
                }
            }
            else -> {
                target.checkApplication(context)
                target.loadAdView(context, view, p2, placement, width, height, listener)
            }
        }
    }
}
