/*
 * Base for the banner providers: it loads an AdView, places it into a host ViewGroup and picks its
 * ad unit id. requestBannerAd starts the load and hands the result to an AdLoadListener, which
 * calls back into attachAdToGroup once the ad is kept. Subclasses pick slots through
 * resolveAdPair, supply getAdSize, and may replace createAdRequest to add network extras.
 * resolveAdPair also uses getAdSize when it has to build a fresh AdView.
 */
package ads.banner

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import adcore.AdsApplication
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import promotion.ads.util.AdErrorReporter
import ads.BannerAdManager
import java.lang.ref.WeakReference

abstract class BaseBannerAds : BannerAdManager() {

    /**
     * Returns centred wrap-content params for the three known container types; a RelativeLayout is
     * only centred horizontally. Any other container gets null, and callers then fall back to
     * addView without params.
     */
    private fun createLayoutParams(adContainer: ViewGroup): ViewGroup.MarginLayoutParams? = when (adContainer) {
        is FrameLayout -> FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }

        is LinearLayout -> LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }

        is RelativeLayout -> RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }

        else -> null
    }

    /**
     * Hook for subclasses; the default request carries no extras.
     */
    open fun createAdRequest(): AdRequest = AdRequest.Builder().build()

    @Suppress("NAME_SHADOWING")
    @SuppressLint("MissingPermission")
    override fun requestBannerAd(
        adContainer: ViewGroup,
        bannerAdView: View,
        backgroundColor: Int,
        closeIconResId: Int,
        closeIconPadding: Int,
        adErrorReporter: AdErrorReporter,
        onAdError: (String) -> Unit,
    ) {
        // Only AdView instances are loaded; for any other view type this call does nothing, and
        // onAdError is not called.
        when (bannerAdView) {
            is AdView -> bannerAdView.run {
                loadAd(createAdRequest())
                // The listener holds the container only weakly and destroys the ad if the
                // container has been collected by load time.
                val containerRef = WeakReference(adContainer)
                adListener = AdLoadListener(
                    groupRef = containerRef,
                    adView = bannerAdView,
                    provider = this@BaseBannerAds,
                    bgColor = backgroundColor,
                    iconRes = closeIconResId,
                    padding = closeIconPadding,
                    tracker = adErrorReporter,
                    errorCallback = onAdError,
                )
            }
        }
    }

    /**
     * 将 bannerAdView 添加到 adContainer 布局中。<br/>
     *
     * 如果 [closeIconResId] 不为 0，会在广告上方加一个关闭图标
     *
     * @param adContainer 广告容器
     * @param bannerAdView 广告视图
     * @param backgroundColor 容器背景色
     * @param closeIconResId 关闭图标
     * @param closeIconPadding 关闭图标距离外层的间距
     * @param adErrorReporter 广告上报器，处理关闭图标的点击
     */
    @Suppress("NAME_SHADOWING")
    fun attachAdToGroup(
        adContainer: ViewGroup,
        bannerAdView: View,
        backgroundColor: Int,
        closeIconResId: Int,
        closeIconPadding: Int,
        adErrorReporter: AdErrorReporter,
    ) {
        adContainer.setBackgroundColor(backgroundColor)
        // With a close icon, the banner is wrapped in a vertical LinearLayout: the icon row comes
        // first, aligned to the end, and the centred ad sits below it.
        if (closeIconResId != 0) {
            val context = bannerAdView.context
            val frameLayout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val imageView = ImageView(context).also {
                it.setImageResource(closeIconResId)
                it.setPadding(closeIconPadding, closeIconPadding, closeIconPadding, closeIconPadding)
            }
            val frameLayoutRef = WeakReference(frameLayout)
            frameLayout.removeAllViews()
            frameLayout.addView(
                imageView, LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).also {
                    it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }
            )
            // A click on the close icon is only reported through onShow; the layout itself is not
            // changed here.
            imageView.setOnClickListener { adErrorReporter.onShow() }
            frameLayoutRef.get()?.let { frameLayout ->
                (bannerAdView.parent as? ViewGroup)?.removeAllViews()
                frameLayout.addView(
                    bannerAdView, LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).also {
                        it.gravity = Gravity.CENTER
                    }
                )
                // Afterwards the container holds only the wrapper, so repeated attaches do not
                // stack ads.
                adContainer.removeAllViews()
                createLayoutParams(adContainer)?.let { layoutParams ->
                    adContainer.addView(frameLayout, layoutParams)
                } ?: adContainer.addView(frameLayout)
            } ?: Unit.also {
                adContainer.removeAllViews()
                createLayoutParams(adContainer)?.let { layoutParams ->
                    adContainer.addView(bannerAdView, layoutParams)
                } ?: adContainer.addView(bannerAdView)
            }
        } else {
            // Without an icon, the ad replaces all of the container's current children directly.
            adContainer.removeAllViews()
            createLayoutParams(adContainer)?.let { layoutParams ->
                adContainer.addView(bannerAdView, layoutParams)
            } ?: kotlin.run {
                adContainer.addView(bannerAdView)
            }
        }
    }

    /**
     * 按照当前广告的配置要求为 [AdView.getAdUnitId] 设置 id
     *
     * 如果 [bannerAdView] 已经设置过 id，会将它销毁并重新实例化一个新的 AdView
     *
     * @param context 上下文
     * @param bannerAdView 广告视图
     * @param adType 广告的类型
     * @param slotViewId 广告的位置 id
     */
    fun resolveAdPair(
        context: Context,
        bannerAdView: View,
        adType: Int,
        slotViewId: Int,
    ): Pair<String, View> {
        // Key lookup needs the application to be an AdsApplication; for any other application the
        // id stays empty through both attempts.
        val application = context.applicationContext
        var adId = if (application is Application) {
            if (application is AdsApplication) application.getAdsKey(adType, slotViewId) else ""
        } else ""
        if (TextUtils.isEmpty(adId)) {
            // 该位置没有配置 id 时，改用对应的默认位置
            adId = if (application is Application) {
                // Default slots: 4328 falls back to 4319, 4329 to 4320, and every other slot, for
                // example 4330, to 4318. The fallback is read once; if it is also empty, adId
                // stays empty.
                when (slotViewId) {
                    4328 -> 4319
                    4329 -> 4320
                    else -> 4318
                }.let {
                    if (application is AdsApplication) {
                        application.getAdsKey(
                            adType,
                            it,
                        )
                    } else ""
                }
            } else ""
        }
        (bannerAdView as AdView).run {
            // A view that already has a unit id is not reused: it is destroyed and a new AdView is
            // built with getAdSize. Callers must use the returned view, not the one passed in.
            // bannerAdView must be an AdView, or the cast throws.
            if (!TextUtils.isEmpty(adUnitId)) {
                // adView 已经设置过 id，销毁后重新创建一个
                destroy()
                return AdView(context).let {
                    it.adSize = getAdSize(context)
                    it.zza().mute(true)
                    // An empty id is still returned, but the new view is left without a unit id.
                    if (!TextUtils.isEmpty(adId)) {
                        it.adUnitId = adId
                    }
                    adId to it
                }
            } else {
                if (!TextUtils.isEmpty(adId)) {
                    this.adUnitId = adId
                }
                return adId to bannerAdView
            }
        }
    }

    /**
     * resolveAdPair also calls this when it replaces a view, so it must work from a Context alone.
     */
    abstract fun getAdSize(context: Context): AdSize
}
