/*
 * Retry handler that restarts a whole load from the primary unit and ignores the failure message
 * p1. Each kind casts target and callback to a different loader family, so kind must match the
 * object actually captured or the cast throws ClassCastException.
 */
package ads

import adlistener.AdLoadListener
import android.content.Context
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.ui_helper.utils.ViewPool

/**
 * Restarts the primary ad request of the captured loader; [kind] selects the loader type.
 */
class AdRetryAction(
    private val target: Any,
    private val context: Context,
    private val callback: AdCallback,
    private val kind: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        when (kind) {
            0 -> {
                (target as AdLoader2).checkApplication(context)
                target.loadAd(context, callback as AdLoadListener)
            }
            1 -> {
                (target as NativeAdManager).checkApplication(context)
                target.loadAd(context, callback as ViewPool)
            }
            else -> {
                (target as WeatherAdManager).checkApplication(context as WeatherAppBase)
                target.loadAd(context, callback as AdLoadListener)
            }
        }
    }
}
