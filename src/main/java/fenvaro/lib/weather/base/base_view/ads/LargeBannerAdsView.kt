/*
 * Hosts a banner ad with identifier 202 and tracks whether one exists, so its top and bottom
 * padding apply only while isAdsCreated is true. createAds builds a fresh LargeBannerAdsCallback
 * that points back to this view and passes it to loadBannerAd. onBannerCreated sets the flag and
 * applies the stored padding. destroyAds releases the banner, resets the padding and unlinks the
 * callback from the view.
 */
package fenvaro.lib.weather.base.base_view.ads

import adslib.R
import android.content.Context
import android.util.AttributeSet
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase

open class LargeBannerAdsView : _BaseAdsView {
    companion object {
        const val TAG = "LargeBannerAdsView"
    }

    private var currentCallback: LargeBannerAdsCallback? = null
    private var onBannerCreatedListener: OnBannerCreatedListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    private var paddingTop = 0
    private var paddingBottom = 0
    private fun init() {

    }

    /**
     * Uses the stored values only while isAdsCreated is true; otherwise top and bottom become 0.
     * Left and right are always 0.
     */
    private fun invalidateTopBottomPadding() {
        setPadding(
            0, if (isAdsCreated) paddingTop else 0, 0,
            if (isAdsCreated) paddingBottom else 0
        )
    }

    /**
     * set top and bottom padding for this layout
     */
    fun setTopBottomPaddings(paddingTop: Int, paddingBottom: Int) {
        // The values are kept even before an ad exists, so a later onBannerCreated applies them.
        this.paddingTop = paddingTop
        this.paddingBottom = paddingBottom
        if (isAdsCreated) {
            invalidateTopBottomPadding()
        }
    }

    fun onBannerCreated() {
        isAdsCreated = true
        invalidateTopBottomPadding()
    }

    fun setOnBannerCreatedListener(onBannerCreatedListener: OnBannerCreatedListener) {
    }

    var isAdsCreated = false
        private set

    private fun onBannerDestroyed() {
        isAdsCreated = false
        invalidateTopBottomPadding()

    }

    override fun createAds() {
        // Each call replaces the previous callback; only destroyAds clears a callback's
        // bannerAdsView.
        currentCallback = LargeBannerAdsCallback().apply {
            bannerAdsView = this@LargeBannerAdsView
        }

        val helper = AdsHelper.getInstance(WeatherAppBase.instance)
        val scenario = scenario()
        val callback = currentCallback
        val adSources = helper.adSources
        if (adSources.isEmpty()) {
            return
        }
        val closePadding = context.resources
            .getDimensionPixelOffset(R.dimen.promotion_ads_banner_close_padding)
        // The close padding comes from a dimension resource and is read only after the source
        // check passes.
        helper.loadBannerAd(context, adSources.listIterator(), this, 202, scenario, -1, 0, closePadding, callback)
    }

    override fun destroyAds() {
        // runCatching swallows any exception, so a throw from destroyBannerAd also skips the
        // padding reset and the callback unlinking below.
        runCatching {
            AdsHelper.getInstance(WeatherAppBase.instance).destroyBannerAd(this, 202)

            if (isAdsCreated) {
                onBannerDestroyed()
            }

            currentCallback?.let {
                // Cleared so the callback no longer reaches this view after teardown.
                it.bannerAdsView = null
                currentCallback = null
            }
        }
    }

    open fun scenario() = ""
}
