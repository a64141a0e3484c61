/*
 * Handles the result of one banner load and decides whether the loaded AdView is kept. A kept ad
 * is stored as a NativeAdContainer in the provider's adViews under its container, taken off
 * pendingViews, and placed through attachAdToGroup. Ads whose container is gone or no longer
 * awaited are destroyed. The container is held weakly so a pending load does not keep it alive.
 */
package ads.banner

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import promotion.ads.util.AdErrorReporter
import app.ads.revenue.DailyPageController
import container.NativeAdContainer
import java.lang.ref.WeakReference

class AdLoadListener(
    private val groupRef: WeakReference<ViewGroup>,
    private val adView: View,
    private val provider: BaseBannerAds,
    private val bgColor: Int,
    private val iconRes: Int,
    private val padding: Int,
    private val tracker: AdErrorReporter,
    private val errorCallback: (String) -> Unit,
) : AdListener() {

    /**
     * A failed view is destroyed and the caller only receives the error's string form.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        (adView as AdView).destroy()
        errorCallback(adError.toString())
    }

    override fun onAdLoaded() {
        super.onAdLoaded()

        // Every registered page listener sees the view before any of the checks below, so it is
        // notified even if the ad is then destroyed.
        for (listener in DailyPageController.instance.listeners) {
            listener(adView)
        }

        val adContainer = groupRef.get()
        if (adContainer == null) {
            (adView as AdView).destroy()
            return
        }
        when {
            // The container already shows an ad, so its entry is replaced. The old container is
            // released only when it wraps a different AdView, so reloading the same view does not
            // tear it down.
            adContainer in provider.adViews -> {
                val nativeAdContainer = provider.adViews[adContainer]
                // 拔出等待中的广告组
                provider.pendingViews.remove(adContainer)
                // 添加广告视图到广告容器中
                val mAdView = adView as AdView
                val newAdContainer = NativeAdContainer(mAdView)
                provider.adViews[adContainer] = newAdContainer
                if (nativeAdContainer != null && nativeAdContainer.getAdView() != mAdView) {
                    nativeAdContainer.release()
                }
                tracker.onAdLoaded(newAdContainer)
                // The view is placed only when the reporter's canRetry returns true; otherwise it
                // stays stored in adViews but is not attached.
                if (tracker.canRetry()) {
                    provider.attachAdToGroup(
                        adContainer,
                        adView,
                        bgColor,
                        iconRes,
                        padding,
                        tracker,
                    )
                }
            }
            // 加载完成时广告容器已不在待加载队列中，直接销毁广告
            adContainer !in provider.pendingViews -> {
                (adView as AdView).destroy()
                return
            }

            else -> {
                // 拔出等待中的广告组
                provider.pendingViews.remove(adContainer)
                // 添加广告视图到广告容器中
                val newAdContainer = NativeAdContainer(adView as AdView)
                provider.adViews[adContainer] = newAdContainer

                tracker.onAdLoaded(newAdContainer)
                if (tracker.canRetry()) {
                    provider.attachAdToGroup(
                        adContainer,
                        adView,
                        bgColor,
                        iconRes,
                        padding,
                        tracker,
                    )
                }
            }
        }
    }
}
