/*
 * Builds consent request parameters with the under-age-of-consent tag turned off, and checks
 * whether the default locale's country is CN.
 */
package app.consent

import android.app.Application
import android.content.Context
import android.text.TextUtils
import adcore.AdsApplication
import com.google.android.ump.ConsentRequestParameters
import java.util.Locale

fun buildConsentRequest(application: Application): ConsentRequestParameters {
    val builder: ConsentRequestParameters.Builder = ConsentRequestParameters.Builder()
        .setTagForUnderAgeOfConsent(false)

    if (application is AdsApplication) {
        val adsApplication = application
    }

    return builder.build()
}

fun isChinaRegion(context: Context): Boolean {
    val country = Locale.getDefault().country
    val locale = Locale.getDefault()
    // The country code is upper-cased with the default locale before the compare; an empty country
    // yields false.
    val upperCountry = country.uppercase(locale)
    return TextUtils.equals(upperCountry, "CN")
}
