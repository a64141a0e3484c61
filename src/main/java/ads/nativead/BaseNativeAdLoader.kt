/*
 * Loads a Google Mobile Ads native ad for a host _BaseAdsView and binds its assets into a
 * NativeAdView. loadAd first honours the application's adsEnabled() switch, records the host in
 * pendingViews, then picks an ad unit id: the fallback id if non-empty, otherwise getAdUnitId,
 * otherwise it hands over to loadAdView. requestAdViewWithId builds one AdLoader carrying the
 * AdChoices placement, the aspect ratio from getMediaAspectRatio and the listeners. renderNativeAd
 * inflates the subclass layout chosen by media aspect ratio, sets up the close icon and calls
 * populateNativeAdView. removeAdView clears the pendingViews entry and releases any container
 * stored in adViewMap for that host.
 */
package ads.nativead

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import adcore.AdsApplication
import com.bytedance.sdk.openadsdk.activity.single.SharedClickListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import fenvaro.lib.weather.base.base_view.ads._BaseAdsView
import promotion.ads.util.AdsRenderCallback
import ads.AdErrorCallback
import ads.AdViewManager
import app.ads.revenue.AdColors
import app.ads.revenue.AdViewIds
import container.NativeAdContainer
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * 基础原生广告加载器，封装了共用的加载与请求逻辑。
 */
abstract class BaseNativeAdLoader : AdViewManager() {

    /**
     * 根据媒体宽高比获取对应广告样式的布局资源 ID
     */
    abstract fun getLayoutResId(aspectRatio: Float): Int

    /**
     * Passed to setMediaAspectRatio in requestAdViewWithId; defaults to the landscape preference,
     * and subclasses override it to ask the SDK for another media shape.
     */
    open fun getMediaAspectRatio(): Int {
        return NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE
    }

    /**
     * Applied to every NativeAdView built in renderNativeAd: full parent width, height wrapping
     * the inflated layout.
     */
    open fun createAdLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Final, so subclasses change loading only through the id getters, layout and population
     * hooks; a host is never added to pendingViews when the ads switch is off.
     */
    final override fun loadAd(
        context: Context,
        adsView: _BaseAdsView,
        tag: String,
        closeSrc: Int,
        @NativeAdOptions.AdChoicesPlacement adChoicesPlacement: Int,
        renderCallback: AdsRenderCallback
    ) {
        // The gate only applies when the application implements both types. For any other
        // application, loading goes ahead without the adsEnabled() check.
        val application = context.applicationContext
        if (application is Application && application is AdsApplication) {
            if (!(application as AbstractApplication).adsEnabled()) {
                // The callback gets null so the caller learns that no ad will follow.
                renderCallback.onAdLoaded(null)
                return
            }
        }

        // Recorded before any request is sent, so removeAdView can drop the host while the
        // asynchronous load is still pending.
        pendingViews.add(adsView)

        // The fallback id wins when non-empty; TextUtils.isEmpty treats null and "" alike, so
        // either sends the flow on to getAdUnitId.
        var adUnitId = getFallbackAdUnitId(context)
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context)
            adUnitId = getAdUnitId(context)
            if (TextUtils.isEmpty(adUnitId)) {
                checkApplication(context)
                // With neither id available, no request is built here; loadAdView receives type 1
                // and the same arguments without a unit id.
                loadAdView(
                    context,
                    adsView,
                    1,
                    tag,
                    adChoicesPlacement,
                    closeSrc,
                    renderCallback
                )
                return
            }

            // This primary-id request passes 1 as the final AdErrorCallback argument, while the
            // fallback-id request below passes 0; both send type 1.
            requestAdViewWithId(
                context, adsView, adUnitId, 1, tag,
                adChoicesPlacement, closeSrc,
                renderCallback,
                AdErrorCallback(
                    this,
                    context,
                    adsView,
                    tag,
                    adChoicesPlacement,
                    closeSrc,
                    renderCallback,
                    1
                )
            )
            return
        }

        requestAdViewWithId(
            context, adsView, adUnitId, 1, tag,
            adChoicesPlacement, closeSrc,
            renderCallback,
            AdErrorCallback(
                this,
                context,
                adsView,
                tag,
                adChoicesPlacement,
                closeSrc,
                renderCallback,
                0
            )
        )
    }

    /**
     * Undoes loadAd and rendering for one host; a host with no stored container only loses its
     * pendingViews entry.
     */
    final override fun removeAdView(adsView: _BaseAdsView) {
        if (pendingViews.contains(adsView)) {
            pendingViews.remove(adsView)
        }

        // The nullable cast lets a host without a map entry yield null instead of throwing.
        val container = adViewMap[adsView] as NativeAdContainer<*>?
        if (container != null) {
            // The container is released before the host's children are cleared and the map entry
            // is dropped.
            container.release()
            adsView.removeAllViews()
            adViewMap.remove(adsView)
        }
    }

    /**
     * Builds and starts a single request: load failures reach NativeAdListener together with
     * adLoadListener and type, and loaded native ads reach NativeAdLoadedListener, which holds the
     * host, this loader, closeSrc and the callback.
     */
    final override fun requestAdViewWithId(
        context: Context,
        adsView: _BaseAdsView,
        adUnitId: String,
        type: Int,
        tag: String,
        @NativeAdOptions.AdChoicesPlacement adChoicesPlacement: Int,
        closeSrc: Int,
        renderCallback: AdsRenderCallback,
        adLoadListener: (String, Int) -> Unit
    ) {
        // Default video options; no setting is changed.
        val videoOptions = VideoOptions.Builder()
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(adChoicesPlacement)
            .setMediaAspectRatio(getMediaAspectRatio())
            .setVideoOptions(videoOptions)
            .build()
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withNativeAdOptions(adOptions)
            .withAdListener(NativeAdListener(renderCallback, adLoadListener, type))
            .forNativeAd(NativeAdLoadedListener(adsView, this, closeSrc, renderCallback))
            .build()
        // loadAd returns at once; results arrive later through the listeners set above.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * An application that is not an AdsApplication yields "", which loadAd treats as having no ad
     * unit id.
     */
    fun getAppString(context: Context, appIdRes: Int, appKeyRes: Int): String {
        val appContext = context.applicationContext
        if (appContext is Application && appContext is AdsApplication) {
            // Both resource ids are passed to getAdsKey() unchanged.
            return appContext.getAdsKey(appIdRes, appKeyRes)
        }
        return ""
    }

    /**
     * Builds a fresh NativeAdView for each loaded ad, binds it, then reports the container to the
     * callback.
     */
    fun renderNativeAd(
        adsView: _BaseAdsView, ad: NativeAd,
        container: NativeAdContainer<*>,
        closeSrc: Int,
        renderCallback: AdsRenderCallback
    ) {
        val mediaContent = ad.mediaContent
        // Ads without media content are laid out as ratio 1.0; a 16:9 video gives about 1.78 to
        // getLayoutResId.
        val aspectRatio = mediaContent?.aspectRatio ?: 1.0f

        val context = adsView.context

        val adView = NativeAdView(context)
        adView.setBackgroundColor(ContextCompat.getColor(context, AdColors.promotion_native_ads_bg_color))
        adView.layoutParams = createAdLayoutParams()

        // Inflated with attachToRoot false so the layout params come from the XML, then added
        // explicitly.
        val mNativeLayoutView = LayoutInflater.from(context)
            .inflate(getLayoutResId(aspectRatio), adView, false)
        adView.addView(mNativeLayoutView)

        val closeImageView = adView.findViewById<ImageView>(AdViewIds.ads_close_image_view)
        // closeSrc 0 hides the close icon; any other value is used as its drawable resource.
        // Layouts without the close view are skipped through the safe calls.
        if (closeSrc != 0) {
            closeImageView?.visibility = View.VISIBLE
            closeImageView?.setImageResource(closeSrc)
            closeImageView?.setOnClickListener(SharedClickListener(renderCallback, 6))
        } else {
            closeImageView?.visibility = View.GONE
        }

        // Assets are bound before the view is put into adsView.
        populateNativeAdView(ad, adView)

        // The view is only swapped into adsView when canRetry() allows it, but onAdLoaded(container) below runs
        // either way.
        if (renderCallback.canRetry()) {
            adsView.removeAllViews()
            adsView.addView(adView)
        }
        renderCallback.onAdLoaded(container)
    }

    /**
     * Each asset view found in the inflated layout is registered on the NativeAdView, then shown
     * with its asset or hidden when the asset is null. Headline, body, icon and rating use GONE;
     * media, call to action and advertiser use INVISIBLE and keep their space.
     */
    open fun populateNativeAdView(ad: NativeAd, adView: NativeAdView) {
        val mediaLayout = adView.findViewById<FrameLayout>(AdViewIds.ads_media_view_layout)

        if (mediaLayout != null) {
            // A fresh MediaView replaces whatever the FrameLayout held and fills it.
            val mediaView = MediaView(adView.context)
            mediaLayout.removeAllViews()
            mediaLayout.addView(
                mediaView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            adView.mediaView = mediaView
        }

        val headlineText = adView.findViewById<TextView>(AdViewIds.ads_headline_text_view)
        val bodyText = adView.findViewById<TextView>(AdViewIds.ads_body_text_view)
        val ctaButton = adView.findViewById<View>(AdViewIds.ads_call_to_action_button)
        val advertiserText = adView.findViewById<TextView>(AdViewIds.ads_advertiser_text_view)
        val iconImg = adView.findViewById<ImageView>(AdViewIds.ads_app_icon_image_view)

        adView.headlineView = headlineText
        adView.bodyView = bodyText
        adView.callToActionView = ctaButton
        adView.iconView = iconImg
        adView.advertiserView = advertiserText

        val headlineView = adView.headlineView
        if (headlineView != null) {
            if (ad.headline != null) {
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView).text = ad.headline
            } else {
                headlineView.visibility = View.GONE
            }
        }

        // Non-null only when the layout had the media FrameLayout, since adView is new and is set
        // just above.
        val mediaView = adView.mediaView
        if (mediaView != null) {
            if (ad.mediaContent != null) {
                mediaLayout?.visibility = View.VISIBLE
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaView.setMediaContent(ad.mediaContent!!)
            } else {
                mediaLayout?.visibility = View.INVISIBLE
            }
        }

        val bodyView = adView.bodyView
        if (bodyView != null) {
            if (ad.body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = ad.body
            } else {
                bodyView.visibility = View.GONE
            }
        }

        val ctaView = adView.callToActionView
        if (ctaView != null) {
            if (ad.callToAction != null) {
                ctaView.visibility = View.VISIBLE
                (ctaView as TextView).text = ad.callToAction
            } else {
                ctaView.visibility = View.INVISIBLE
            }
        }

        val iconView = adView.iconView
        if (iconView != null) {
            val adIcon = ad.icon
            var drawable: Drawable? = null
            if (adIcon != null) {
                drawable = adIcon.drawable
            }
            // The icon is hidden when either the image or its drawable is missing.
            if (adIcon == null || drawable == null) {
                iconView.visibility = View.GONE
            } else {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView).setImageDrawable(drawable)
            }
        }

        val ratingView = adView.starRatingView
        if (ratingView != null) {
            if (ad.starRating != null) {
                ratingView.visibility = View.VISIBLE
                (ratingView as RatingBar).rating = ad.starRating!!.toFloat()
            } else {
                ratingView.visibility = View.GONE
            }
        }

        val advView = adView.advertiserView
        if (advView != null) {
            if (ad.advertiser != null) {
                advView.visibility = View.VISIBLE
                (advView as TextView).text = ad.advertiser
            } else {
                advView.visibility = View.INVISIBLE
            }
        }
        // Set last, after every asset view is registered and filled, so the SDK sees the complete
        // view set.
        adView.nativeAd = ad
    }
}
