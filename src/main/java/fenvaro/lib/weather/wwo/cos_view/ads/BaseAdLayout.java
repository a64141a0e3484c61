/*
 * Base for ad frames whose ads follow the window. Attaching registers the layout in a shared
 * static set and calls createAds unless ads are disabled or the view is in the layout editor.
 * Detaching calls destroyAds and unregisters it.
 */
package fenvaro.lib.weather.wwo.cos_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.a.a.a.AdUtils;

import java.util.HashSet;

public abstract class BaseAdLayout extends FrameLayout {
    /**
     * Holds the layouts that are currently attached, so notifyRemoveAds can reach every live ad at
     * once.
     */
    public static final HashSet<BaseAdLayout> ADS_CONTAINER_SET = new HashSet<>();
    public abstract void createAds();
    public abstract void destroyAds();

    public BaseAdLayout(Context context) {
        super(context);
    }

    public BaseAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseAdLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static void notifyRemoveAds() {
        // Ads are destroyed but the layouts stay registered; a layout gets a new ad only when it
        // is attached again.
        for (BaseAdLayout child : ADS_CONTAINER_SET) {
            child.destroyAds();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ADS_CONTAINER_SET.add(this);
        if (!AdUtils.isAdsDisabled(getContext()) && !isInEditMode()) {
            createAds();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyAds();
        ADS_CONTAINER_SET.remove(this);
    }
}
