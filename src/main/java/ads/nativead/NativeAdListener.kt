/*
 * Relays a failed native ad load to the loader's callback, tagged with the type this listener was
 * built with.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import promotion.ads.util.AdsRenderCallback

/**
 * Load events of one native ad request: a failure goes to onFail with the request's type, so the
 * loader can try its next ad unit.
 */
class NativeAdListener(
    private val renderCallback: AdsRenderCallback,
    private val onFail: (String, Int) -> Unit,
    private val type: Int
) : AdListener() {

    /**
     * super runs first so AdListener's own handling comes before onFail, which gets the error's
     * string form, not the LoadAdError.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        onFail(adError.toString(), type)
    }
}
