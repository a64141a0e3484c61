/*
 * A white FrameLayout that hosts a banner AdView and ties it to the hosting screen's lifecycle.
 * When its context is a LifecycleOwner, it registers itself as an observer and creates the banner
 * at construction, unless the app is ad-free or the view is in the layout editor. ON_RESUME,
 * ON_PAUSE and ON_DESTROY then resume, pause and destroy that banner. Ad events pass through a
 * fixed internal relay that forwards each one to whatever callback setOnBannerAdsCallBack last
 * stored.
 */
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import lib.promotion.core.common.AdState;
import lib.promotion.core.common.BannerAdsCallback;

import net.fenvaro.android.xmlparser.ads.AdHelper;

public class BannerAdLayout extends FrameLayout implements LifecycleObserver {

    private AdView mAdView;
    private BannerAdsCallback mCallback;
    /**
     * This relay, not mCallback, is handed to AdHelper, so the outside callback can be set or
     * replaced after the banner is created. Each method drops its event while mCallback is null.
     */
    private BannerAdsCallback mOnBannerAdsCallBack = new BannerAdsCallback() {
        @Override
        public void onAdLoaded() {
            if (null != mCallback) {
                mCallback.onAdLoaded();
            }
        }

        @Override
        public void onAdOpened() {
            if (null != mCallback) {
                mCallback.onAdOpened();
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            if (null != mCallback) {
                mCallback.onAdFailedToLoad(loadAdError);
            }
        }

        @Override
        public void onAdClosed() {
            if (null != mCallback) {
                mCallback.onAdClosed();
            }
        }

        @Override
        public void onAdClicked() {
            if (null != mCallback) {
                mCallback.onAdClicked();
            }
        }

        @Override
        public void onAdImpression() {
            if (null != mCallback) {
                mCallback.onAdImpression();
            }
        }
    };

    public BannerAdLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerAdLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        setBackgroundColor(Color.WHITE);
        // With a context that is not a LifecycleOwner, such as an application context, no observer
        // is registered and no ad is created here. Only an explicit createAds call makes a banner,
        // and resume, pause and destroy are then never triggered by lifecycle events.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
            if (!AdState.isAdFree(getContext()) && !isInEditMode()) {
                createAds();
            }
        }

    }

    /**
     * Stores the AdView that AdHelper builds for this layout with the relay callback. The
     * lifecycle methods below act only on this stored view.
     */
    public void createAds() {
        setBackgroundColor(Color.WHITE);
        mAdView = AdHelper.getInstance().createBannerAdView(
                getContext(),
                this, mOnBannerAdsCallBack);
    }

    public void setOnBannerAdsCallBack(BannerAdsCallback callBack) {
        this.mCallback = callBack;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void resume() {
        if (null != mAdView) {
            mAdView.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void pause() {
        if (null != mAdView) {
            mAdView.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        try {
            // The relay field is cleared first. Only when a banner exists is it destroyed, dropped
            // and its child views removed. Any Throwable is printed instead of propagating out of
            // the ON_DESTROY dispatch.
            mOnBannerAdsCallBack = null;
            if (null != mAdView) {
                mAdView.destroy();
                mAdView = null;
                removeAllViews();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
