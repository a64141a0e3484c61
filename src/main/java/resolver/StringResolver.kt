/*
 * Looks up an ad unit id by key through the application object. A missing key or a context whose
 * application is not an AdsApplication both give an empty string, never null.
 */
package resolver

import adcore.AdsApplication
import android.content.Context

/**
 * Reads the ad unit ids the application configures (AdsApplication keys of type 4628, the type
 * every ad lookup uses); empty without such an application.
 */
object StringResolver {
    @JvmStatic
    fun getString(context: Context, key: Int): String {
        val application = context.applicationContext
        if (application is AdsApplication) {
            return application.getAdsKey(4628, key) ?: ""
        }
        return ""
    }
}
