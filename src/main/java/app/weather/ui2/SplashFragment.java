/*
 * Start-up page laid over the activity. The privacy check runs each time the page shows, and the
 * agreement or the start button opens the home page. While shown, the page follows the city
 * loading progress through a LiveData observer. It removes itself once closeRequested is set,
 * either when shown or later through closeSplash.
 */
package app.weather.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.BaseFragment;
import app.ui.WeatherFrameLayout;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.LiveDataObserver;
import fenvaro.lib.weather.base.cos_view.SplashAnimView;
import fenvaro.lib.weather.ui_component.cos_view.SplashProgressBar;

import privacy.PrivacyManager;

/**
 * Splash page laid over the activity at start: it plays the splash animation and shows the city
 * loading progress, asks for the privacy agreement on a first start, then opens the home page and
 * is closed once the home page has loaded.
 */
public abstract class SplashFragment extends BaseFragment<WeatherActivityBase> {
    /**
     * started is set when the page shows; closeRequested when the home page has loaded. The page
     * closes when both are set.
     */
    public boolean started = false;
    public boolean closeRequested = false;
    // Set when closing; later progress values are ignored.
    public boolean stopped = false;
    /**
     * The last progress value and tip received, so a repeated value can be recognised.
     */
    public int lastProgress = 0;
    public String lastTip;
    public String loadingText;
    public SplashProgressBar progressBar;
    public TextView progressText;
    public View privacyView;
    /**
     * Registered in onShow and removed in onHide; it is created once, so re-adding it on each show
     * does not stack observers.
     */
    public final LiveDataObserver progressObserver = new LiveDataObserver(this, 5);

    /**
     * Asset paths of the Lottie animations to play.
     */
    public abstract String[] getLottieFiles();

    @Override
    public boolean hasProgressBar() {
        // Answers false; the splash carries its own SplashProgressBar.
        return false;
    }

    @Override
    public final View createContentView(LayoutInflater inflater, WeatherFrameLayout container) {
        View view = inflater.inflate(LayoutIds._base_fragment_splash, container, false);
        ((SplashAnimView) view.findViewById(ViewIds._base_fg_splash_SplashAnimView)).setAnim(getLottieFiles());
        progressBar = (SplashProgressBar) view.findViewById(ViewIds._base_fg_splash_ProgressBar);
        progressText = (TextView) view.findViewById(ViewIds._base_fg_splash_tv_progress);
        privacyView = view.findViewById(ViewIds._base_fragment_splash_privacy);
        // The start button records the agreement before opening the home page, so later starts
        // take the already-agreed path in onShow.
        view.findViewById(ViewIds._base_fragment_splash_privacy_btn_start).setOnClickListener(v -> {
            PrivacyManager.agree();
            privacyView.setVisibility(View.GONE);
            activity.showMainPage();
        });
        return view;
    }

    /**
     * Without the agreement the privacy part stays on screen and the home page waits for its
     * start button.
     */
    @Override
    public final void onShow() {
        started = true;
        // observeForever is not tied to a lifecycle, so the observer stays attached until onHide
        // removes it.
        CityListManager.progressState.observeForever(progressObserver);
        // If the home page finished loading before the splash showed, the splash closes at once
        // without the privacy check.
        if (closeRequested) {
            closeSplash();
            return;
        }
        // The default of false means a first start, with no stored value, shows the privacy part.
        if (AppContextHolder.getPreferences().getBoolean("privacy.agreed?", false)) {
            privacyView.setVisibility(View.GONE);
            activity.showMainPage();
        } else {
            privacyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onHide() {
        CityListManager.progressState.removeObserver(progressObserver);
    }

    public final void closeSplash() {
        // Set before removal so that progress arriving during the removal is ignored.
        stopped = true;
        // Allowing state loss lets the removal commit even after the activity has saved its state,
        // where a plain commit would throw.
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
