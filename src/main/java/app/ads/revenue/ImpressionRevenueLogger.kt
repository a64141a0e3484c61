/*
 * Reports each paid ad impression to Firebase Analytics and adds its value to persisted revenue
 * counters. log() first sends Ad_Impression_Revenue with the amount, currency, precision, response
 * id, ad source, and the format and unit name taken from the PaidEventListener. Then, for USD
 * amounts only, it adds valueMicros to counters in the shared revenue preferences. One is an
 * all-time total read by AdRevenueTracker.reportOpenTimeRevenue. The others are bucket counters
 * that each send their own event and restart at zero when they reach their threshold.
 */
package app.ads.revenue

import android.os.Bundle
import androidx.core.content.edit
import app.ads.revenue.AdRevenueTracker.prefs
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Built for one paid event from the reported AdValue and the listener that supplied the format,
 * unit name and response info.
 */
class ImpressionRevenueLogger(
    private val adValue: AdValue,
    private val eventData: PaidEventListener
) {
    fun log() {
        // Amounts are micros of the currency, so 12500 micros is sent as a value of 0.0125.
        val valueMicros = adValue.valueMicros
        val currencyCode = adValue.currencyCode

        val params = Bundle()
        params.putDouble("value", valueMicros / 1_000_000.0)
        params.putString("currency", currencyCode)
        params.putString(
            "precisionType", when (adValue.precisionType) {
                0 -> "UNKNOWN"
                1 -> "ESTIMATED"
                2 -> "PUBLISHER_PROVIDED"
                3 -> "PRECISE"
                else -> "Invalid"
            }
        )

        // Called at impression time; if it returns null, transaction_id and ad_source are put as
        // null.
        val responseInfo: ResponseInfo? = eventData.responseInfoProvider()

        params.putString("transaction_id", responseInfo?.responseId)
        params.putString("ad_source", responseInfo?.loadedAdapterResponseInfo?.adSourceName)

        params.putString("ad_format", eventData.adFormat)
        params.putString("ad_unit_name", eventData.adUnitName)
        FirebaseAnalytics.getInstance(eventData.context).logEvent("Ad_Impression_Revenue", params)

        //=====    Report accumulated revenue every $0.01.    =============
        synchronized(AdRevenueTracker) {
            // Only USD amounts reach the counters, since their thresholds are fixed USD micros.
            // The enclosing lock on AdRevenueTracker is the same monitor reportOpenTimeRevenue
            // holds, so each counter's read, add and write runs as a unit within the process.
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("totalRevenueMicros", 0L) + valueMicros
                // Below 10000 micros the sum is only stored. Otherwise the whole sum is reported
                // and the counter restarts at 0, with no remainder carried: 8000 stored plus 3000
                // reports 0.011 and leaves 0.
                if (revenue < 10000) {
                    prefs().edit { putLong("totalRevenueMicros", revenue) }
                } else {
                    prefs().edit { putLong("totalRevenueMicros", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Total_Ads_Revenue_001", params)
                }
            }
        }
        //=====    Accumulate all-time revenue.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                // Never reset here; this is the total that reportOpenTimeRevenue compares against
                // 0.10 and 0.50 USD.
                val revenue = prefs().getLong(AdRevenueTracker.Ads_Revenue_All, 0L) + valueMicros
                prefs().edit { putLong(AdRevenueTracker.Ads_Revenue_All, revenue) }
            }
        }
        //=====    Report accumulated revenue every $0.01.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                // Same 10000-micro scheme as totalRevenueMicros, kept under its own key and sent
                // under its own event name.
                val revenue = prefs().getLong("Ads_Revenue_Per001", 0L) + valueMicros
                if (revenue < 10000) {
                    prefs().edit { putLong("Ads_Revenue_Per001", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per001", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per001", params)
                }
            }
        }
        //=====    Report accumulated revenue every $0.02.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("Ads_Revenue_Per002", 0L) + valueMicros
                // Each larger bucket works the same way with its own threshold: with 15000 stored,
                // an 8000 impression gives 23000, which reaches 20000, so 0.023 is reported and
                // the counter restarts at 0.
                if (revenue < 20000) {
                    prefs().edit { putLong("Ads_Revenue_Per002", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per002", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per002", params)
                }
            }
        }

        //=====    Report accumulated revenue every $0.03.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("Ads_Revenue_Per003", 0L) + valueMicros
                if (revenue < 30000) {
                    prefs().edit { putLong("Ads_Revenue_Per003", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per003", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per003", params)
                }
            }
        }

        //=====    Report accumulated revenue every $0.05.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("Ads_Revenue_Per005", 0L) + valueMicros
                if (revenue < 50000) {
                    prefs().edit { putLong("Ads_Revenue_Per005", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per005", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per005", params)
                }
            }
        }

        //=====    Report accumulated revenue every $0.10.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("Ads_Revenue_Per010", 0L) + valueMicros
                // One impression worth at least the threshold fires the event by itself, whatever
                // was stored: 150000 micros alone reports at least 0.15.
                if (revenue < 100000) {
                    prefs().edit { putLong("Ads_Revenue_Per010", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per010", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per010", params)
                }
            }
        }


        //=====    Report accumulated revenue every $0.50.    =============
        synchronized(AdRevenueTracker) {
            if (currencyCode == "USD") {
                val revenue = prefs().getLong("Ads_Revenue_Per050", 0L) + valueMicros
                // A reported sum is always at least the threshold and less than the threshold plus
                // the value of the impression that triggered it.
                if (revenue < 500000) {
                    prefs().edit { putLong("Ads_Revenue_Per050", revenue) }
                } else {
                    prefs().edit { putLong("Ads_Revenue_Per050", 0L) }
                    val params = Bundle()
                    params.putDouble("value", revenue / 1_000_000.0)
                    params.putString("currency", "USD")
                    FirebaseAnalytics.getInstance(eventData.context).logEvent("Ads_Revenue_Per050", params)
                }
            }
        }

    }
}
