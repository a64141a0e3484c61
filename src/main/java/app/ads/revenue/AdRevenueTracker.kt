/*
 * Holds process-wide revenue state: the app Context, which must be assigned before prefs() is
 * first called, and a lazily opened private "revenue" preferences file that AppOpenCounter and
 * ImpressionRevenueLogger read and write. reportOpenTimeRevenue checks the all-time total that
 * ImpressionRevenueLogger accumulates, and both lock on this object so their reads and updates
 * don't interleave across threads.
 */
package app.ads.revenue

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

object AdRevenueTracker {
    const val Ads_Revenue_All = "Ads_Revenue_All"
    const val AppOpenTime = "AppOpenTime"

    lateinit var context: Context

    var openCount = 0

    /**
     * Opened on the first prefs() call; reading context there throws if it was never set.
     */
    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("revenue", Context.MODE_PRIVATE)
    }

    val scope = CoroutineScope(Dispatchers.Main)

    val seenEvents = mutableSetOf<Any>()
    val lock = Mutex()

    @JvmStatic
    @OptIn(kotlin.time.ExperimentalTime::class)
    suspend fun reportOpenTimeRevenue(openTime: Int) {
        // Suspends rather than blocks, so revenue paid during these 30 seconds is already in the
        // total that is read next.
        delay(30.seconds)
        synchronized(AdRevenueTracker) {
            val revenue = prefs().getLong(Ads_Revenue_All, 0L)
            // Thresholds are strict and in micros: a total of 600000 logs both events with value
            // 0.6, 200000 logs only above010, and exactly 100000 logs neither.
            if (revenue > 100000) {
                // Total revenue above $0.10
                val params = Bundle()
                params.putDouble("value", revenue / 1_000_000.0)
                params.putString("currency", "USD")
                FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_OpenTime${openTime}_above010", params)
            }
            if (revenue > 500000) {
                // Total revenue above $0.50
                val params = Bundle()
                params.putDouble("value", revenue / 1_000_000.0)
                params.putString("currency", "USD")
                FirebaseAnalytics.getInstance(context).logEvent("Ads_Revenue_OpenTime${openTime}_above050", params)
            }
        }
    }

    @JvmStatic
    fun prefs(): SharedPreferences = prefsLazy.value
}
