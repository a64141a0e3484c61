/*
 * Shows a banner ad that the shared ad helper loads into this view, and keeps the view no taller
 * than 120 dp. createAds and destroyAds pass the same 206 to the helper, so the banner that one
 * loads is the one the other releases; destroyAds also removes any child views left behind.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import fenvaro.lib.weather.base.WeatherAppBase;

public class ExpandBannerAdsLayout2 extends _BaseAdsView {
    private static final String TAG = "ExpandBannerAdsLayout";
    /**
     * Converted once per instance from 120 dp to pixels using the screen density, for example 240
     * px at a density of 2.0; onMeasure uses it as the height cap.
     */
    private final int maxH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            120, getContext().getResources().getDisplayMetrics());

    public ExpandBannerAdsLayout2(Context context) {
        super(context);
        init();
    }

    public ExpandBannerAdsLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandBannerAdsLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ExpandBannerAdsLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    @Override
    public void createAds() {
        AdsHelper helper = AdsHelper.getInstance(WeatherAppBase.instance);
        helper.loadBannerAd(getContext(), helper.getAdSources().listIterator(), this, 206, "", -1, 0, 0, null);
    }

    @Override
    public void destroyAds() {
        AdsHelper helper = AdsHelper.Companion.getInstance(WeatherAppBase.instance);
        helper.destroyBannerAd(this, 206);
        removeAllViews();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so children may measure up to maxH but never
        // beyond, whether the parent offered EXACTLY, AT_MOST or UNSPECIFIED.
        int specHeight = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, specHeight);
    }
}
