/*
 * Abstract base that every page helper extends. setRootView must be called before anything reads
 * rootView, which otherwise stays null. Afterwards the view and the helper reference each other,
 * so either one keeps the other reachable for as long as it lives.
 */
package app.page;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;

/**
 * Base of the cards and pages built by the page types (radar, earthquake, JMA, air quality,
 * alerts): keeps the root view, and receives show/hide, city, update and style events.
 */
public abstract class BasePageHelper {
    public _HelperRootView rootView;

    /**
     * Links the root view and this helper both ways, so whoever holds the view finds its helper.
     */
    public final void setRootView(_HelperRootView root) {
        this.rootView = root;
        root.helper = this;
    }

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onCityChanged(int cityId);

    public abstract void onCityUpdated(int cityId, int flags, boolean notify);

    public abstract void applyStyle(float textScale, int titleColor, int textColor);
}
