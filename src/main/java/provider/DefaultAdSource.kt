/*
 * Ad source backed by Google Mobile Ads and the UMP consent SDK. Banner and native managers are
 * created lazily per slot and kept in SparseArrays, so every container loaded for the same slot
 * shares one manager. Load calls add a container or view to that manager, and destroy calls take
 * it out again. getAdapter hands out this object only for the consent form type, and showForm
 * reports through FormCallback whether the form was shown and when it closed.
 */
package provider

import adscallback.FormCallback
import adsadapter.ConsentFormAdapter
import ads.banner.BannerVariantAds
import ads.banner.BaseBannerAds
import ads.banner.CollapsibleBannerAds
import ads.nativead.BaseNativeAdLoader
import ads.nativead.SmallNativeAdLoader
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import app.promo.PromoTextProvider
import app.promo.ResourcePool
import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import promotion.ads.util.AdErrorReporter
import promotion.ads.util.AdsRenderCallback

/**
 * The Google Mobile Ads source of AdsHelper. It loads banners (ads.banner) and native ads
 * (ads.nativead) into the app's ad views, one manager per slot, keeps the full-screen ads it holds
 * (cache, by slot: 400 rewarded, 500 app open) and offers the network's consent form (adapter
 * type 3).
 */
class DefaultAdSource(val application: Application) : ConsentFormAdapter {

    var cache: ResourcePool? = ResourcePool().apply { entries.put(400, PromoTextProvider(0)) }

    private val bannerAds = SparseArray<BaseBannerAds>()
    private val nativeAds = SparseArray<BaseNativeAdLoader>()

    /**
     * The adapter of the given type; this source offers only the consent form one (3).
     */
    fun getAdapter(type: Int): Any? = if (type == 3) this else null

    /**
     * Queried fresh from UMP on every call, not cached.
     */
    override fun isFormAvailable(): Boolean =
        UserMessagingPlatform.getConsentInformation(application).isConsentFormAvailable

    override fun showForm(activity: Activity, callback: FormCallback): Boolean {
        // When no form is available the callback is never called, and false tells the caller to go
        // on without it.
        if (!isFormAvailable()) {
            return false
        }
        // onFormShown fires before the load. onFormClosed fires on every dismissal, with or
        // without an error, because the lambda does not pass the error on.
        callback.onFormShown()
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { callback.onFormClosed() }
        return true
    }

    /**
     * 202 is the large banner (full width, 250dp high), 206 the collapsible one; every other slot
     * gets the adaptive banner.
     */
    private fun bannerAds(slot: Int): BaseBannerAds {
        // One manager per slot, made on first use and kept for the life of this source; for
        // example, two loads for slot 202 share the same BannerVariantAds(3).
        var ads = bannerAds.get(slot)
        if (ads == null) {
            ads = when (slot) {
                202 -> BannerVariantAds(3)
                206 -> CollapsibleBannerAds()
                else -> BannerVariantAds(0)
            }
            bannerAds.put(slot, ads)
        }
        return ads
    }

    private fun nativeAds(slot: Int): BaseNativeAdLoader {
        // Every native slot gets the same loader type; only the instance differs per slot.
        var ads = nativeAds.get(slot)
        if (ads == null) {
            ads = SmallNativeAdLoader()
            nativeAds.put(slot, ads)
        }
        return ads
    }

    fun loadBanner(
        context: Context,
        container: ViewGroup,
        slot: Int,
        backgroundColor: Int,
        closeIconResId: Int,
        closeIconPadding: Int,
        reporter: AdErrorReporter
    ) {
        val ads = bannerAds(slot)
        // A fresh AdView is made on every load and sized by the slot's manager before the request.
        val adView = AdView(context)
        adView.adSize = ads.getAdSize(context)
        // The container waits for this load; removing it drops a late result.
        ads.pendingViews.add(container)
        ads.loadBannerAd(context, container, adView, backgroundColor, closeIconResId, closeIconPadding, reporter)
    }

    fun destroyBanner(container: ViewGroup, slot: Int) {
        // Nothing to do for a slot that never loaded a banner.
        val ads = bannerAds.get(slot) ?: return
        ads.pendingViews.remove(container)
        // The container leaves both the pending set and the shown map; release() runs only if a
        // view was mapped to it.
        ads.adViews.remove(container)?.release()
    }

    fun loadNative(
        context: Context,
        adsView: _BaseAdsView,
        slot: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeSrc: Int,
        callback: AdsRenderCallback
    ) {
        // Passed through to the slot's loader, whose parameter order puts closeSrc before
        // adChoicesPlacement.
        nativeAds(slot).loadAd(context, adsView, scenario, closeSrc, adChoicesPlacement, callback)
    }

    fun destroyNative(slot: Int, adsView: _BaseAdsView) {
        // Does nothing if the slot never had a native loader.
        nativeAds.get(slot)?.removeAdView(adsView)
    }
}
