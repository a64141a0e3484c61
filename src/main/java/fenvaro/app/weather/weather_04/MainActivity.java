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
import app.weather.convert.PreferenceStore;
import app.weather.cityui.CityManagementFragment;
import app.weather.cityui.LocationWizardPage;

import com.bumptech.glide.c_2;

import fenvaro.app.weather.weather_04.cos_view.WeatherBackgroundBaseView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.Refreshable;

import app.pages.AirFragment;
import app.pages.ForecastFragment;
import app.pages.HourlyFragment;
import app.pages.MapFragment;
import app.pages.RadarFragment;
import app.pages.WeatherFragment;
import app.pages.CityOverviewFragment;

import app.start.StartScreenFragment;

import java.util.Iterator;

public class MainActivity extends WeatherActivityBase
{
    public WeatherBackgroundBaseView weatherBackgroundView;
    public boolean hasCustomBackground = false;

    @Override
    public final WeatherPageFragment createPrivacyFragment()
    {
        WeatherPageFragment weatherPageFragment = new WeatherPageFragment();
        weatherPageFragment.setup(this, null);
        return weatherPageFragment;
    }

    @Override
    public final CityOverviewFragment createCityOverviewFragment(int cityId)
    {
        CityOverviewFragment cityOverviewFragment = new CityOverviewFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        cityOverviewFragment.setup(this, arguments);
        return cityOverviewFragment;
    }

    @Override
    public final WeatherFragment createWeatherFragment(int cityId)
    {
        WeatherFragment weatherFragment = new WeatherFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        weatherFragment.setup(this, arguments);
        return weatherFragment;
    }

    @Override
    public final AirFragment createAirFragment(int cityId)
    {
        AirFragment airFragment = new AirFragment();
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
    public final CityManagementFragment createSettingsFragment()
    {
        CityManagementFragment cityManagementFragment = new CityManagementFragment();
        cityManagementFragment.setup(this, null);
        return cityManagementFragment;
    }

    @Override
    public final SettingsFragment createHelpFragment()
    {
        SettingsFragment settingsFragment = new SettingsFragment();
        settingsFragment.setup(this, null);
        return settingsFragment;
    }

    @Override
    public final SplashAnimationFiles createNoticeFragment()
    {
        SplashAnimationFiles splashAnimationFiles = new SplashAnimationFiles();
        splashAnimationFiles.setup(this, null);
        return splashAnimationFiles;
    }

    @Override
    public final LocationWizardPage createAboutFragment()
    {
        LocationWizardPage locationWizardPage = new LocationWizardPage();
        locationWizardPage.setup(this, null);
        return locationWizardPage;
    }

    @Override
    public final HourlyFragment createHourlyFragment(int cityId)
    {
        HourlyFragment hourlyFragment = new HourlyFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        hourlyFragment.setup(this, arguments);
        return hourlyFragment;
    }

    @Override
    public final CurrentWeatherFragment createCityFragment(int cityId)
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
    public final DailyDetailsFragment createTimedFragment(int cityId, long timestampStart)
    {
        DailyDetailsFragment dailyDetailsFragment = new DailyDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("cityId", cityId);
        arguments.putLong("timestamp", timestampStart);
        dailyDetailsFragment.setup(this, arguments);
        return dailyDetailsFragment;
    }

    @Override
    public final HourlyDetailsFragment createTimedDetailFragment(int cityId, long timestampStart)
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
    public final RemoteViewThemeFragment createIndexFragment(int index)
    {
        RemoteViewThemeFragment remoteViewThemeFragment = new RemoteViewThemeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("index", index);
        remoteViewThemeFragment.setup(this, arguments);
        return remoteViewThemeFragment;
    }

    @Override
    public final void showStartScreen()
    {
        BaseFragment baseFragment = new StartScreenFragment();
        baseFragment.setup(this, null);
        setRootPage(baseFragment);
    }

    @Override
    public final void showSettingsWizard()
    {
        new WizardSettingsDialog(this).onResume();
    }

    /**
     * Shows the guide until the "showGuide" flag has been stored as true. A missing flag counts as
     * false, so a fresh install shows it.
     */
    @Override
    public final boolean shouldShowGuide()
    {
        return !PreferenceStore.prefs().getBoolean("showGuide", false);
    }

    @Override
    public final void showPage(BaseFragment baseFragment, boolean animate)
    {
        // The base page transition runs only while the stored launch count is below 8. The page is
        // pushed in every case.
        if (PreferenceStore.prefs().getInt("Main.startTime", 0) < 8)
        {
            super.showPage(baseFragment, animate);
        }

        pushPage(baseFragment);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        WeatherAppBase app = WeatherAppBase.instance;
        // The shared preferences are created lazily once and then reused.
        if (c_2.q == null)
        {
            c_2.q = PreferenceManager.getDefaultSharedPreferences(app);
        }
        SharedPreferences.Editor editor = c_2.q.edit();
        // The purchased flag is reset to false on every creation of this activity.
        editor.putBoolean("is_purchased", false).apply();

        // Every registered refreshable is refreshed each time this activity is created.
        Iterator<Refreshable> it = PrivacyPolicyManager.shownActivities.iterator();
        while (it.hasNext())
        {
            it.next().refresh();
        }

        weatherBackgroundView = (WeatherBackgroundBaseView) findViewById(ViewIds.WeatherBackgroundImageView);
        // The launch count is incremented on each creation. The new value is read back below, so
        // the count used there includes the current launch.
        PreferenceStore.prefs().edit().putInt("Main.startTime", PreferenceStore.prefs().getInt("Main.startTime", 0) + 1).apply();
        boolean showCollapsible = false;
        // The collapsible banner is enabled only for the first 14 launches. On launch 15 the count
        // reaches 15 and the banner is turned off.
        if (PreferenceStore.prefs().getInt("Main.startTime", 0) < 15)
        {
            showCollapsible = true;
        }
        ExpandBannerAdsLayout.showCollapsible = showCollapsible;
    }

    @Override
    public final void applyWindowBackground()
    {
        // The splash background is applied only when no custom background has been set.
        if (!hasCustomBackground)
        {
            getWindow().setBackgroundDrawableResource(SplashResources.splashBackground);
        }
    }
}
