/*
 * A banner ad view. When the base class asks it to create ads, it has the shared AdsHelper load a
 * banner into this layout, working through the helper's ad source list. On destroy it asks the
 * helper to release that banner and then clears the child views, leaving the layout empty for a
 * later load.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import app.widget.WidgetHelper;
import fenvaro.lib.weather.base.WeatherAppBase;

public class BannerAdsLayout extends _BaseAdsView {
    public static final String TAG = "BannerAdsLayout";

    public BannerAdsLayout(Context context) {
        super(context);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BannerAdsLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    private void init() {
    }

    @Override
    public void createAds() {
        AdsHelper helper = AdsHelper.getInstance(WeatherAppBase.instance);
        // A fresh iterator is taken on each load. The value 200 here must match the one passed to
        // destroyBannerAd so that both calls refer to the same banner.
        helper.loadBannerAd(getContext(), helper.getAdSources().listIterator(), this, 200, scenario(), -1, 0, 0, new WidgetHelper(20));
    }

    /**
     * Returns an empty string here. A subclass may override it to pass its own scenario to
     * loadBannerAd.
     */
    public String scenario() {
        return "";
    }

    @Override
    public void destroyAds() {
        AdsHelper.getInstance(WeatherAppBase.instance).destroyBannerAd(this, 200);
        removeAllViews();
    }

}
