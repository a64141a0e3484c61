/*
 * Builds the main settings screen from a layout whose children include data source, notification,
 * visibility and entrance items under a toolbar. createView inflates the layout, confirms every
 * required child view exists, bundles the root, both data source items, the entrance item and the
 * toolbar into a MultiRoleLayoutBinding, and then sets the initial state: the title text, which
 * data source item is visible, and the purchase entrance with its text and click action. The
 * inflated root is returned as the fragment's view.
 */
package app.ui.settings;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;

import app.ui.WeatherFrameLayout;

import app.work.db.ToolbarBinding;

import app.weather.ui2.BaseSettingsFragment;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsItem;
import fenvaro.lib.weather.base.base_settings.DatasourceSettingsPremiumItem;
import fenvaro.lib.weather.base.base_settings.EntranceSettingsItem;
import fenvaro.lib.weather.base.base_settings.NotificationThemeSettingsItem;
import fenvaro.lib.weather.base.base_settings.NotificationWeatherSettingsItem;
import fenvaro.lib.weather.base.base_settings.VisibilityUnitSettingsItem;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

public class SettingsFragment extends BaseSettingsFragment {
    public static final int defaultIndex = 0;
    public MultiRoleLayoutBinding binding;
    @Override
    public final View createView(LayoutInflater inflater, WeatherFrameLayout rootView) {
        // attachToRoot is false, so the root comes back unattached and rootView only supplies
        // layout parameters.
        View root = inflater.inflate(LayoutIds.fragment_settings, rootView, false);
        int id = ViewIds.BannerAdsLayout;
        ExpandBannerAdsLayout bannerAdsLayout = (ExpandBannerAdsLayout) ViewBindings.findChildViewById(root, id);
        // Ten views are checked in a fixed order; the first missing one throws a
        // NullPointerException naming its resource, so the layout must keep all these ids.
        if (bannerAdsLayout == null) {
            throw notFound(root, id);
        }
        id = ViewIds.DatasourceSettingsItem;
        DatasourceSettingsItem datasourceSettingsItem = (DatasourceSettingsItem) ViewBindings.findChildViewById(root, id);
        if (datasourceSettingsItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.DatasourceSettingsPremiumItem;
        DatasourceSettingsPremiumItem datasourceSettingsPremiumItem = (DatasourceSettingsPremiumItem) ViewBindings.findChildViewById(root, id);
        if (datasourceSettingsPremiumItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.FitsNavigationBarView;
        FitsNavigationBarView navigationBarView = (FitsNavigationBarView) ViewBindings.findChildViewById(root, id);
        if (navigationBarView == null) {
            throw notFound(root, id);
        }
        id = ViewIds.FitsStatusBarView;
        FitsStatusBarView statusBarView = (FitsStatusBarView) ViewBindings.findChildViewById(root, id);
        if (statusBarView == null) {
            throw notFound(root, id);
        }
        // The notification, visibility, banner and system bar views are only checked for presence;
        // they are not stored in the binding, so nothing else here changes them.
        id = ViewIds.NotificationThemeSettingsItem;
        NotificationThemeSettingsItem notificationThemeSettingsItem = (NotificationThemeSettingsItem) ViewBindings.findChildViewById(root, id);
        if (notificationThemeSettingsItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.NotificationWeatherSettingsItem;
        NotificationWeatherSettingsItem weatherSettingsItem = (NotificationWeatherSettingsItem) ViewBindings.findChildViewById(root, id);
        if (weatherSettingsItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.settings_item_GetProApp;
        EntranceSettingsItem entranceSettingsItem = (EntranceSettingsItem) ViewBindings.findChildViewById(root, id);
        if (entranceSettingsItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.settings_item_Visibility;
        VisibilityUnitSettingsItem visibilityUnitSettingsItem = (VisibilityUnitSettingsItem) ViewBindings.findChildViewById(root, id);
        if (visibilityUnitSettingsItem == null) {
            throw notFound(root, id);
        }
        id = ViewIds.toolbar;
        View toolBarView = ViewBindings.findChildViewById(root, id);
        if (toolBarView == null) {
            throw notFound(root, id);
        }
        // The toolbar is wrapped in its own ToolbarBinding, whose navigation icon is passed to
        // bindRetryButton and whose title text receives the settings title.
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolBarView);
        // The inflated root must be a ConstraintLayout or this cast throws a ClassCastException.
        binding = new MultiRoleLayoutBinding((ConstraintLayout) root, datasourceSettingsItem, datasourceSettingsPremiumItem, entranceSettingsItem, toolbarBinding, 4);

        bindRetryButton((CachedImageView) toolbarBinding.navigationIcon);
        ((MarqueeTextView)((ToolbarBinding)binding.f).titleText).setText(StringRes.w_Settings_title);
        ((DatasourceSettingsItem) binding.c).setVisibility(View.VISIBLE);
        ((DatasourceSettingsPremiumItem) binding.d).setVisibility(View.GONE);
        ((EntranceSettingsItem) binding.e_3).setVisibility(View.VISIBLE);
        ((EntranceSettingsItem) binding.e_3).setText(StringRes.w_Platinum_PurchasePlatinum, "");
        ((EntranceSettingsItem) binding.e_3).setOnClickListener(new androidx.appcompat.app.ViewClickAction(this, 11));

        return (ConstraintLayout) binding.b;
    }

    private static NullPointerException notFound(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
