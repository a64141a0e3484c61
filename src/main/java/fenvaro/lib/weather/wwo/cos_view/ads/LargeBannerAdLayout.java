/*
 * Hosts a large banner ad in a white frame. createAds, called by BaseAdLayout on attach, stores
 * the AdView returned by AdHelper and hands it a callback that relays each event to the listener
 * from setOnBannerAdsCallBack. destroyAds releases that view and clears the children. Unlike
 * BannerAdLayout, the background is set only at construction.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import i.a.a.a.BannerAdCallBack;

import net.fenvaro.android.xmlparser.ads.AdHelper;

public class LargeBannerAdLayout extends BaseAdLayout {
    private static final String TAG = LargeBannerAdLayout.class.getSimpleName();
    /**
     * Stays null until createAds returns a view and again after destroyAds, which is how
     * destroyAds tells whether there is anything to release.
     */
    private AdView largeBanner;

    public LargeBannerAdLayout(Context context) {
        super(context);
        init();
    }

    public LargeBannerAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargeBannerAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LargeBannerAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void createAds() {
        // mCallback is looked up each time an event fires, so a listener set after this call still
        // receives later events; while it is null, events are dropped.
        largeBanner = AdHelper.v().o(getContext(), this, new BannerAdCallBack() {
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
            if (largeBanner != null) {
                // Destroy, clear the reference, then remove children; a Throwable anywhere here is
                // caught so detaching carries on.
                largeBanner.destroy();
                largeBanner = null;
                this.removeAllViews();
            }
        } catch (Throwable td) {

        }
    }

    private BannerAdCallBack mCallback;

    /**
     * Only the most recent listener is kept; null silences forwarding.
     */
    public void setOnBannerAdsCallBack(BannerAdCallBack adCallBack) {
        this.mCallback = adCallBack;
    }
}
