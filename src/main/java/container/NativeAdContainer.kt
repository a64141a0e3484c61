/*
 * Wraps one ad object. getAdView returns it unchanged, and release calls destroy only when it is
 * an AdView or a NativeAd, leaving any other type as it is.
 */
package container

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Holds one loaded ad (a banner AdView or a NativeAd) while its host shows it; release() destroys
 * the ad.
 */
class NativeAdContainer<T : Any>(val ad: T) {

    fun getAdView(): T = ad

    fun release() {
        when (ad) {
            is AdView -> ad.destroy()
            is NativeAd -> ad.destroy()
        }
    }
}
