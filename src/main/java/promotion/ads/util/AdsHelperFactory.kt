/*
 * Builds a fresh AdsHelper for the given Application.
 */
package promotion.ads.util

import android.app.Application
import com.fenvaro.promotion.ads.helper.AdsHelper

val adsHelperFactory: (Application) -> AdsHelper = {
    AdsHelper(it)
}
