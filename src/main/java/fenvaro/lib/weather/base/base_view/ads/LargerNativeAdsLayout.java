/*
 * An ads view whose create and destroy hooks are empty. The lifecycle handling and bookkeeping in
 * _BaseAdsView still run, but no ad is ever loaded into this layout, and its scenario string is
 * empty.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;

public class LargerNativeAdsLayout extends _BaseAdsView {
    private static final String TAG = "LargerNativeAdsLayout";

    private void init() {
    }

    // region======================================Lifecycle=======================================
    public LargerNativeAdsLayout(Context context) {
        super(context);
        init();
    }

    public LargerNativeAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LargerNativeAdsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public LargerNativeAdsLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }
    // endregion

    public String scenario() {
        return "";
    }

    /**
     * Even though this is empty, _BaseAdsView counts the call and adds this view to ATTACHED_SET.
     * As a result, destroyAds is later invoked once for the matching destroy.
     */
    @Override
    public void createAds() {
    }

    @Override
    public void destroyAds() {
    }

}
