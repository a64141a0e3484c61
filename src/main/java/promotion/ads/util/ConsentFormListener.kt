/*
 * Callback for when the consent form is dismissed: mode picks which launch flow continues.
 * formError is not looked at, so a dismissal with an error goes on the same way.
 */
package promotion.ads.util

import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import launcher.AdsStartHandler
import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity

/**
 * Goes on once the consent form is closed (or was not needed): [mode] 0 starts the ads and tells
 * the start handler (an AdsStartHandler), any other mode finishes the consent and lets the launch
 * screen (an AbstractLaunchActivity) proceed.
 */
class ConsentFormListener(
    val helper: AdsHelper,
    val target: Any,
    val mode: Int,
) : ConsentForm.OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        // target must have the type its mode expects, or the cast below throws ClassCastException.
        // In mode 0 the && short-circuits, so when ads may not be requested the flag is left false
        // and a later dismissal can still start them.
        when (mode) {
            0 -> {
                // initializeAds() runs once, however many consent paths get here.
                if (helper.canRequestAds() && !helper.adsInitialized.getAndSet(true)) {
                    helper.initializeAds()
                    (target as AdsStartHandler).onAdsReady()
                }
            }
            else -> {
                helper.onConsentFinished()
                (target as AbstractLaunchActivity).proceed()
            }
        }
    }
}
