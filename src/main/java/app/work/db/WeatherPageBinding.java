/*
 * Plain holder of the home page's thirteen views, all set once in the constructor.
 */
package app.work.db;

import android.view.View;

/**
 * Views of the home pager page (fragment_main): banner, backgrounds, toolbar icons, the page dots,
 * the pager and the city name. Fields are untyped, callers cast.
 */
public final class WeatherPageBinding {
    /**
     * Stored as Object, so each use casts back to the view class it needs.
     */
    public final Object root;
    public final Object bannerAds;
    public final Object backgroundAnim;
    public final Object alertIcon;
    public final Object radarButton;
    public final Object settingsIcon;
    public final Object widgetIcon;
    public final Object pointNavigator;
    public final Object pager;
    public final Object loadingIcon;
    public final Object locationIcon;
    public final Object menuIcon;
    public final Object cityNameText;

    /**
     * All parameters are View and positional, so two swapped arguments still compile but bind the
     * wrong views.
     */
    public WeatherPageBinding(View root, View bannerAds, View backgroundAnim, View alertIcon, View radarButton, View settingsIcon,
                              View widgetIcon, View pointNavigator, View pager, View loadingIcon, View locationIcon, View menuIcon,
                              View cityNameText) {
        this.root = root;
        this.bannerAds = bannerAds;
        this.backgroundAnim = backgroundAnim;
        this.alertIcon = alertIcon;
        this.radarButton = radarButton;
        this.settingsIcon = settingsIcon;
        this.widgetIcon = widgetIcon;
        this.pointNavigator = pointNavigator;
        this.pager = pager;
        this.loadingIcon = loadingIcon;
        this.locationIcon = locationIcon;
        this.menuIcon = menuIcon;
        this.cityNameText = cityNameText;
    }
}
