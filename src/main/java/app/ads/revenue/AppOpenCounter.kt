/*
 * Increments the persisted open count; on reaching 3 it reports revenue thresholds, suspending the
 * caller about 30 seconds.
 */
package app.ads.revenue

import androidx.core.content.edit
import app.ads.revenue.AdRevenueTracker.prefs

class AppOpenCounter() {
    suspend fun count() {
        val value = prefs().getInt(AdRevenueTracker.AppOpenTime, 0)
        prefs().edit { putInt(AdRevenueTracker.AppOpenTime, value + 1) }
        if (value + 1 == 3) {
            AdRevenueTracker.reportOpenTimeRevenue(value + 1)
        }
    }
}
