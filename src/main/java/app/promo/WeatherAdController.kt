package app.promo

import adcore.AdsApplication
import android.app.Application
import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * A rewarded ad offer: the texts of its prompt (title, description, button, read from the
 * application's ad keys) and the rewarded ad once it is loaded.
 */
abstract class WeatherAdController {
    var loading = false
    var rewardedAd: RewardedAd? = null

    abstract fun getTitle(context: Context): String

    abstract fun getDescription(context: Context): String

    abstract fun getButtonLabel(context: Context): String

    /**
     * Applications that do not configure their own ads always offer it.
     */
    open fun isAvailable(application: Application): Boolean {
        if (application is AdsApplication) {
            return (application as AbstractApplication).adsEnabled()
        }
        return true
    }

    /**
     * The text stored under key; empty when the application configures no ads.
     */
    fun loadText(context: Context, type: Int, key: Int): String {
        val application = context.applicationContext
        if (application is AdsApplication) {
            return application.getAdsKey(type, key) ?: ""
        }
        return ""
    }
}
