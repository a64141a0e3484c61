/*
 * Loads a native ad into this view through the shared AdsHelper in createAds and releases it in
 * destroyAds. Both calls pass 311, so a load and its matching destroy refer to the same
 * identifier.
 */
package fenvaro.app.weather.weather_04.cos_view

import app.widget.WidgetHelper
import callback.ViewCallback
import android.content.Context
import android.util.AttributeSet
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView

open class NativeAdsLayoutW4 : _BaseAdsView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Created once for each view instance, so every createAds call on this view reuses the same
     * callback object.
     */
    private val callback: ViewCallback? = WidgetHelper(27)

    override fun createAds() {
        val helper = AdsHelper.getInstance(WeatherAppBase.instance)
        val adSources = helper.adSources
        // With no ad sources there is nothing to iterate, so the load is skipped entirely.
        if (adSources.isEmpty()) {
            return
        }
        helper.loadNativeAd(context, adSources.listIterator(), this, 311, "", 1, 0, callback)
    }

    override fun destroyAds() {
        AdsHelper.getInstance(WeatherAppBase.instance).destroyNativeAd(311, this)
    }
}
