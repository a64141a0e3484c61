/*
 * Large banner ad view that also manages its own top and bottom padding. createAds requests the ad
 * with a BannerAdsCallback holding this view. When the ad loads, the callback marks the view as
 * created, applies the stored paddings and notifies OnBannerCreatedListener. destroyAds releases
 * the ad, undoes that state and detaches the callback, so a load that arrives afterwards changes
 * nothing.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import ads.sdk.lib.core.callback.BannerAdsLoadCallback;
import ads.sdk.lib.core.model.AdsHolder;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import weather.lib.base.app.LibApplication;

public class LargeBannerAdsView extends _LifecycleAdsView {
    private static final String TAG = LargeBannerAdsView.class.getSimpleName();

    public LargeBannerAdsView(Context context) {
        super(context);
        init();
    }

    public LargeBannerAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeBannerAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LargeBannerAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

    }

    public String scenario() {
        return "";
    }

    /**
     * True between a successful load and destroyAds; it decides whether the stored paddings are
     * shown.
     */
    private boolean isAdsCreated = false;
    private BannerAdsCallback currentCallback;
    /**
     * Requested paddings, kept even while no ad is shown so they can be applied when one loads.
     */
    private int paddingTop, paddingBottom;

    private void invalidateTopBottomPadding() {
        // Left and right padding are always set to 0; top and bottom use the stored values only
        // while an ad is created, and 0 otherwise.
        setPadding(0, isAdsCreated ? paddingTop : 0, 0, isAdsCreated ? paddingBottom : 0);
    }

    private OnBannerCreatedListener onBannerCreatedListener;

    private void onBannerCreated() {
        isAdsCreated = true;
        invalidateTopBottomPadding();

        if (onBannerCreatedListener != null)
            onBannerCreatedListener.onCreated();
    }

    private void onBannerDestroyed() {
        isAdsCreated = false;
        invalidateTopBottomPadding();

        if (onBannerCreatedListener != null)
            onBannerCreatedListener.onDestroyed();
    }

    @Override
    public void createAds() {
        // 回调持有当前视图，销毁时再解除
        currentCallback = new BannerAdsCallback(LargeBannerAdsView.this);
        AdsHelper.getInstance(LibApplication.application).createLargeBannerAds(getContext(),
                LargeBannerAdsView.this, scenario(), -1, false, currentCallback);
    }

    @Override
    public void destroyAds() {
        // Any Throwable from the helper or the listeners is swallowed; if the helper call throws,
        // the state reset and the detach below are skipped.
        try {
            AdsHelper.getInstance(LibApplication.application).destroyLargeBannerAds(LargeBannerAdsView.this);
            // onDestroyed is sent only when a load had been reported, so destroying before any
            // load stays silent.
            if (isAdsCreated)
                onBannerDestroyed();
            if (currentCallback != null) {
                currentCallback.detach();
                currentCallback = null;
            }
        } catch (Throwable e) {
            // ignore it.
        }
    }

    public static class BannerAdsCallback implements BannerAdsLoadCallback {
        public LargeBannerAdsView banner;

        public BannerAdsCallback(LargeBannerAdsView banner) {
            this.banner = banner;
        }

        public void detach() {
            // Once this is cleared, onAdsLoaded is ignored, so a late load cannot mark a destroyed
            // view as created.
            banner = null;
        }

        @Override
        public void onAdsLoaded(AdsHolder aoAdHolder) {
            if (banner != null) banner.onBannerCreated();
        }

        /**
         * A failed load leaves isAdsCreated false, so the paddings stay 0.
         */
        @Override
        public void onAdsFailedToLoad(String error) {
        }
    }

    public void setOnBannerCreatedListener(OnBannerCreatedListener onBannerCreatedListener) {
        this.onBannerCreatedListener = onBannerCreatedListener;
    }

    /**
     * The values are stored at once but shown only if an ad is already created; otherwise they
     * wait for the next load.
     */
    public void setTopBottomPaddings(int paddingTop, int paddingBottom) {
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        if (isAdsCreated)
            invalidateTopBottomPadding();
    }

    public interface OnBannerCreatedListener {

        void onCreated();

        void onDestroyed();
    }
}
