package fenvaro.lib.weather.base.utils;

import android.app.Activity;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem;

import app.citymanager.CityListManager;

import app.settings.NotificationSettings;

import app.citymanager.AppContextHolder;

import app.core.AbstractInterpolator;

import app.forecast.MultiRoleHolder;

import app.forecast.HourlyViewBinder;

import java.util.HashSet;

/**
 * Static-only policy and ad state shared by the whole app.
 */
public abstract class PrivacyPolicyManager {
    public static String policyUrl = "https://privacy.example/policy";
    /**
     * Both sets are static, so their contents last as long as the process.
     */
    public static final HashSet shownActivities = new HashSet();
    public static final HashSet registeredObservers = new HashSet();
    public static boolean adsAllowed;

    public static void observeLifecycle(WeatherActivityBase activity) {
        PromotionFunctionManager.LocalLifecycleEventObserver observer = new PromotionFunctionManager.LocalLifecycleEventObserver();
        activity.getLifecycle().addObserver(observer);
    }

    // Shows an ad when allowed; if none is shown, jumps straight to the main fragment.
    public static void showAds(Activity activity, MultiRoleHolder multiRoleHolder, boolean isFullScreen) {
        boolean shown = false;
        // All three checks must pass: the adsAllowed flag, the PromotionSdk.isVip check on the app, and the
        // stored is_remove_ads flag, which defaults to false.
        if (adsAllowed && !promotion.PromotionSdk.isVip(WeatherAppBase.instance) && !((Boolean) promotion.SharedPrefsUtils.get(WeatherAppBase.instance, "is_remove_ads", Boolean.FALSE)).booleanValue()) {
            RewardAdCallback callback = new RewardAdCallback(multiRoleHolder);
            if (isFullScreen) {
                shown = AbstractInterpolator.getAdsHelper(WeatherAppBase.instance).showFullScreenAd(activity, "", false, callback);
            } else {
                shown = AbstractInterpolator.getAdsHelper(WeatherAppBase.instance).showInterstitialAd(activity, "", false, callback);
            }
        }
        // shown stays false when any gate fails or the helper reports no ad, so the user always
        // moves on to the main fragment.
        if (!shown) {
            if (multiRoleHolder != null) {
                ((DatasourceSettingsItem) ((HourlyViewBinder) multiRoleHolder.target).target).jumpMainFragment();
            }
            return;
        }
        System.currentTimeMillis();
    }

    /**
     * True only with privacy.agreed? stored true, at least one city saved, and PromotionSdk.isVip false; the
     * preference defaults to false.
     */
    public static boolean shouldLoadAds() {
        HashSet cached = NotificationSettings.cachedTemp;
        if (AppContextHolder.getPreferences().getBoolean("privacy.agreed?", false) && CityListManager.getCityCount() > 0) {
            if (!promotion.PromotionSdk.isVip(WeatherAppBase.instance)) {
                return true;
            }
        }
        return false;
    }
}
