/*
 * Shows a banner ad whose height is capped, choosing on each createAds call between identifiers
 * 206 and 200. The choice depends on two counters in the companion object that every instance
 * shares for the whole process. loadCollapsible remembers the choice, so destroyAds releases the
 * identifier that was loaded. onMeasure bounds the height by maxH.
 */
package fenvaro.lib.weather.base.base_view.ads

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.fenvaro.promotion.ads.helper.AdsHelper
import fenvaro.lib.weather.base.WeatherAppBase

/**
 * 封装了广告位
 * 包括开关、高度控制
 */
open class ExpandBannerAdsLayout : _BaseAdsView {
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

    /**
     * 广告位最大高度
     */
    private val maxH = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 120f, context.resources.displayMetrics
    ).toInt()

    private var loadCollapsible = false

    override fun createAds() {
        // && binds tighter than ||. With showCollapsible true, showTime values 0, 3, 6 give true,
        // so calls 1, 4, 7 use 206 and the others use 200. With it false, only the call where
        // showTime is 0 does. showTime is incremented after the test.
        loadCollapsible = showCollapsible && showTime % 3 == 0 || !showCollapsible && showTime == 0
        showTime++
        if (loadCollapsible) {
            val helper = AdsHelper.getInstance(WeatherAppBase.instance)
            val adSources = helper.adSources
            if (adSources.isEmpty()) {
                return
            }
            helper.loadBannerAd(context, adSources.listIterator(), this, 206, "", -1, 0, 0, null)
        } else {
            val helper = AdsHelper.getInstance(WeatherAppBase.instance)
            helper.loadBannerAd(context, helper.adSources.listIterator(), this, 200, "", -1, 0, 0, null)
        }

    }

    override fun destroyAds() {
        if (loadCollapsible) {
            AdsHelper.getInstance(WeatherAppBase.instance).destroyBannerAd(this, 206)
        } else {
            AdsHelper.getInstance(WeatherAppBase.instance).destroyBannerAd(this, 200)
        }
        // Children are cleared after the helper call, whichever identifier was used.
        removeAllViews()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width passes through unchanged. Height becomes AT_MOST maxH, so the view may be shorter
        // than maxH but never taller.
        super.onMeasure(
            widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                maxH, MeasureSpec.AT_MOST
            )
        )
    }

    companion object {
        @JvmField
        var showCollapsible = true

        @JvmField
        var showTime = 0
    }
}
