/*
 * Shows one city's weather from three data sources side by side, keyed 2, 3 and 4 in the city's
 * indexed cache and in every radio group, with a selector that shows either the current, hourly or
 * daily sections. createView reads the city id from the arguments and looks up its
 * CityWeatherState. It then inflates the page, checks every required view and builds the binding,
 * radio groups, list panels, scroll links and the type dialog. registerUpdates then subscribes
 * updateListener and calls refreshAllSections, which runs bindSection once per source to turn that
 * source's cached lists into the on-screen current, hourly and daily parts. unregisterUpdates
 * removes the listener and dismisses the dialog, so both rely on createView having finished first.
 * onRadioChanged compares the current-section radio choice with the stored data source and queues
 * a ReleaseTask when they differ.
 */
package app.forecast.ui;

import androidx.viewbinding.ViewBindings;

import android.os.BaseBundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import base.WeatherBaseFragment;

import binding.WeatherPreviewBinding;

import app.cache.CacheResult;

import app.hourly.ActionDispatcher;

import app.citymanager.AppContextHolder;
import app.citymanager.CityListManager;
import app.citymanager.CityWeatherState;
import app.citymanager.ReleaseTask;

import app.dialog.LifecycleTask;

import app.model.CityCache;
import app.model.CityData;
import app.model.CityForecast;
import app.model.DailyForecast;
import app.model.WeatherAlert;

import res.R;

import app.tab.indicator.ScrollLinkGroup;

import app.settings.UnitSettings;

import app.work.db.ToolbarBinding;

import viewbinding.CurrentSectionBinding;

import app.ui.WeatherFrameLayout;

import fenvaro.app.weather.weather_04.cos_view.FitsNavigationBarView;
import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.WeatherIconImageView;
import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import fenvaro.lib.weather.base.base_view.ads.ExpandBannerAdsLayout;
import fenvaro.lib.weather.base.utils.PrivacyPolicyManager;
import fenvaro.lib.weather.base.utils.WeatherUtils;
import fenvaro.lib.weather.ui_component.cos_view.curve.CurveBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.radio.RadioGroupHelper;
import fenvaro.lib.weather.wwo.cos_view.radio.TickRadioButtonTickVer;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Nearly every field is filled by createView, and the other methods read them without null checks,
 * so they must run only after createView has returned a view.
 */
public class WeatherPreviewFragment extends WeatherBaseFragment {
    /**
     * Holds every view the page uses. createView assigns it only after each required child has
     * been found.
     */
    public WeatherPreviewBinding binding;
    /**
     * The city this page shows, found by the "cityId" argument. refreshAllSections reads its
     * indexed cache, and bindSection reads its cityInfo for the name and time zone.
     */
    public CityWeatherState cityWeather;


    /**
     * Passed to showType when the page is built. It matches that method's case 0, which shows the
     * three current sections.
     */
    public static final int CURRENT_TYPE = 0;

    /**
     * Assigned only on the success path at the end of createView, and dismissed in
     * unregisterUpdates.
     */
    public LifecycleTask typeDialog;

    /**
     * One daily panel per source, each wrapping the list, progress bar and area view of its
     * section. refreshAllSections passes each one to bindSection together with the matching source
     * key.
     */
    public DailyDetailsPanel dailyWorldWeatherOnline;
    public DailyDetailsPanel dailyWeatherBit;
    public DailyDetailsPanel dailyOpenWeather;

    /**
     * One hourly panel per source, paired with the same key as the daily panel of that source.
     */
    public HourlyPanel hourlyWorldWeatherOnline;
    public HourlyPanel hourlyWeatherBit;
    public HourlyPanel hourlyOpenWeather;

    /**
     * Added to cityWeather in registerUpdates and removed in unregisterUpdates. The same instance
     * is used both times, so the removal matches the registration.
     */
    public final ActionDispatcher updateListener = new ActionDispatcher(this, 1);

    /**
     * Each group holds three radio buttons added in createView under keys 2, 3 and 4. Only
     * currentRadioGroup is read by onRadioChanged.
     */
    public final SourceRadioGroup currentRadioGroup = new SourceRadioGroup(this, 0);
    public final SourceRadioGroup hourlyRadioGroup = new SourceRadioGroup(this, 1);
    public final SourceRadioGroup dailyRadioGroup = new SourceRadioGroup(this, 2);

    @Override
    public final void registerUpdates() {
        // The listener is added before the first refresh, so any update that arrives after this
        // point also reaches the page.
        cityWeather.addUpdateCallback(updateListener);
        // Binds whatever is already cached right away, instead of leaving the sections empty until
        // the first update arrives.
        refreshAllSections();
    }

    @Override
    public final void unregisterUpdates() {
        // Removes the same updateListener instance that registerUpdates added.
        cityWeather.removeUpdateCallback(updateListener);
        typeDialog.dismiss();
    }

    @Override
    public final boolean onRadioChanged() {
        RadioGroupHelper radioGroup = this.currentRadioGroup;
        // Acts only when the checked key differs from the stored data source. For example, if the
        // stored source is 2 and the user checks key 3, the ad call runs, loading is set and
        // ReleaseTask(3) is queued. Checking key 2 again does nothing.
        if (radioGroup.checkedId != CityListManager.getDataSource()) {
            PrivacyPolicyManager.showAds(activity, null, true);
            int type = radioGroup.checkedId;
            // The loading flag is raised before the task is queued, so the flag is already set
            // when the task starts.
            CityListManager.loading = true;
            AppContextHolder.sessionStore.runTask(new ReleaseTask(type));
        }

        // Returns false on both paths, whether or not a change was queued.
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, WeatherFrameLayout fe) {
        // With no arguments the id falls back to 0, and that id is looked up like any other.
        BaseBundle bundle = getArguments();
        int id = bundle != null ? bundle.getInt("cityId") : 0;

        // If no city has this id, the method returns null before inflating anything. In that case
        // binding, the panels and typeDialog stay unset.
        cityWeather = CityListManager.findCityById(id);
        if (cityWeather == null) {
            return null;
        }

        // Called on the found city before any view is built. The value 512 is passed as it stands.
        cityWeather.dispatchTasks(512);

        // Inflated with attachToRoot false. The returned root is later cast to ConstraintLayout,
        // both for the binding and for the return value.
        View inflate = inflater.inflate(R.layout.fragment_preview, fe, false);
        // i always holds the ID of the view being checked. Each nested lookup overwrites it, so if
        // any lookup returns null, the code after the nested block turns the last value of i into
        // the resource name in the exception.
        int i = R.id.BannerAdsLayout;
        // The banner, navigation-bar and status-bar views are only checked for presence. They are
        // not passed into the binding.
        if ((ExpandBannerAdsLayout) ViewBindings.findChildViewById(inflate, i) != null) {
            i = R.id.FitsNavigationBarView;
            if ((FitsNavigationBarView) ViewBindings.findChildViewById(inflate, i) != null) {
                i = R.id.FitsStatusBarView;
                if ((FitsStatusBarView) ViewBindings.findChildViewById(inflate, i) != null) {
                    i = R.id.current_OpenWeather;
                    View currentOpenWeatherView = ViewBindings.findChildViewById(inflate, i);
                    if (currentOpenWeatherView != null) {
                        // Each current section is bound with CurrentSectionBinding, which exposes
                        // its radio button, radio area, source text, icon, texts and data rows.
                        CurrentSectionBinding currentOpenWeather = CurrentSectionBinding.bind(currentOpenWeatherView);
                        i = R.id.current_WeatherBit;
                        View currentWeatherBitView = ViewBindings.findChildViewById(inflate, i);
                        if (currentWeatherBitView != null) {
                            CurrentSectionBinding currentWeatherBit = CurrentSectionBinding.bind(currentWeatherBitView);
                            i = R.id.current_WorldWeatherOnline;
                            View currentWorldWeatherOnlineView = ViewBindings.findChildViewById(inflate, i);
                            if (currentWorldWeatherOnlineView != null) {
                                CurrentSectionBinding currentWorldWeatherOnline = CurrentSectionBinding.bind(currentWorldWeatherOnlineView);
                                i = R.id.daily_OpenWeather;
                                View dailyOpenWeatherView = ViewBindings.findChildViewById(inflate, i);
                                if (dailyOpenWeatherView != null) {
                                    // Hourly and daily sections share the same
                                    // MultiRoleViewBinding layout, bound through
                                    // bindSourcePreview. Its fields e_3, b, c, d_3, f and a are
                                    // used below as the radio button, area, progress bar, list,
                                    // source text and root.
                                    MultiRoleViewBinding dailyOpenWeatherItem = MultiRoleViewBinding.bindSourcePreview(dailyOpenWeatherView);
                                    i = R.id.daily_WeatherBit;
                                    View dailyWeatherBitView = ViewBindings.findChildViewById(inflate, i);
                                    if (dailyWeatherBitView != null) {
                                        MultiRoleViewBinding dailyWeatherBitItem = MultiRoleViewBinding.bindSourcePreview(dailyWeatherBitView);
                                        i = R.id.daily_WorldWeatherOnline;
                                        View dailyWorldWeatherOnlineView = ViewBindings.findChildViewById(inflate, i);
                                        if (dailyWorldWeatherOnlineView != null) {
                                            MultiRoleViewBinding dailyWorldWeatherOnlineItem = MultiRoleViewBinding.bindSourcePreview(dailyWorldWeatherOnlineView);
                                            i = R.id.fg_preview_btn_ok;
                                            FontScaleTextView fontScaleTextView = (FontScaleTextView) ViewBindings.findChildViewById(inflate, i);
                                            if (fontScaleTextView != null) {
                                                i = R.id.fg_preview_btn_type;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, i);
                                                if (constraintLayout != null) {
                                                    i = R.id.fg_preview_tv_type;
                                                    FontScaleTextView typeTextView = (FontScaleTextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (typeTextView != null) {
                                                        i = R.id.hourly_OpenWeather;
                                                        View hourlyOpenWeatherView = ViewBindings.findChildViewById(inflate, i);
                                                        if (hourlyOpenWeatherView != null) {
                                                            MultiRoleViewBinding hourlyOpenWeatherItem = MultiRoleViewBinding.bindSourcePreview(hourlyOpenWeatherView);
                                                            i = R.id.hourly_WeatherBit;
                                                            View hourlyWeatherBitView = ViewBindings.findChildViewById(inflate, i);
                                                            if (hourlyWeatherBitView != null) {
                                                                MultiRoleViewBinding hourlyWeatherBitItem = MultiRoleViewBinding.bindSourcePreview(hourlyWeatherBitView);
                                                                i = R.id.hourly_WorldWeatherOnline;
                                                                View hourlyWorldWeatherOnlineView = ViewBindings.findChildViewById(inflate, i);
                                                                if (hourlyWorldWeatherOnlineView != null) {
                                                                    MultiRoleViewBinding hourlyWorldWeatherOnlineItem = MultiRoleViewBinding.bindSourcePreview(hourlyWorldWeatherOnlineView);
                                                                    i = R.id.toolbar;
                                                                    View toolbarView = ViewBindings.findChildViewById(inflate, i);
                                                                    if (toolbarView != null) {
                                                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                                                        // The arguments follow the WeatherPreviewBinding
                                                                        // constructor's parameter order, so the three groups
                                                                        // of source sections must keep the order open, bit
                                                                        // and world used here.
                                                                        this.binding = new WeatherPreviewBinding((ConstraintLayout) inflate, currentOpenWeather, currentWeatherBit, currentWorldWeatherOnline, dailyOpenWeatherItem, dailyWeatherBitItem, dailyWorldWeatherOnlineItem, fontScaleTextView, constraintLayout, typeTextView, hourlyOpenWeatherItem, hourlyWeatherBitItem, hourlyWorldWeatherOnlineItem, toolbarBinding);

                                                                        // The toolbar's navigation icon is handed to
                                                                        // bindRetryButton, which comes from the base class.
                                                                        bindRetryButton((CachedImageView) toolbarBinding.navigationIcon);
                                                                        ((FontScaleTextView) this.binding.btnOk).setOnClickListener(new PreviewClickListener(this, 0));
                                                                        ((MarqueeTextView) ((ToolbarBinding) this.binding.toolbar).titleText).setText(this.cityWeather.cityInfo.localName);

                                                                        // 信息类型选择
                                                                        CurrentSectionBinding current_world_weatherOnline = (CurrentSectionBinding) this.binding.currentWorldWeatherOnline;
                                                                        // Keys 2, 3 and 4 are the same keys
                                                                        // refreshAllSections reads from the indexed cache.
                                                                        // So the radio button under key k sits in the
                                                                        // section that bindSection fills with source k's
                                                                        // data.
                                                                        this.currentRadioGroup.add(2, (TickRadioButtonTickVer) current_world_weatherOnline.radioButton, (View) current_world_weatherOnline.radioArea);
                                                                        CurrentSectionBinding current_weather_bit = (CurrentSectionBinding) this.binding.currentWeatherBit;
                                                                        this.currentRadioGroup.add(3, (TickRadioButtonTickVer) current_weather_bit.radioButton, (View) current_weather_bit.radioArea);
                                                                        CurrentSectionBinding current_open_weather = (CurrentSectionBinding) this.binding.currentOpenWeather;
                                                                        this.currentRadioGroup.add(4, (TickRadioButtonTickVer) current_open_weather.radioButton, (View) current_open_weather.radioArea);
                                                                        MultiRoleViewBinding hourly_world_weatherOnline = (MultiRoleViewBinding) this.binding.hourlyWorldWeatherOnline;
                                                                        // For hourly and daily sections, e_3 is the radio
                                                                        // button and b is its tap area. The same b view is
                                                                        // later passed as the third argument of that
                                                                        // section's panel.
                                                                        this.hourlyRadioGroup.add(2, (TickRadioButtonTickVer) hourly_world_weatherOnline.e_3, (View) hourly_world_weatherOnline.b);
                                                                        MultiRoleViewBinding hourly_weather_bit = (MultiRoleViewBinding) this.binding.hourlyWeatherBit;
                                                                        this.hourlyRadioGroup.add(3, (TickRadioButtonTickVer) hourly_weather_bit.e_3, (View) hourly_weather_bit.b);
                                                                        MultiRoleViewBinding hourly_open_weather = (MultiRoleViewBinding) this.binding.hourlyOpenWeather;
                                                                        this.hourlyRadioGroup.add(4, (TickRadioButtonTickVer) hourly_open_weather.e_3, (View) hourly_open_weather.b);
                                                                        MultiRoleViewBinding daily_world_weatherOnline = (MultiRoleViewBinding) this.binding.dailyWorldWeatherOnline;
                                                                        this.dailyRadioGroup.add(2, (TickRadioButtonTickVer) daily_world_weatherOnline.e_3, (View) daily_world_weatherOnline.b);
                                                                        MultiRoleViewBinding daily_weather_bit = (MultiRoleViewBinding) this.binding.dailyWeatherBit;
                                                                        this.dailyRadioGroup.add(3, (TickRadioButtonTickVer) daily_weather_bit.e_3, (View) daily_weather_bit.b);
                                                                        MultiRoleViewBinding daily_open_weather = (MultiRoleViewBinding) this.binding.dailyOpenWeather;
                                                                        this.dailyRadioGroup.add(4, (TickRadioButtonTickVer) daily_open_weather.e_3, (View) daily_open_weather.b);

                                                                        // change radio color
                                                                        ((TickRadioButtonTickVer) ((CurrentSectionBinding) this.binding.currentWorldWeatherOnline).radioButton).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((CurrentSectionBinding) this.binding.currentWeatherBit).radioButton).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((CurrentSectionBinding) this.binding.currentOpenWeather).radioButton).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.hourlyWorldWeatherOnline).e_3).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.hourlyWeatherBit).e_3).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.hourlyOpenWeather).e_3).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.dailyWorldWeatherOnline).e_3).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.dailyWeatherBit).e_3).setBgColor(-26624, 1308622847);
                                                                        ((TickRadioButtonTickVer) ((MultiRoleViewBinding) this.binding.dailyOpenWeather).e_3).setBgColor(-26624, 1308622847);

                                                                        // All three groups start on the stored data source,
                                                                        // so the page opens with the matching radio button
                                                                        // checked in every section type.
                                                                        this.currentRadioGroup.check(CityListManager.getDataSource());
                                                                        this.hourlyRadioGroup.check(CityListManager.getDataSource());
                                                                        this.dailyRadioGroup.check(CityListManager.getDataSource());

                                                                        // The localized prefix is joined with a fixed source
                                                                        // label for each of the nine sections. The same
                                                                        // label is used for a source's current, hourly and
                                                                        // daily sections.
                                                                        String alert_source = activity.getString(R.string.w_Alert_source);
                                                                        ((FontScaleTextView) ((CurrentSectionBinding) this.binding.currentWorldWeatherOnline).sourceText).setText(alert_source + "World Weather Online");
                                                                        ((FontScaleTextView) ((CurrentSectionBinding) this.binding.currentWeatherBit).sourceText).setText(alert_source + "Weather Bit");
                                                                        ((FontScaleTextView) ((CurrentSectionBinding) this.binding.currentOpenWeather).sourceText).setText(alert_source + "Open Weather");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.hourlyWorldWeatherOnline).f).setText(alert_source + "World Weather Online");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.hourlyWeatherBit).f).setText(alert_source + "Weather Bit");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.hourlyOpenWeather).f).setText(alert_source + "Open Weather");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.dailyWorldWeatherOnline).f).setText(alert_source + "World Weather Online");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.dailyWeatherBit).f).setText(alert_source + "Weather Bit");
                                                                        ((FontScaleTextView) ((MultiRoleViewBinding) this.binding.dailyOpenWeather).f).setText(alert_source + "Open Weather");


                                                                        // The panels are created here, inside createView.
                                                                        // refreshAllSections passes them to bindSection, so
                                                                        // they must exist before registerUpdates runs.
                                                                        WeatherActivityBase activityBase = this.activity;
                                                                        // Each panel takes the section's list (d_3),
                                                                        // progress bar (c) and area view (b). bindSection
                                                                        // toggles the visibility of the list and the
                                                                        // progress bar.
                                                                        hourlyWorldWeatherOnline = new HourlyPanel(activityBase, (RecyclerView) hourlyWorldWeatherOnlineItem.d_3, (ContentLoadingProgressBar) hourlyWorldWeatherOnlineItem.c, (View) hourlyWorldWeatherOnlineItem.b);
                                                                        hourlyWeatherBit = new HourlyPanel(activityBase, (RecyclerView) hourlyWeatherBitItem.d_3, (ContentLoadingProgressBar) hourlyWeatherBitItem.c, (View) hourlyWeatherBitItem.b);
                                                                        hourlyOpenWeather = new HourlyPanel(activityBase, (RecyclerView) hourlyOpenWeatherItem.d_3, (ContentLoadingProgressBar) hourlyOpenWeatherItem.c, (View) hourlyOpenWeatherItem.b);
                                                                        dailyWorldWeatherOnline = new DailyDetailsPanel(activityBase, (RecyclerView) dailyWorldWeatherOnlineItem.d_3, (ContentLoadingProgressBar) dailyWorldWeatherOnlineItem.c, (View) dailyWorldWeatherOnlineItem.b);
                                                                        dailyWeatherBit = new DailyDetailsPanel(activityBase, (RecyclerView) dailyWeatherBitItem.d_3, (ContentLoadingProgressBar) dailyWeatherBitItem.c, (View) dailyWeatherBitItem.b);
                                                                        dailyOpenWeather = new DailyDetailsPanel(activityBase, (RecyclerView) dailyOpenWeatherItem.d_3, (ContentLoadingProgressBar) dailyOpenWeatherItem.c, (View) dailyOpenWeatherItem.b);
                                                                        // hour recyclerview 滑动同步
                                                                        final ScrollLinkGroup hourSLG = new ScrollLinkGroup();
                                                                        // The three hourly lists join one group and the
                                                                        // three daily lists join another, so hourly lists
                                                                        // are never linked with daily ones.
                                                                        hourSLG.addRecyclerView((RecyclerView) hourlyWorldWeatherOnlineItem.d_3);
                                                                        hourSLG.addRecyclerView((RecyclerView) hourlyWeatherBitItem.d_3);
                                                                        hourSLG.addRecyclerView((RecyclerView) hourlyOpenWeatherItem.d_3);
                                                                        // day recyclerView 滑动同步
                                                                        final ScrollLinkGroup daySLG = new ScrollLinkGroup();
                                                                        daySLG.addRecyclerView((RecyclerView) dailyWorldWeatherOnlineItem.d_3);
                                                                        daySLG.addRecyclerView((RecyclerView) dailyWeatherBitItem.d_3);
                                                                        daySLG.addRecyclerView((RecyclerView) dailyOpenWeatherItem.d_3);

                                                                        ((ConstraintLayout) this.binding.btnType).setOnClickListener(new PreviewClickListener(this, 1));
                                                                        // Sets the starting state: the type label shows the
                                                                        // current-weather title, the three current sections
                                                                        // are visible and all hourly and daily sections are
                                                                        // gone.
                                                                        showType(CURRENT_TYPE);

                                                                        // type selection dialog
                                                                        LifecycleTask createTypeDialog = onMainThread(() -> new LifecycleTask(activity, 0));
                                                                        // This ActionDispatcher is written with its full
                                                                        // package name because the imported name
                                                                        // ActionDispatcher already refers to the app.hourly
                                                                        // class used for updateListener.
                                                                        createTypeDialog.callback = new fenvaro.lib.weather.base.utils.ActionDispatcher(this, 5);
                                                                        // The dialog supplies its own inflater and
                                                                        // container. The layout is inflated without
                                                                        // attaching and then added by hand.
                                                                        LayoutInflater dialogInflater = createTypeDialog.inflater;
                                                                        ViewGroup dialogContainer = createTypeDialog.parent;
                                                                        View dialogView = dialogInflater.inflate(R.layout.fragment_preview_type_dialog, dialogContainer, false);
                                                                        dialogContainer.addView(dialogView);
                                                                        // buttonId follows the same pattern as i. It holds
                                                                        // the ID being checked so a missing dialog button
                                                                        // can be named in the exception.
                                                                        int buttonId = R.id.fg_preview_btn_type_current;
                                                                        View btnCur = (FontScaleTextView) ViewBindings.findChildViewById(dialogView, buttonId);
                                                                        if (btnCur != null) {
                                                                            buttonId = R.id.fg_preview_btn_type_daily;
                                                                            View btnDay = (FontScaleTextView) ViewBindings.findChildViewById(dialogView, buttonId);
                                                                            if (btnDay != null) {
                                                                                buttonId = R.id.fg_preview_btn_type_hourly;
                                                                                View btnHour = (FontScaleTextView) ViewBindings.findChildViewById(dialogView, buttonId);
                                                                                if (btnHour != null) {
                                                                                    LinearLayout dialogRoot = (LinearLayout) dialogView;
                                                                                    // The indexes given to the listeners are current 0,
                                                                                    // hourly 1 and daily 2, which is the same order as
                                                                                    // the cases in showType.
                                                                                    btnCur.setOnClickListener(new TypeClickListener(createTypeDialog, 0));
                                                                                    btnHour.setOnClickListener(new TypeClickListener(createTypeDialog, 1));
                                                                                    btnDay.setOnClickListener(new TypeClickListener(createTypeDialog, 2));
                                                                                    // The dialog is stored only after all three of its
                                                                                    // buttons were found and wired.
                                                                                    typeDialog = createTypeDialog;
                                                                                    // Returns the binding's root, which is the inflated
                                                                                    // view cast to ConstraintLayout.
                                                                                    return (ConstraintLayout) this.binding.root;
                                                                                }
                                                                            }
                                                                        }
                                                                        // Reached only when one of the three dialog buttons
                                                                        // is missing. buttonId then names the first one that
                                                                        // failed.
                                                                        String dialogResourceName = dialogView.getResources().getResourceName(buttonId);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(dialogResourceName));
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any page view lookup returns null. i still holds the ID that failed.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * A dialog needs a thread with a looper, while the page is built on a worker thread: the
     * dialog is created on the main thread and this thread waits for it.
     */
    private <T> T onMainThread(java.util.concurrent.Callable<T> task) {
        // FutureTask lets the calling thread wait for the result of the task that runs on the UI
        // thread, and receive it.
        java.util.concurrent.FutureTask<T> future = new java.util.concurrent.FutureTask<>(task);
        // runOnUiThread runs the task at once if the caller is already the UI thread, and
        // otherwise posts it. Either way, get below returns once it has run.
        activity.runOnUiThread(future);
        try {
            // Blocks the calling thread until the task has finished, then returns the value it
            // produced.
            return future.get();
        } catch (Exception e) {
            // An exception thrown by the task, or an interruption of the wait, is rethrown
            // unchecked, so createView stops instead of going on without a dialog.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 预览界面类型选择.
     */
    public final void showType(final int type) {
        // A type outside 0 to 2 leaves the label text unchanged. Because none of the visibility
        // tests below match, all nine sections are hidden.
        switch (type) {
            case 0:
                ((FontScaleTextView) binding.tvType).setText(R.string.w_CurrentWeather_title);
                break;
            case 1:
                ((FontScaleTextView) binding.tvType).setText(R.string.w_Hourly_HourlyForecast);
                break;
            case 2:
                ((FontScaleTextView) binding.tvType).setText(R.string.w_Daily_DailyForecast);
                break;
        }

        ((ConstraintLayout) ((CurrentSectionBinding) binding.currentWorldWeatherOnline).root).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((CurrentSectionBinding) binding.currentWeatherBit).root).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((CurrentSectionBinding) binding.currentOpenWeather).root).setVisibility(type == 0 ? View.VISIBLE : View.GONE);

        ((ConstraintLayout) ((MultiRoleViewBinding) binding.hourlyWorldWeatherOnline).a).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((MultiRoleViewBinding) binding.hourlyWeatherBit).a).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((MultiRoleViewBinding) binding.hourlyOpenWeather).a).setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        ((ConstraintLayout) ((MultiRoleViewBinding) binding.dailyWorldWeatherOnline).a).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((MultiRoleViewBinding) binding.dailyWeatherBit).a).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        ((ConstraintLayout) ((MultiRoleViewBinding) binding.dailyOpenWeather).a).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sources 2, 3 and 4 are each bound to their own sections. A key with no cache entry gives
     * null from SparseArray.get, and bindSection shows its placeholders for that source.
     */
    public final void refreshAllSections() {
        // Fetched once, so all three sources in a refresh are read from the same array.
        SparseArray<CityCache> indexedCities = this.cityWeather.getIndexedCities();
        bindSection(indexedCities.get(2), (CurrentSectionBinding) binding.currentWorldWeatherOnline, hourlyWorldWeatherOnline, dailyWorldWeatherOnline);
        bindSection(indexedCities.get(3), (CurrentSectionBinding) binding.currentWeatherBit, hourlyWeatherBit, dailyWeatherBit);
        bindSection(indexedCities.get(4), (CurrentSectionBinding) binding.currentOpenWeather, hourlyOpenWeather, dailyOpenWeather);
    }

    /**
     * Reads the fresh entry, the first unexpired daily entry, and trimmed hourly and daily lists
     * from cityCache. It then fills the current section, the hourly panel and the daily panel in
     * that order. A null cityCache gives placeholders in all three.
     */
    public final void bindSection(CityCache cityCache, CurrentSectionBinding current, HourlyPanel hour, DailyDetailsPanel day) {
        // whs stays null only when cityCache is null. Otherwise it becomes a list, which may be
        // empty.
        ArrayList<CityForecast> whs = null;
        // now drives the icon, temperature, description and data rows. When it is null the current
        // section shows loading placeholders.
        DailyForecast now = cityCache == null ? null : cityCache.findFresh();

        // first daily entry that is not expired
        CityForecast today = null;
        // today is the first unexpired entry of cache.second, which is the same list the daily
        // part trims below. It feeds only the temperature range text.
        if (cityCache != null) {
            CacheResult cacheResult = cityCache.cache;
            if (cacheResult != null && cacheResult.second != null) {
                // The cached lists are raw ArrayLists, and each element is cast to CityForecast as
                // it is read.
                Iterator iterator = ((ArrayList) cacheResult.second).iterator();
                while (iterator.hasNext()) {
                    CityForecast item = (CityForecast) iterator.next();
                    if (!item.isExpired()) {
                        today = item;
                        break;
                    }
                }
            }
        }

        // up to 23 hourly entries from the first one not expired
        ArrayList<DailyForecast> hours;
        // hours is null without a cache, and empty when cache or cache.first is missing or every
        // entry has expired. Both cases show the hourly progress bar.
        if (cityCache == null) {
            hours = null;
        } else {
            CacheResult cacheResult = cityCache.cache;
            if (cacheResult != null && cacheResult.first != null) {
                // The scan stops at the first unexpired entry. Expired entries after that index
                // are still kept in the slice.
                ArrayList hourForecasts = (ArrayList) cacheResult.first;
                int firstValidHourIndex = -1;
                for (int n = 0; n < hourForecasts.size(); n++) {
                    if (!((DailyForecast) hourForecasts.get(n)).isExpired()) {
                        firstValidHourIndex = n;
                        break;
                    }
                }
                if (firstValidHourIndex >= 0) {
                    // The end index is capped at both firstValidHourIndex + 23 and size(), so
                    // at most 23 entries are copied. For example, with 48 entries and the first
                    // valid one at index 0, indices 0 to 22 are kept. With 10 entries and the
                    // first valid one at index 2, the range ends at 10 exclusive, which gives 8
                    // entries. subList is a live view of the cached list, so it is copied into a
                    // new ArrayList before it is handed to the adapter.
                    hours = new ArrayList<>(hourForecasts.subList(firstValidHourIndex, Math.min(firstValidHourIndex + 23, hourForecasts.size())));
                } else {
                    // Every hourly entry has expired, so the hourly panel shows its progress bar
                    // instead of the list.
                    hours = new ArrayList<>(0);
                }
            } else {
                hours = new ArrayList<>(0);
            }
        }

        // up to 9 daily entries from the first one not expired
        if (cityCache != null) {
            // Mirrors the hourly trimming, but with a cap of 9. For example, with 14 entries and
            // the first valid one at index 3, indices 3 to 11 are kept, which is 9 entries. With 5
            // entries and the first valid one at index 1, 4 entries are kept. The slice is copied
            // in the same way.
            CacheResult cacheResult = cityCache.cache;
            if (cacheResult != null && cacheResult.second != null) {
                ArrayList dayForecasts = (ArrayList) cacheResult.second;
                int firstValidDayIndex = -1;
                for (int n = 0; n < dayForecasts.size(); n++) {
                    if (!((CityForecast) dayForecasts.get(n)).isExpired()) {
                        firstValidDayIndex = n;
                        break;
                    }
                }
                if (firstValidDayIndex >= 0) {
                    // The slice always starts at the same entry that was chosen as today.
                    whs = new ArrayList<>(dayForecasts.subList(firstValidDayIndex, Math.min(firstValidDayIndex + 9, dayForecasts.size())));
                } else {
                    whs = new ArrayList<>(0);
                }
            } else {
                whs = new ArrayList<>(0);
            }
        }

        //【1】today
        WeatherIconImageView ivIcon = (WeatherIconImageView) current.weatherIcon;
        TextView tvTem = (FontScaleTextView) current.tempText;
        TextView tvDesc = (FontScaleTextView) current.descText;
        // The current section is filled only when a fresh entry exists. The temperature text is
        // built from now.latitude using DisplayFormat.temperature.
        if (now != null) {
            tvDesc.setText(now.title);
            // The icon level comes from a second findFresh call, not from the now variable.
            ivIcon.setImageResource(cityCache.findFresh().level, true);
            tvTem.setText(com.bumptech.glide.DisplayFormat.temperature(now.latitude, false));
            // Copies validItems so the loop below indexes its own list.
            ArrayList<WeatherAlert> details = new ArrayList<>(now.validItems);
            // Rows are filled only up to the number of children in dataLayout, and extra details
            // are dropped. With fewer details than rows, the remaining rows keep whatever text and
            // icon they had before.
            for (int n = 0; n < details.size(); n++) {
                ViewGroup llData = (LinearLayout) current.dataLayout;
                // For example, with 8 details and 6 rows, the loop stops at n equal to 6, so
                // details 6 and 7 are not shown.
                if (n >= llData.getChildCount()) {
                    break;
                }
                View child = llData.getChildAt(n);
                WeatherAlert detail = details.get(n);
                ((AppCompatImageView) child.findViewById(R.id.fg_preview_data_iv_icon)).setImageResource(detail.minValue);
                ((AppCompatTextView) child.findViewById(R.id.fg_preview_data_tv_key)).setText(detail.maxValue);
                // The value text comes from WeatherUtils.formatWeatherValue. The icon uses the
                // detail's minValue and the label its maxValue.
                String weatherValue = WeatherUtils.formatWeatherValue(detail);
                ((AppCompatTextView) child.findViewById(R.id.fg_preview_data_tv_value)).setText(weatherValue);
            }
        } else {
            // Placeholders for a source with no fresh entry. The data rows are not touched, so
            // they keep the values from any earlier bind.
            tvDesc.setText(R.string.w_common_loading);
            tvTem.setText("--");
            ivIcon.setImageResource(R.drawable.ic_weather_code_00_unknown);
        }
        // today's temperature range
        TextView tvTempRange = (FontScaleTextView) current.tempRangeText;
        // Without an unexpired daily entry the range shows "--". Otherwise
        // DisplayFormat.temperatureRange gets today's latitude and longitude.
        if (today == null) {
            tvTempRange.setText("--");
        } else {
            tvTempRange.setText(com.bumptech.glide.DisplayFormat.temperatureRange(today.latitude, today.longitude, false));
        }
        /*
                    【2】hourly
                */
        CityData cityData = cityWeather.cityInfo;
        // The hourly part uses the panel's list and progress bar. It uses the city's time zone for
        // formatting, not the device's.
        View hourRv = hour.recyclerView;
        View hourPb = hour.progressBar;
        // An empty or null list shows the progress bar and sets the list INVISIBLE rather than
        // GONE, so the list still takes its space in the layout.
        if (hours == null || hours.isEmpty()) {
            hourPb.setVisibility(View.VISIBLE);
            hourRv.setVisibility(View.INVISIBLE);
        } else {
            hourPb.setVisibility(View.GONE);
            hourRv.setVisibility(View.VISIBLE);
            // The shared hourFormat gets the city's time zone and the user's short time pattern
            // before the items are handed over. It is set again on every bind, so a changed time
            // setting takes effect on the next refresh.
            SimpleDateFormat timeFormat = hour.hourFormat;
            timeFormat.setTimeZone(cityData.timeZone);
            timeFormat.applyPattern(UnitSettings.getShortTimeFormat());
            // The adapter gets the trimmed copy, not the cached list.
            hour.adapter.replaceItems(hours);   //adapter

        }
      /*
                    【3】weekly
                */
        CityData dayCityData = cityWeather.cityInfo;
        // The daily part follows the same visibility rule as the hourly part: the progress bar
        // when the list is empty, the list otherwise.
        View dayRv = day.recyclerView;
        View dayPb = day.progressBar;
        if (whs == null || whs.isEmpty()) {
            dayPb.setVisibility(View.VISIBLE);
            dayRv.setVisibility(View.INVISIBLE);
        } else {
            dayPb.setVisibility(View.GONE);
            dayRv.setVisibility(View.VISIBLE);
            // weekdayFormat receives only the time zone. dateFormat receives both the short date
            // pattern and the time zone.
            day.weekdayFormat.setTimeZone(dayCityData.timeZone);
            day.dateFormat.applyPattern(UnitSettings.getShortDateFormat());
            day.dateFormat.setTimeZone(dayCityData.timeZone);

            // The bounds start from the first entry's two values. Each later entry's latitude and
            // longitude are then folded into maxData and minData through CurveBase.maxOf and
            // minOf. The list is known to be non-empty here, so get(0) is always present.
            double maxData = CurveBase.maxOf(whs.get(0).latitude, whs.get(0).longitude);
            double minData = CurveBase.minOf(whs.get(0).latitude, whs.get(0).longitude);
            // The loop starts at index 1 because entry 0 already set the starting bounds.
            for (int i = 1; i < whs.size(); i++) {
                double d = whs.get(i).latitude;
                double d2 = whs.get(i).longitude;
                maxData = CurveBase.maxOf(maxData, d, d2);
                minData = CurveBase.minOf(minData, d, d2);
            }

            // Both curve helpers get the same list and the same maxData and minData.
            day.maxCurveHelper.setData(whs, maxData, minData);
            day.minCurveHelper.setData(whs, maxData, minData);
            // Called after the curve helpers are given their data.
            day.adapter.replaceItems(whs);  //adapter
        }

    }
}
