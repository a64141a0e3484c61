// Stand-in for Google Mobile Ads: a banner view whose loads always fail with no fill, reported on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoController videoController = new VideoController();
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        // Unlike the SDK, which throws IllegalStateException when the ad size is set a second
        // time, this stub lets the size be replaced.
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Like the SDK, the ad unit id can be set only once on an AdView. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null && !this.adUnitId.isEmpty()) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** No ad was ever served, so there is no response to describe. */
    public ResponseInfo getResponseInfo() {
        return null;
    }

    public VideoController zza() {
        return videoController;
    }

    /**
     * No ad server is reachable, so the load fails with no fill. As in the SDK the result comes
     * later on the main thread, to the listener set at that time, and not after destroy().
     */
    public void loadAd(AdRequest adRequest) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
