/*
 * Central ad coordinator. Consent through the User Messaging Platform gates a one-time start of
 * Google Mobile Ads. Banner, native and rewarded loads then walk a ListIterator over the sources,
 * and full-screen ads are shown from whatever the sources' caches already hold. Banner and native
 * loads pass the helper, the iterator and the source index, with every load argument, to their
 * callbacks. The helper is built once by a factory kept in the companion's InstanceHolder.
 */
package com.fenvaro.promotion.ads.helper

import adcallback.AdCallback
import adlistener.AdLoadListener
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import app.ads.revenue.AdPaidEventListener
import app.ads.revenue.AdRevenueTracker
import app.ads.revenue.AppOpenCounter
import app.ads.revenue.DailyPageController
import app.promo.PoolEntry
import app.promo.WeatherAdController
import callback.ViewAction
import callback.ViewCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import promotion.ads.util.ActivityTracker
import promotion.ads.util.AdErrorReporter
import promotion.ads.util.AdsRenderCallback
import promotion.ads.util.adsHelperFactory
import provider.DefaultAdSource
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app's ads: it keeps the ad sources (the Google Mobile Ads one), the consent state and the
 * SDK start, loads banners and native ads into the app's ad views (each source in turn, the next
 * one when a source fails) and shows the full-screen ads a source holds. One per process, from
 * AdsHelper.getInstance(application).
 */
class AdsHelper(val application: Application) {

    /**
     * Holds one source. The loaders take an iterator that must yield DefaultAdSource items, since
     * each next() is cast to it, and loadRewardedAd compares its index against this list's size.
     */
    val adSources: MutableList<DefaultAdSource> = arrayListOf(DefaultAdSource(application))

    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(application)

    /**
     * Set once the consent status was asked for, so it is asked once per helper.
     */
    var consentRequested = false
    var consentInfoUpdated = false

    /**
     * Guards initializeAds(), which runs once.
     */
    val adsInitialized = AtomicBoolean(false)

    @JvmField
    var bannerAdEnabled = false

    @JvmField
    var isExited = false

    /**
     * The activity started last while no full-screen ad was showing.
     */
    var activityReference: WeakReference<Activity>? = null

    /**
     * Status events for the helper's collectors (emitTrueCoroutine and emitFalseCoroutine send
     * them).
     */
    val statusFlow = MutableSharedFlow<Boolean>()

    fun canRequestAds(): Boolean = consentInformation.canRequestAds()

    /**
     * Starts the ads SDK, tracks the started activities and logs the paid events of the loaded
     * banners, rewarded and native ads.
     */
    fun initializeAds() {
        // Must run once per process, because each call registers another ActivityTracker and adds
        // another paid-event listener to each controller.
        MobileAds.initialize(application)
        MobileAds.setAppMuted(true)
        application.registerActivityLifecycleCallbacks(ActivityTracker(this))
        AdRevenueTracker.context = application
        DailyPageController.instance.listeners.add(AdPaidEventListener(application, 1))
        DailyPageController.shared.listeners.add(AdPaidEventListener(application, 3))
        DailyPageController.nativeAds.listeners.add(AdPaidEventListener(application, 4))
        // The app-open count runs in AdRevenueTracker's scope, so it does not hold up this call.
        AdRevenueTracker.scope.launch { AppOpenCounter().count() }
    }

    /**
     * The consent flow is over: ads start if consent allows them.
     */
    fun onConsentFinished() {
        // The flag is set only once canRequestAds() is true, so a refusal leaves it unset and a
        // later call can still start ads; getAndSet makes the start happen once even when two
        // calls race.
        if (canRequestAds() && !adsInitialized.getAndSet(true)) {
            initializeAds()
        }
    }

    /**
     * Loads a banner of the slot into container from the next source of iterator; callback hears
     * the loaded ad or, once every source failed, the last error.
     */
    fun loadBannerAd(
        context: Context,
        iterator: ListIterator<*>,
        container: ViewGroup,
        slot: Int,
        scenario: String,
        backgroundColor: Int,
        closeIconResId: Int,
        closeIconPadding: Int,
        callback: ViewAction?
    ) {
        // An iterator with nothing left reports "No ad source" instead of loading.
        if (!iterator.hasNext()) {
            callback?.onError("No ad source")
            return
        }
        // nextIndex is read before next(), so index is the position of the source about to be
        // tried; AdErrorReporter receives it with the iterator and every argument of this call.
        val index = iterator.nextIndex()
        val source = iterator.next() as DefaultAdSource
        val reporter = AdErrorReporter(
            callback, index, this, context, iterator, container, slot, scenario,
            backgroundColor, closeIconResId, closeIconPadding
        )
        source.loadBanner(context, container, slot, backgroundColor, closeIconResId, closeIconPadding, reporter)
    }

    fun destroyBannerAd(container: ViewGroup, slot: Int) {
        // Every source is asked to destroy the slot in this container, whichever of them filled
        // it.
        for (source in adSources) {
            source.destroyBanner(container, slot)
        }
    }

    /**
     * Loads a native ad of the slot into adsView from the next source of iterator, like
     * loadBannerAd.
     */
    fun loadNativeAd(
        context: Context,
        iterator: ListIterator<*>,
        adsView: _BaseAdsView,
        slot: Int,
        scenario: String,
        adChoicesPlacement: Int,
        closeSrc: Int,
        callback: ViewCallback?
    ) {
        if (!iterator.hasNext()) {
            callback?.onError("No ad source")
            return
        }
        val index = iterator.nextIndex()
        val source = iterator.next() as DefaultAdSource
        val renderCallback = AdsRenderCallback(
            callback, index, this, context, iterator, adsView, slot, scenario, adChoicesPlacement, closeSrc
        )
        source.loadNative(context, adsView, slot, scenario, adChoicesPlacement, closeSrc, renderCallback)
    }

    fun destroyNativeAd(slot: Int, adsView: _BaseAdsView) {
        for (source in adSources) {
            source.destroyNative(slot, adsView)
        }
    }

    /**
     * Loads a rewarded ad into the rewarded entry (slot 400) of the iterator's next source, the
     * next source when one fails; callback (may be null: the ad is only held) hears the loaded ad
     * or, once every source failed, the last error.
     */
    fun loadRewardedAd(application: WeatherAppBase, iterator: ListIterator<*>, callback: AdLoadListener?) {
        if (!iterator.hasNext()) {
            callback?.onAdFailed("No ad source")
            return
        }
        val index = iterator.nextIndex()
        val source = iterator.next() as DefaultAdSource
        // A source whose cache or entry 400 is missing ends the whole attempt with "No rewarded ad
        // entry" rather than moving on.
        val entry = source.cache?.entries?.get(400) as WeatherAdController?
        if (entry == null) {
            callback?.onAdFailed("No rewarded ad entry")
            return
        }
        entry.loadAd(application, object : AdLoadListener {
            override fun onResult(data: Any?) {
                callback?.onResult(data)
            }

            override fun onAdFailed(errorMsg: String) {
                // Retries while sources remain after this one. With two sources, a failure at
                // index 0 tries index 1, and a failure there passes its error to callback.
                if (index < adSources.size - 1) {
                    loadRewardedAd(application, iterator, callback)
                } else callback?.onAdFailed(errorMsg)
            }
        })
    }

    /**
     * Shows a held interstitial; false when no source holds one, so the caller goes on at once.
     */
    fun showInterstitialAd(activity: Activity, scenario: String, force: Boolean, callback: AdCallback?): Boolean =
        showHeldAd(activity, callback) { it is InterstitialAd }

    /**
     * Shows any held full-screen ad; false when no source holds one.
     */
    fun showFullScreenAd(activity: Activity, scenario: String, force: Boolean, callback: AdCallback?): Boolean =
        showHeldAd(activity, callback) { true }

    private fun showHeldAd(activity: Activity, callback: AdCallback?, accepts: (Any) -> Boolean): Boolean {
        for (source in adSources) {
            // Sources are searched in list order and each cache by entry index. The first entry
            // that holds a resource, is not already showing and passes the filter is shown, and
            // the search stops.
            val entries = source.cache?.entries ?: continue
            for (i in 0 until entries.size()) {
                // Each entry is cast to PoolEntry, so every cache entry must be one.
                val entry = entries.valueAt(i) as PoolEntry
                val ad = entry.resource ?: continue
                if (entry.showing || !accepts(ad)) continue
                entry.show(activity, callback)
                return true
            }
        }
        return false
    }

    /**
     * Drops the full-screen ads the sources hold and the tracked activity.
     */
    fun release() {
        // After this, showHeldAd and AppOpenAdsActivity find nothing until the sources load again.
        for (source in adSources) {
            source.cache?.release()
        }
        activityReference?.clear()
        activityReference = null
    }

    /**
     * Holds the creator (a) until the one helper (b) is made.
     */
    class InstanceHolder(@JvmField var a: Any?, @JvmField var b: Any?)

    companion object {
        @JvmField
        val instanceHolder = InstanceHolder(adsHelperFactory, null)

        /**
         * The one helper of the process, made on first use.
         */
        @JvmStatic
        fun getInstance(application: Application): AdsHelper {
            // Double-checked: the unlocked read returns the helper quickly once it exists, and the
            // second read inside the lock keeps two threads from both running the creator. Only
            // the first call's application is used, and later arguments are ignored.
            val holder = instanceHolder
            holder.b?.let { return it as AdsHelper }
            synchronized(holder) {
                holder.b?.let { return it as AdsHelper }
                @Suppress("UNCHECKED_CAST")
                val creator = holder.a as (Application) -> AdsHelper
                val created = creator(application)
                holder.b = created
                // Dropping the creator lets it be collected; it is never needed again because b is
                // checked first.
                holder.a = null
                return created
            }
        }
    }
}
