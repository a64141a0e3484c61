/*
 * Supplies the base activity with the app's concrete screens and runs startup bookkeeping. Each
 * factory method creates a new fragment and calls setup(this, arguments) on it, then returns it
 * without showing it. The arguments are either null or a Bundle holding cityId, plus a timestamp
 * for the detail pages or an index for the theme page. onCreate keeps a launch count in shared
 * preferences under "Main.startTime". That count decides whether banners are collapsible and
 * whether navigateAfterAd uses the base transition.
 */
package fenvaro.app.weather.weather_04;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.resources.SplashAnimationFiles;
import app.resources.ViewIds;
import app.resources3.SplashResources;
import app.ui.BaseFragment;
import app.ui.settings.RemoteViewThemeFragment;
import app.ui.settings.SettingsFragment;
import app.forecast.WeatherPageFragment;
import app.forecast.WizardSettingsDialog;
import app.hourly.CurrentWeatherFragment;
import app.hourly.DailyDetailsFragment;
import app.hourly.HourlyDetailsFragment;
import app.citymanager.AppContextHolder;
import app.weather.cityui.CityManagementFragment;
import app.weather.cityui.LocationWizardPage;

import promotion.PromotionSdk;

import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundBaseView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.Refreshable;

import pages.PollenFragment;
import pages.ForecastFragment;
import pages.TabFragment;
import pages.MapFragment;
import pages.RadarFragment;
import pages.AlertFragment;
import pages.LocationFragment;

import app.guide.GuideFragment;

import java.util.Iterator;

public class MainActivity extends WeatherActivityBase
{
    /**
     * Assigned in onCreate from a view lookup after super.onCreate; null until then.
     */
    public WeatherBackgroundBaseView weatherBackgroundView;
    /**
     * Starts false, so applyWindowBackground paints the splash background unless something sets
     * this to true.
     */
    public boolean hasCustomBackground = false;

    @Override
    public final WeatherPageFragment createWeatherPageFragment()
    {
        WeatherPageFragment weatherPageFragment = new WeatherPageFragment();
        // Pages not tied to a city get a null argument Bundle.
        weatherPageFragment.setup(this, null);
        return weatherPageFragment;
    }

    @Override
    public final LocationFragment createLocationFragment(int cityId)
    {
        LocationFragment cityOverviewFragment = new LocationFragment();
        Bundle arguments = new Bundle();
        // City-scoped pages receive the id under the key "cityId"; the same pattern repeats in the
        // factories below.
        arguments.putInt("cityId", cityId);
        cityOverviewFragment.setup(this, arguments);
        return cityOverviewFragment;
    }

    @Override
    public final AlertFragment createAlertFragment(int cityId)
    {
        AlertFragment weatherFragment = new AlertFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        weatherFragment.setup(this, arguments);
        return weatherFragment;
    }

    @Override
    public final PollenFragment createPollenFragment(int cityId)
    {
        PollenFragment airFragment = new PollenFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        airFragment.setup(this, arguments);
        return airFragment;
    }

    @Override
    public final MapFragment createMapFragment(int cityId)
    {
        MapFragment mapFragment = new MapFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        mapFragment.setup(this, arguments);
        return mapFragment;
    }

    @Override
    public final CityManagementFragment createCityManagementFragment()
    {
        CityManagementFragment cityManagementFragment = new CityManagementFragment();
        cityManagementFragment.setup(this, null);
        return cityManagementFragment;
    }

    @Override
    public final SettingsFragment createSettingsFragment()
    {
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setup(this, null);
        return settingsFragment;
    }

    @Override
    public final SplashAnimationFiles createSplashFragment()
    {
        SplashAnimationFiles splashAnimationFiles = new SplashAnimationFiles();
        splashAnimationFiles.setup(this, null);
        return splashAnimationFiles;
    }

    @Override
    public final LocationWizardPage createLocationWizardPage()
    {
        LocationWizardPage locationWizardPage = new LocationWizardPage();
        locationWizardPage.setup(this, null);
        return locationWizardPage;
    }

    @Override
    public final TabFragment createTabFragment(int cityId)
    {
        TabFragment hourlyFragment = new TabFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        hourlyFragment.setup(this, arguments);
        return hourlyFragment;
    }

    @Override
    public final CurrentWeatherFragment createCurrentWeatherFragment(int cityId)
    {
        CurrentWeatherFragment currentWeatherFragment = new CurrentWeatherFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        currentWeatherFragment.setup(this, arguments);
        return currentWeatherFragment;
    }

    @Override
    public final ForecastFragment createForecastFragment(int cityId)
    {
        ForecastFragment forecastFragment = new ForecastFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        forecastFragment.setup(this, arguments);
        return forecastFragment;
    }

    @Override
    public final DailyDetailsFragment createDailyDetailsFragment(int cityId, long timestampStart)
    {
        DailyDetailsFragment dailyDetailsFragment = new DailyDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        // Detail pages also carry their start time as a long under "timestamp".
        arguments.putLong("timestamp", timestampStart);
        dailyDetailsFragment.setup(this, arguments);
        return dailyDetailsFragment;
    }

    @Override
    public final HourlyDetailsFragment createHourlyDetailsFragment(int cityId, long timestampStart)
    {
        HourlyDetailsFragment hourlyDetailsFragment = new HourlyDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        arguments.putLong("timestamp", timestampStart);
        hourlyDetailsFragment.setup(this, arguments);
        return hourlyDetailsFragment;
    }

    @Override
    public final RadarFragment createRadarFragment(int cityId)
    {
        RadarFragment radarFragment = new RadarFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        radarFragment.setup(this, arguments);
        return radarFragment;
    }

    @Override
    public final RemoteViewThemeFragment createRemoteViewThemeFragment(int index)
    {
        RemoteViewThemeFragment remoteViewThemeFragment = new RemoteViewThemeFragment();
        Bundle arguments = new Bundle();
        // The theme page takes a position under "index" instead of a city id.
        arguments.putInt("index", index);
        remoteViewThemeFragment.setup(this, arguments);
        return remoteViewThemeFragment;
    }

    @Override
    public final void onActivityReady()
    {
        // A new guide fragment is built and shown each time the activity reports ready; no earlier
        // instance is reused.
        BaseFragment baseFragment = new GuideFragment();
        baseFragment.setup(this, null);
        showFragment(baseFragment);
    }

    @Override
    public final void updateNotification()
    {
        // A new dialog instance is created and its onResume is called directly; no reference to it
        // is kept.
        new WizardSettingsDialog(this).onResume();
    }

    @Override
    public final boolean shouldShowGuide()
    {
        // The guide shows while "showGuide" is false or absent (the read defaults to false), and
        // stops only once true is stored under that key.
        return !AppContextHolder.getPreferences().getBoolean("showGuide", false);
    }

    @Override
    public final void navigateAfterAd(BaseFragment baseFragment, boolean animate)
    {
        // The base page transition runs only while the stored launch count is below 8. The page is
        // pushed in every case: by the base transition or directly.
        if (AppContextHolder.getPreferences().getInt("Main.startTime", 0) < 8)
        {
            // onCreate stores the count after incrementing it. So while the stored value is 1 to
            // 7, after the first seven creations, this branch runs; from 8 on, scheduleFragment
            // does.
            super.navigateAfterAd(baseFragment, animate);
        }
        else
        {
            scheduleFragment(baseFragment);
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        WeatherAppBase app = WeatherAppBase.instance;
        // The shared promotion preferences are set to the app's default SharedPreferences only
        // when nothing has assigned them yet.
        if (PromotionSdk.preferences == null)
        {
            PromotionSdk.preferences = PreferenceManager.getDefaultSharedPreferences(app);
        }
        SharedPreferences.Editor editor = PromotionSdk.preferences.edit();
        // Written on every activity creation; apply() saves to disk asynchronously.
        editor.putBoolean("is_purchased", false).apply();

        // Every Refreshable in the static shownActivities collection is refreshed once per
        // creation of this activity.
        Iterator<Refreshable> it = PrivacyPolicyManager.shownActivities.iterator();
        while (it.hasNext())
        {
            it.next().refresh();
        }

        weatherBackgroundView = (WeatherBackgroundBaseView) findViewById(ViewIds.WeatherBackgroundImageView);
        // Reads the count, adds one and writes it back; e.g. a stored 6 becomes 7. The read on the
        // next line already sees the new value, because apply() updates the in-memory preferences
        // at once.
        AppContextHolder.getPreferences().edit().putInt("Main.startTime", AppContextHolder.getPreferences().getInt("Main.startTime", 0) + 1).apply();
        boolean showCollapsible = false;
        // True for stored counts 1 to 14 and false from 15 on. The static flag is overwritten on
        // every creation.
        if (AppContextHolder.getPreferences().getInt("Main.startTime", 0) < 15)
        {
            showCollapsible = true;
        }
        ExpandBannerAdsLayout.showCollapsible = showCollapsible;
    }

    @Override
    public final void applyWindowBackground()
    {
        // The window background is changed only when no custom background has been flagged.
        if (!hasCustomBackground)
        {
            getWindow().setBackgroundDrawableResource(SplashResources.splashBackground);
        }
    }
}
