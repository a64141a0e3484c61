/*
 * Hosts a banner ad inside a white frame. When BaseAdLayout attaches the frame, createAds stores
 * the AdView that AdHelper returns. Later, destroyAds releases that view and clears the children.
 * Each event reaching the anonymous BannerAdCallBack is passed on to whichever listener
 * setOnBannerAdsCallBack last stored, so a listener set after createAds still gets later events.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import i.a.a.a.BannerAdCallBack;

import net.fenvaro.android.xmlparser.ads.AdHelper;

public class BannerAdLayout extends BaseAdLayout {
    private static final String TAG = BannerAdLayout.class.getSimpleName();
    /**
     * Null until createAds stores the returned view, and reset to null by destroyAds so a second
     * destroy does nothing.
     */
    private AdView adaptiveBanner;
    private BannerAdCallBack mCallback;

    public BannerAdLayout(Context context) {
        super(context);
        init();
    }

    public BannerAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BannerAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        if (context instanceof AppCompatActivity) {
        }

    }

    private void init() {
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void createAds() {
        setBackgroundColor(Color.WHITE);
        // The anonymous callback reads mCallback when each event fires rather than capturing it
        // now, so events reach the current listener and are dropped while it is null.
        adaptiveBanner = AdHelper.v().h(getContext(), this, new BannerAdCallBack() {
            @Override
            public void a() {
                if (mCallback != null) {
                    mCallback.a();
                }
            }

            @Override
            public void b() {
                if (mCallback != null) {
                    mCallback.b();
                }
            }

            @Override
            public void c(LoadAdError loadAdError) {
                if (mCallback != null) {
                    mCallback.c(loadAdError);
                }
            }

            @Override
            public void d() {
                if (mCallback != null) {
                    mCallback.d();
                }
            }

            @Override
            public void e() {
                if (mCallback != null) {
                    mCallback.e();
                }
            }

            @Override
            public void f() {
                if (mCallback != null) {
                    mCallback.f();
                }
            }
        });
    }

    @Override
    public void destroyAds() {
        try {
            if (adaptiveBanner != null) {
                // The view is destroyed before the reference is cleared and the children removed;
                // any Throwable raised here is caught so teardown never propagates an error.
                adaptiveBanner.destroy();
                adaptiveBanner = null;
                this.removeAllViews();
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding without touching the loaded ad.
     */
    public void setOnBannerAdsCallBack(BannerAdCallBack adCallBack) {
        this.mCallback = adCallBack;
    }
}
