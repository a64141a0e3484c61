/*
 * Builds the theme settings screen, a toolbar over a TabLayout linked to a ViewPager. createView
 * inflates the layout, checks that each required child view exists, wraps the tab layout, pager
 * and toolbar in a CityDao binding, and reads the starting tab index from the arguments. The
 * pager's adapter is attached only later, in onShow, through the pager reference that createView
 * stored.
 */
package app.ui.settings;

import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;

import app.ui.WeatherFrameLayout;

import app.work.db.ToolbarBinding;

import app.weather.ui2.BaseViewBindingFragment;

import com.google.android.material.tabs.TabLayout;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import app.binding.CityDao;

public class RemoteViewThemeFragment extends BaseViewBindingFragment {
    public CityDao binding;
    @Override
    public final View createView(LayoutInflater inflater, WeatherFrameLayout rootView) {
        // attachToRoot is false, so the inflated root comes back unattached and rootView only
        // supplies layout parameters.
        View root = inflater.inflate(LayoutIds.fragment_remote_view_theme, rootView, false);
        int id = ViewIds.BannerAdsLayout;
        ExpandBannerAdsLayout bannerAdsLayout = (ExpandBannerAdsLayout) ViewBindings.findChildViewById(root, id);
        // Views are checked in a fixed order and the first missing one aborts with its resource
        // name; the banner, navigation bar and status bar views are only checked here and are not
        // kept in the binding.
        if (bannerAdsLayout == null) {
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
        id = ViewIds.fg_remote_TabLayout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(root, id);
        if (tabLayout == null) {
            throw notFound(root, id);
        }
        id = ViewIds.fg_remote_ViewPager;
        ViewPager pager = (ViewPager) ViewBindings.findChildViewById(root, id);
        if (pager == null) {
            throw notFound(root, id);
        }
        id = ViewIds.toolbar;
        View toolBarView = ViewBindings.findChildViewById(root, id);
        if (toolBarView == null) {
            throw notFound(root, id);
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolBarView);
        binding = new CityDao((ConstraintLayout) root, tabLayout, pager, toolbarBinding);

        bindRetryButton((CachedImageView) toolbarBinding.navigationIcon);
        ((MarqueeTextView)binding.toolbar.titleText).setText(StringRes.w_Settings_theme_title);
        CityDao binding = this.binding;
        ViewPager viewPagerView = binding.pager;
        TabLayout tabLayoutView = binding.tabLayout;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Null arguments leave selectedIndex as it was, while a bundle without an index key
            // selects 0.
            selectedIndex = arguments.getInt("index", 0);
        }
        viewPager = viewPagerView;
        tabLayoutView.setTabMode(TabLayout.MODE_FIXED);
        // Linking happens while the pager still has no adapter; TabLayout listens for the adapter
        // that onShow sets later and builds its tabs from it.
        tabLayoutView.setupWithViewPager(viewPagerView);
        return this.binding.root;
    }

    /**
     * The pages are child fragments, so the pager gets them once the page is attached and shown
     * (createView may run before that, off the main thread).
     */
    @Override
    public void onShow() {
        // The null-adapter check makes repeated onShow calls keep the first adapter instead of
        // creating a new one each time, and nothing happens while viewPager is still null.
        if (viewPager != null && viewPager.getAdapter() == null) {
            viewPager.setAdapter(new RemoteViewThemePagerAdapter(getChildFragmentManager()));
        }
        super.onShow();
    }

    /**
     * Returns rather than throws the exception so each call site can write throw; getResourceName
     * itself throws Resources.NotFoundException if the id has no resource.
     */
    private static NullPointerException notFound(View root, int id) {
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
