/*
 * Each paid event builds a new ImpressionRevenueLogger from the event's value and this listener.
 * responseInfoProvider is a function, so the response is fetched when an event is logged, not when
 * the listener is made.
 */
package app.ads.revenue

import android.content.Context
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Set on each loaded ad (by AdPaidEventListener): logs the ad's paid events with its format, unit
 * name and response (ImpressionRevenueLogger).
 */
class PaidEventListener(
    val context: Context,
    val adFormat: String,
    val adUnitName: String?,
    val responseInfoProvider: () -> ResponseInfo?
) : OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        ImpressionRevenueLogger(adValue, this).log()
    }
}
