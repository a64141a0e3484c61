/*
 * Settings dialog with metric and English unit buttons, an OK button and five setting rows:
 * temperature, wind, precipitation, time format and weather notification. The constructor binds
 * the views, builds the row items and draws the initial selection. While resumed, unitListener and
 * viewRefreshTask are registered with UnitSettings and NotificationSettings; onPause removes them,
 * and the OK button triggers onPause. updateSelections refreshes every row and animates the metric
 * and English buttons whenever their matching state changes, using metricSelected and
 * englishSelected to remember what was last drawn.
 */
package app.forecast;

import androidx.viewbinding.ViewBindings;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import app.dialog.BaseDialog;
import app.items.SettingItem;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringRes;
import app.resources.ViewIds;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import fenvaro.app.weather.weather_04.MainActivity;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_helper.scene_helper.radar_map.CloseClickListener;
import ui.binding.WizardBinding;
import app.weather.cityui.UnitSettingsCallback;

public final class WizardSettingsDialog extends BaseDialog {
    public final WizardBinding binding;
    /**
     * Last selection drawn for the metric button. Starting at true means an initially metric setup
     * draws no animation for it, while any other setup animates it to unselected.
     */
    public boolean metricSelected = true;
    public SwitchSettingItem temperatureItem;
    public UnitSettingItem windItem;
    public UnitSettingItem precipitationItem;
    public SwitchSettingItem notificationItem;
    /**
     * Holds either a TimeFormatSettingItem or a SwitchSettingItem, chosen once by buildItems from
     * the time format mode at that moment.
     */
    public SettingItem timeItem;
    /**
     * The system 24-hour preference is captured once at construction, so later system changes are
     * not picked up by this dialog.
     */
    public final boolean is24HourFormat;
    /**
     * Last selection drawn for the English button. Starting at false means only a setup that
     * already matches English animates it on construction.
     */
    public boolean englishSelected = false;
    public final UnitSettingsCallback unitListener = new UnitSettingsCallback(this, 1);
    /**
     * Shared task that PollutantPresenter removes and reposts on the root view.
     */
    public final FormatRefreshTask formatRefreshTask = new FormatRefreshTask(this, 1);
    public final PollutantPresenter viewRefreshTask = new PollutantPresenter(this);

    public WizardSettingsDialog(MainActivity context) {
        super(context);
        // Inflated with attachToRoot false and then added by hand to the inherited parent
        // container.
        View rootView = inflater.inflate(LayoutIds.dialog_wizard_settings, parent, false);
        parent.addView(rootView);
        // Each required child is looked up in turn, and id always holds the last one tried. When
        // any lookup returns null, the code falls through the nested ifs to the exception, whose
        // message names that missing view.
        int id = ViewIds.dialog_wizard_btn_english;
        FontScaleTextView englishButton = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);
        if (englishButton != null) {
            id = ViewIds.dialog_wizard_btn_metric;
            FontScaleTextView metricButton = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);
            if (metricButton != null) {
                id = ViewIds.dialog_wizard_btn_ok;
                FontScaleTextView okButton = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);
                if (okButton != null) {
                    id = ViewIds.dialog_wizard_div_items;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = ViewIds.dialog_wizard_iv_title_background;
                        CachedImageView imageHead = (CachedImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageHead != null) {
                            id = ViewIds.dialog_wizard_radio_notification;
                            View viewNotification = ViewBindings.findChildViewById(rootView, id);
                            if (viewNotification != null) {
                                MultiRoleViewBinding notificationRadio = MultiRoleViewBinding.bindWizardRadio(viewNotification);
                                id = ViewIds.dialog_wizard_radio_prec;
                                View viewPrec = ViewBindings.findChildViewById(rootView, id);
                                if (viewPrec != null) {
                                    MultiRoleViewBinding precRadio = MultiRoleViewBinding.bindWizardRadio(viewPrec);
                                    id = ViewIds.dialog_wizard_radio_temp_unit;
                                    View viewTemp = ViewBindings.findChildViewById(rootView, id);
                                    if (viewTemp != null) {
                                        MultiRoleViewBinding tempRadio = MultiRoleViewBinding.bindWizardRadio(viewTemp);
                                        id = ViewIds.dialog_wizard_radio_time_format;
                                        View viewTime = ViewBindings.findChildViewById(rootView, id);
                                        if (viewTime != null) {
                                            MultiRoleViewBinding timeRadio = MultiRoleViewBinding.bindWizardRadio(viewTime);
                                            id = ViewIds.dialog_wizard_radio_wind;
                                            View viewWind = ViewBindings.findChildViewById(rootView, id);
                                            if (viewWind != null) {
                                                MultiRoleViewBinding windRadio = MultiRoleViewBinding.bindWizardRadio(viewWind);
                                                id = ViewIds.dialog_wizard_tv_title;
                                                FontScaleTextView title = (FontScaleTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    // binding must be assigned before buildItems runs,
                                                    // because buildItems reads the radio bindings from
                                                    // it.
                                                    this.binding = new WizardBinding((ConstraintLayout) rootView, englishButton, metricButton, okButton, notificationRadio, precRadio, tempRadio, timeRadio, windRadio);
                                                    boolean is24HourFormat = DateFormat.is24HourFormat(WeatherAppBase.instance);
                                                    this.is24HourFormat = is24HourFormat;
                                                    okButton.setOnClickListener(new WebChromeClientAdapter(this, 0));
                                                    // The greedy patterns drop everything from the first
                                                    // " (" or full-width "（" to the last closing
                                                    // bracket, so a label such as "Metric (°C, km/h)"
                                                    // becomes "Metric".
                                                    String metricLabel = activity.getString(StringRes.w_Settings_MetricUnits)
                                                            .replaceAll(" \\(.*\\)", "")
                                                            .replaceAll("（.*）", "");
                                                    metricButton.setText(metricLabel);
                                                    metricButton.setOnClickListener(new WebChromeClientAdapter(this, 1));
                                                    String englishLabel = activity.getString(StringRes.w_Settings_EnglishUnits)
                                                            .replaceAll(" \\(.*\\)", "")
                                                            .replaceAll("（.*）", "");
                                                    englishButton.setText(englishLabel);
                                                    englishButton.setOnClickListener(new CloseClickListener(1));
                                                    // updateSelections depends on the items buildItems
                                                    // has just assigned, so these two calls must stay in
                                                    // this order.
                                                    buildItems();
                                                    updateSelections();
                                                    return;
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
        String name = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(name));
        throw e;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors onResume, so the shared listener collections stop holding and notifying this
        // dialog once it is paused.
        UnitSettings.removeListener(unitListener);
        NotificationSettings.listeners.remove(viewRefreshTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        UnitSettings.addListener(unitListener);
        NotificationSettings.listeners.add(viewRefreshTask);
    }

    public final void updateSelections() {
        // Each row's displayed state is refreshed before the two unit buttons are recomputed from
        // the same settings.
        SettingItem.refresh(temperatureItem);
        SettingItem.refresh(windItem);
        SettingItem.refresh(precipitationItem);
        SettingItem.refresh(timeItem);
        SettingItem.refresh(notificationItem);

        // Metric requires Celsius with speed unit 0 and precipitation unit 0. Any other mix, such
        // as Celsius with speed unit 2, leaves both buttons unselected.
        boolean isMetric = UnitSettings.isCelsius()
                && UnitSettings.getSpeedUnit() == 0
                && UnitSettings.getPrecipUnit() == 0;

        WizardBinding binding = this.binding;
        animateButton(binding.metricButton, isMetric, metricSelected);
        // Stored after animating, so the next call compares against what is now drawn.
        metricSelected = isMetric;

        // English requires Fahrenheit with speed unit 1 and precipitation unit 1, the units the
        // UnitSettingItem rows fall back to when toggled.
        boolean isEnglish = !UnitSettings.isCelsius()
                && UnitSettings.getSpeedUnit() == 1
                && UnitSettings.getPrecipUnit() == 1;

        animateButton(binding.englishButton, isEnglish, englishSelected);
        englishSelected = isEnglish;
    }

    /**
     * The temperature, time and notification rows are created only once. The wind and
     * precipitation rows are rebuilt on every call, so their alternative unit follows the current
     * setting.
     */
    public final void buildItems() {
        SwitchSettingItem temperature = temperatureItem;
        WizardBinding binding = this.binding;
        if (temperature == null) {
            temperature = new SwitchSettingItem(binding.tempRadio, DrawableIds.ic_ac_wizard_setting_dialog_temperature, StringRes.w_Settings_Temperature, "F", "C", 0);
            temperatureItem = temperature;
        }

        String speedUnit;
        int speedValue;
        // Speed unit 2 gives "ms" and 3 gives "kt"; any other value, including 1, gives "kmh" with
        // value 0. For example, unit 3 builds a row that flips between 3 and 1.
        int unit = UnitSettings.getSpeedUnit();
        if (unit != 2) {
            if (unit != 3) {
                speedValue = 0;
                speedUnit = "kmh";
            } else {
                speedValue = 3;
                speedUnit = "kt";
            }
        } else {
            speedValue = 2;
            speedUnit = "ms";
        }
        windItem = new UnitSettingItem(binding.windRadio, DrawableIds.ic_ac_wizard_setting_dialog_wind, StringRes.w_Settings_WindSpeed, speedUnit, speedValue, 0);

        // Only precipitation unit 2 keeps "cm"; units 0 and 1 both give "mm" with value 0.
        int precipValue = UnitSettings.getPrecipUnit() != 2 ? 0 : 2;
        String precipUnit = precipValue != 0 ? "cm" : "mm";
        precipitationItem = new UnitSettingItem(binding.precipRadio, DrawableIds.ic_ac_wizard_setting_dialog_precipitation, StringRes.w_Settings_Precipitation, precipUnit, precipValue, 1);

        SettingItem time = timeItem;
        if (time == null) {
            int mode = UnitSettings.getTimeFormatMode();
            MultiRoleViewBinding timeRadio = binding.timeRadio;
            // In automatic mode the row pairs the label of the format opposite to the system one
            // with the match-system text. Otherwise a kind 1 SwitchSettingItem flips between modes
            // 1 and 2.
            if (mode == 0) {
                String leftLabel = is24HourFormat ? "12h" : "24h";
                time = new TimeFormatSettingItem(this, timeRadio, DrawableIds.ic_ac_wizard_setting_dialog_time, StringRes.w_Settings_time_format, leftLabel, activity.getString(StringRes.w_Settings_MatchSystem_Auto));
            } else {
                time = new SwitchSettingItem(timeRadio, DrawableIds.ic_ac_wizard_setting_dialog_time, StringRes.w_Settings_time_format, "12h", "24h", 1);
            }
            // Because this choice is cached, toggling the row later never swaps its class, even
            // when the mode leaves or returns to automatic.
            timeItem = time;
        }

        if (notificationItem == null) {
            SwitchSettingItem notification = new SwitchSettingItem(binding.notificationRadio, DrawableIds.ic_ac_wizard_setting_dialog_notification, StringRes.w_Settings_notification_weather, "OFF", "ON", 2);
            notificationItem = notification;
        }
    }

    /**
     * Acts only when selected differs from wasSelected. It then cross-fades the background between
     * the selected and unselected shapes and animates the text color over the same 250 ms.
     */
    public final void animateButton(AppCompatTextView view, boolean selected, boolean wasSelected) {
        if (selected != wasSelected) {
            int selectedDrawable = DrawableIds.shape_dialog_wizard_btn_selected_bg;
            int unselectedDrawable = DrawableIds.shape_dialog_wizard_btn_unselected_bg;
            int fromDrawable;
            int toDrawable;
            if (selected) {
                fromDrawable = unselectedDrawable;
                toDrawable = selectedDrawable;
            } else {
                fromDrawable = selectedDrawable;
                toDrawable = unselectedDrawable;
            }

            Activity activity = this.activity;
            Drawable fromBackground = ContextCompat.getDrawable(activity, fromDrawable);
            Drawable toBackground = ContextCompat.getDrawable(activity, toDrawable);
            Drawable[] transitionLayers = new Drawable[]{fromBackground, toBackground};

            // TransitionDrawable starts on layer 0 and fades to layer 1, so the from drawable must
            // come first in the array.
            TransitionDrawable transitionDrawable = new TransitionDrawable(transitionLayers);
            view.setBackground(transitionDrawable);
            transitionDrawable.startTransition(250);
            // With cross-fade on, the first layer fades out while the second fades in, instead of
            // the second being drawn over it.
            transitionDrawable.setCrossFadeEnabled(true);

            // ofArgb interpolates the two colors as ARGB values and applies them through the
            // view's setTextColor(int). Starting from the current color lets an interrupted change
            // continue smoothly.
            ObjectAnimator animator = ObjectAnimator.ofArgb(
                    view,
                    "textColor",
                    new int[]{view.getCurrentTextColor(), selected ? -12550401 : -1426063361}
            );
            // Auto-cancel stops an earlier text color animation on the same view when the
            // selection flips again quickly.
            animator.setAutoCancel(true);
            animator.setDuration(250L);
            animator.start();
        }
    }
}
