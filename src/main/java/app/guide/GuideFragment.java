/*
 * Shows an onboarding screen made of a ViewPager2 fed by a WeatherListAdapter, a navigator view
 * bound to it, title and subtitle text, a next button and a native ads layout. createContentView
 * wires these views and registers a kind-0 GuidePageListener, which rewrites the texts and the ad
 * visibility as pages change. onShow makes the window fullscreen and stores the showGuide
 * preference; onHide reverses the window flags.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;
import app.citymanager.AppContextHolder;
import app.weather.ui.WeatherListAdapter;

import fenvaro.app.weather.weather_04.cos_view.NativeAdsLayoutW4;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.wwo.cos_view.tab_ac.ViewPagerNavigatorView;

public class GuideFragment extends BaseFragment<WeatherActivityBase> {
    public static final int PAGE_INDEX = 0;
    public final WeatherListAdapter pageAdapter = new WeatherListAdapter(this, 1);
    public NativeAdsLayoutW4 adsLayout;
    public TextView nextButton;
    public TextView subtitleView;
    public TextView titleView;
    public ViewPager2 viewPager;

    @Override
    public final void onShow() {
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = this.activity.getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Hide navigation, fullscreen, immersive sticky.
        int newVisibility = systemUiVisibility | 0x1006;
        // The visibility is set only when a bit actually changes, which skips a redundant system
        // UI update.
        if (systemUiVisibility != newVisibility) {
            decorView.setSystemUiVisibility(newVisibility);
        }
        // Writes showGuide as true every time the guide is shown; apply saves it asynchronously.
        AppContextHolder.getPreferences().edit().putBoolean("showGuide", true).apply();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout frameLayout) {
        View inflate = inflater.inflate(LayoutIds.fragment_guiding, frameLayout, false);
        this.titleView = (TextView) inflate.findViewById(ViewIds.fg_guiding_tv_Title);
        this.subtitleView = (TextView) inflate.findViewById(ViewIds.fg_guiding_tv_SubTitle);
        this.nextButton = (TextView) inflate.findViewById(ViewIds.fg_guiding_btn_Next);
        this.adsLayout = (NativeAdsLayoutW4) inflate.findViewById(ViewIds.NativeAdsLayoutW4);
        this.viewPager = (ViewPager2) inflate.findViewById(ViewIds.fg_guiding_ViewPager2);
        this.viewPager.setAdapter(this.pageAdapter);
        ((ViewPagerNavigatorView) inflate.findViewById(ViewIds.fg_guiding_NavigatorView)).setupWithViewPager(this.viewPager);
        // Kind 0 makes the listener update this fragment's titles, ad visibility and button label
        // when a page is selected.
        this.viewPager.registerOnPageChangeCallback(new GuidePageListener(this, 0));
        this.nextButton.setOnClickListener(new com.bytedance.sdk.openadsdk.activity.single.SharedClickListener(this, 2));
        return inflate;
    }

    @Override
    public final void onHide() {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = this.activity.getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // Clears only the bits that onShow added, so any other visibility flags the window had are
        // kept.
        int newVisibility = systemUiVisibility & ~0x1006;
        if (systemUiVisibility != newVisibility) {
            decorView.setSystemUiVisibility(newVisibility);
        }
    }

    @Override
    public final void onSettled() {
        // Ties the ads layout to this fragment's lifecycle once the fragment has settled.
        this.adsLayout.bindLifecycle(getLifecycle());
    }
}
