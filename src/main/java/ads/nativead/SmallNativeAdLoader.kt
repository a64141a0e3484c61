/*
 * Supplies the small native ad format on top of BaseNativeAdLoader: every ad unit id lookup reads
 * the same application key, and every ad uses one small layout whatever its media aspect ratio.
 * Asset binding follows the base class order but also needs the ad label TextView, whose
 * ConstraintLayout constraints and those of the headline are rewired by whether the ad carries
 * media content. Loading, requests and rendering all come from the base class.
 */
package ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.revenue.AdDimens
import app.ads.revenue.AdLayoutIds
import app.ads.revenue.AdViewIds

class SmallNativeAdLoader : BaseNativeAdLoader() {
    override fun getAdUnitId(context: Context): String {
        // The resource ids are forwarded unchanged to getAppString; an application that is not an
        // AdsApplication yields an empty id.
        return getAppString(context, 4628, 6328)
    }

    /**
     * Returning the same key as getAdUnitId means loadAd takes the fallback branch whenever the
     * key is non-empty, and reaches loadAdView when it is empty.
     */
    override fun getFallbackAdUnitId(context: Context): String {
        return getAppString(context, 4628, 6328);
    }

    override fun getSecondaryAdUnitId(context: Context): String {
        return getAppString(context, 4628, 6328);
    }

    /**
     * The aspect ratio is ignored, so a square ad and a 16:9 ad inflate the same layout.
     */
    override fun getLayoutResId(aspectRatio: Float): Int {
        return AdLayoutIds.promotion_ads_layout_native_content_small_type
    }

    /**
     * Same binding as the base populateNativeAdView, except that media present or absent also
     * moves the ad label and headline within the ConstraintLayout.
     */
    override fun populateNativeAdView(ad: NativeAd, adView: NativeAdView) {
        val mediaContainer = adView.findViewById<FrameLayout>(AdViewIds.ads_media_view_layout)
        if (mediaContainer != null) {
            val nativeMediaView = MediaView(adView.context)
            mediaContainer.removeAllViews()
            mediaContainer.addView(
                nativeMediaView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            adView.mediaView = nativeMediaView
        }

        val headlineText = adView.findViewById<TextView>(AdViewIds.ads_headline_text_view)
        val bodyText = adView.findViewById<TextView>(AdViewIds.ads_body_text_view)
        val ctaButton = adView.findViewById<View>(AdViewIds.ads_call_to_action_button)
        val advertiserText = adView.findViewById<TextView>(AdViewIds.ads_advertiser_text_view)
        val iconImg = adView.findViewById<ImageView>(AdViewIds.ads_app_icon_image_view)
        // The small layout must contain ads_text_view; without it this throws before any asset is
        // bound.
        val adsTag: TextView = adView.findViewById<TextView>(AdViewIds.ads_text_view)!!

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

        // 广告标签与标题的约束随媒体区域是否显示而调整
        val mediaView = adView.mediaView
        // Constraints are only rewritten when the layout had a media area; the casts are guarded
        // so other parent layouts are left as they are.
        if (mediaView != null) {
            if (ad.mediaContent != null) {
                mediaContainer?.visibility = View.VISIBLE
                mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                mediaView.setMediaContent(ad.mediaContent!!)
                // With media, the label is pinned to the top-end corner of the media area with the
                // same margin on all four sides, and the headline starts after the media area.
                if (adsTag.layoutParams is ConstraintLayout.LayoutParams) {
                    val assTagParams = adsTag.layoutParams as ConstraintLayout.LayoutParams
                    assTagParams.endToEnd = AdViewIds.ads_media_view_layout
                    assTagParams.topToTop = AdViewIds.ads_media_view_layout
                    // Clearing startToEnd stops the label from also being anchored after the media
                    // area.
                    assTagParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
                    val margin =
                        adsTag.resources.getDimensionPixelOffset(AdDimens.promotion_native_ads_tag_margin)
                    assTagParams.setMargins(margin, margin, margin, margin)
                    // Reassigning layoutParams makes the view request a new layout with the
                    // changed constraints.
                    adsTag.layoutParams = assTagParams
                }
                if (headlineText?.layoutParams is ConstraintLayout.LayoutParams) {
                    val headlineTextParams =
                        headlineText.layoutParams as ConstraintLayout.LayoutParams
                    headlineTextParams.startToEnd = AdViewIds.ads_media_view_layout
                    headlineText.layoutParams = headlineTextParams
                }
            } else {
                // Without media the area is GONE, which ConstraintLayout collapses to a point, so
                // the label, aligned with the headline's top and given zero margins, takes the
                // media area's place.
                mediaContainer?.visibility = View.GONE

                if (adsTag.layoutParams is ConstraintLayout.LayoutParams) {
                    val assTagParams = adsTag.layoutParams as ConstraintLayout.LayoutParams
                    assTagParams.topToTop = AdViewIds.ads_headline_text_view
                    assTagParams.startToEnd = AdViewIds.ads_media_view_layout
                    assTagParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    assTagParams.setMargins(0, 0, 0, 0)
                    adsTag.layoutParams = assTagParams
                }

                if (headlineText?.layoutParams is ConstraintLayout.LayoutParams) {
                    val headlineTextParams =
                        headlineText.layoutParams as ConstraintLayout.LayoutParams
                    // The headline now starts after the label, reversing the order used when media
                    // is shown.
                    headlineTextParams.startToEnd = AdViewIds.ads_text_view
                    headlineText.layoutParams = headlineTextParams
                }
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
                // A missing call to action keeps its space, unlike the GONE used for body and
                // icon.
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
