/*
 * Hosts a native ad. createAds, run by BaseAdLayout on attach, stores the UnifiedNativeAdView
 * returned by AdHelper along with a callback that relays its three events to the listener from
 * setOnNativeAdsCallBack. destroyAds destroys that view and clears the children. Unlike the banner
 * frames, no background is set on construction.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import i.a.a.a.NativeAdCallBack;
import i.a.a.a.z.NativeAdOptions;

import net.fenvaro.android.xmlparser.ads.AdHelper;

public class NativeAdLayout extends BaseAdLayout {
    private static final String TAG = NativeAdLayout.class.getSimpleName();
    /**
     * Null until createAds stores a view and again after destroyAds.
     */
    private UnifiedNativeAdView aNative;

    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void createAds() {
        createAdsParam();
        // The callback reads mCallBack when each event fires, so events reach the current listener
        // or are dropped when none is set.
        aNative = AdHelper.v().q(getContext(), this, 0, new NativeAdCallBack() {
            @Override
            public void a(LoadAdError loadAdError) {
                if (mCallBack != null) {
                    mCallBack.a(loadAdError);
                }
            }

            @Override
            public void b() {
                if (mCallBack != null) {
                    mCallBack.b();
                }
            }

            @Override
            public void c() {
                if (mCallBack != null) {
                    mCallBack.c();
                }
            }
        });
    }

    /**
     * Builds options whose four color setters all receive white and whose drawable setter receives
     * the platform's dark orange, then returns them to the caller.
     */
    public NativeAdOptions createAdsParam() {
        NativeAdOptions options = new NativeAdOptions.Builder()
                .m(Color.WHITE)
                .p(Color.WHITE)
                .n(Color.WHITE)
                .o(Color.WHITE)
                .l(new ColorDrawable(getResources().getColor(android.R.color.holo_orange_dark)))
                .k();
        return options;
    }

    @Override
    public void destroyAds() {
        try {
            // The null check lets destroyAds run from both notifyRemoveAds and detach without
            // acting twice; a Throwable during teardown is caught.
            if (aNative != null) {
                aNative.destroy();
                aNative = null;
                this.removeAllViews();
            }
        } catch (Throwable ex) {

        }
    }

    private NativeAdCallBack mCallBack;

    /**
     * Only the most recent listener is kept; null silences forwarding.
     */
    public void setOnNativeAdsCallBack(NativeAdCallBack adCallBack) {
        this.mCallBack = adCallBack;
    }
}
