/*
 * Loads a native ad into this view through the shared AdsHelper and tears it down by the same
 * identifier, 304, which must stay equal in both methods. Subclasses override scenario() to change
 * the scenario string given to the loader. All four constructors call init(), which has an empty
 * body.
 */
package fenvaro.lib.weather.base.base_view.ads

import app.widget.WidgetHelper
import android.content.Context
import android.util.AttributeSet
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase

open class BannerNativeAdsLayout : _BaseAdsView {
    companion object {
        const val TAG = "BannerNativeAdsLayout"
    }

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

    private fun init() {

    }

    override fun createAds() {
        val helper = AdsHelper.getInstance(WeatherAppBase.instance)
        // scenario() is read on every createAds call, before the source check, so an override can
        // return a different value each time.
        val scenario = scenario()
        // A new WidgetHelper is built on each call, unlike the per-view field in
        // NativeAdsLayoutW4.
        val callback = WidgetHelper(21)
        val adSources = helper.adSources
        if (adSources.isEmpty()) {
            return
        }
        helper.loadNativeAd(context, adSources.listIterator(), this, 304, scenario, 0, 0, callback)
    }

    override fun destroyAds() {
        AdsHelper.getInstance(WeatherAppBase.instance).destroyNativeAd(304, this)

    }

    open fun scenario() = ""

}
