/*
 * Builds the settings screen by adding rows to four sections (notification, units, display,
 * other); each row is an anonymous settings item whose bind method fills in its text and whose
 * click or select handler acts on it. Unit and date/time pickers store the chosen list position in
 * Preferences and then call onPickerSelected. The notification switch writes its preference
 * through a main-thread handler after a short delay, with the pending write shared through the
 * notificationWeather field and the runnable. The font-size picker, offered only on Android N and
 * later, resizes the text already on screen by walking the view tree with scaleTextSizes.
 */
package fenvaro.app.weather.weather4.ui.activity.ac_settings;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import fenvaro.app.weather.weather4.ui.activity.ac_notification_theme.NotificationThemeActivity;
import fenvaro.app.weather.weather4.ui.service.MainService;
import fenvaro.lib.weather.wwo.activity.WeatherActivityBase;

import weather.app.core.main.ui.ActivityUtils;

import androidx.datastore.preferences.protobuf.WeatherNotifications;
import weatherlib.core.app.common.prefs.Preferences;
import weatherlib.core.app.common.settings.item.ActionSettingItem;
import weatherlib.core.app.common.settings.item.PickerSettingItem;
import weatherlib.core.app.common.settings.item.SwitchSettingItem;

import app.settings.UnitSettings;
import app.weather.convert.NetworkUtils;
import fenvaro.lib.weather.base.base_settings.StoreDetailHelper;
import fenvaro.lib.weather.base.base_settings.WebHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.update.UpdateManager;

import tools.weather.forecast.R;

public class SettingsActivity extends WeatherActivityBase {

    public static final String TAG = SettingsActivity.class.getSimpleName();
    /**
     * Root of the whole layout; rescaleRootIfChanged walks it to resize every text view after a
     * font-size change, so it must be set in onCreate before any picker can fire.
     */
    public ViewGroup rootView;
    public LinearLayout notificationDiv;
    public LinearLayout unitsDiv;
    public LinearLayout displayDiv;
    public LinearLayout otherDiv;
    /**
     * Latest switch state, written by the switch callbacks and read by runnable only when it runs,
     * so the delayed write always uses the most recent toggle.
     */
    public boolean notificationWeather = false;

    /**
     * The "startAcTimeNano" extra carries System.nanoTime() from when the intent was built;
     * nanoTime values can only be compared with other nanoTime readings, not with wall-clock time.
     */
    public static Intent getActivityIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("startAcTimeNano", System.nanoTime());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        rootView = findViewById(R.id.ac_root_view);

        ActivityUtils.setupToolbar(this, getString(R.string.w04_Settings_Settings));

        // The four section containers must be looked up before the setup calls below, because each
        // item's show() adds its row into one of them.
        notificationDiv = findViewById(R.id.ac_settings_div_notification);
        unitsDiv = findViewById(R.id.ac_settings_div_units);
        displayDiv = findViewById(R.id.ac_settings_div_display);
        otherDiv = findViewById(R.id.ac_settings_div_other);

        // Rows appear inside each section in the order these setup calls run, so reordering the
        // calls reorders the rows on screen.
        setupNotificationSwitch();
        setupNotificationStyle();

        setupTemperaturePicker();
        setupWindSpeedPicker();
        setupPrecipitationPicker();
        setupVisibilityPicker();
        setupPressurePicker();

        setupTimeFormatPicker();
        setupDateFormatPicker();

        // The font-size row is added only on API 24 (N) and later; on older devices the display
        // section shows only the time and date format rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setupFontSizePicker();
        }

        setupEarthquake();
        setupCheckUpdate();

        setupRemoveAds();
        setupRateUs();
        setupFeedback();
        setupPrivacyPolicy();
    }

    /**
     * Set by the notification-style row's bindView and refreshed in onStart, so the subtitle
     * reflects a style chosen on NotificationThemeActivity after the user comes back.
     */
    public AppCompatTextView notificationStyleView;
    /**
     * Bound to the main looper, so the delayed preference write runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted by the notification switch; it applies the switch state from notificationWeather and
     * then calls MainService.startIfNeeded.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Preferences.Notification.setEnabled(notificationWeather);
            MainService.startIfNeeded(SettingsActivity.this);
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Guards against the row not having been bound yet; once bound, returning from the style
        // screen re-reads the chosen style into the subtitle.
        if (notificationStyleView != null) {
            notificationStyleView.setText(WeatherNotifications.getChosenStyle().kind);
        }
    }

    /**
     * Adds the notification on/off switch to the notification section; bindView seeds the switch
     * from the stored preference, and toggles are applied through the handler.
     */
    public final void setupNotificationSwitch() {
        new SwitchSettingItem(this) {

            @Override
            public void onCheckedChanged(AppCompatTextView textView, boolean isChecked) {
                notificationWeather = isChecked;
                // Removing the pending runnable before posting again debounces the switch: three
                // toggles within 250 ms give one write, using the value of the last toggle.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 250);
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, SwitchMaterial mSwitch) {
                // notificationWeather is also seeded here so that the field matches the stored
                // value before any toggle happens.
                notificationWeather = Preferences.Notification.isEnabled();
                mCenterTop.setText(R.string.w04_Settings_NotificationWeather);
                mSwitch.setChecked(notificationWeather);
            }
        }.show(notificationDiv, R.color.text_color_setting_main, 0, 0, R.drawable.bg_btn_ripple_white);
    }

    /**
     * Adds a row that opens NotificationThemeActivity and shows the chosen style's kind as its
     * subtitle.
     */
    public final void setupNotificationStyle() {
        new ActionSettingItem(this) {
            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(SettingsActivity.this, NotificationThemeActivity.class);
                ActivityUtils.startActivitySafely(SettingsActivity.this, intent);
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.w04_Settings_NotificationStyle);
                mCenterBottom.setText(WeatherNotifications.getChosenStyle().kind);
                // Keeps a reference to the subtitle so onStart can update it without rebuilding
                // the row.
                notificationStyleView = mCenterBottom;
            }
        }.show(notificationDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    /**
     * List position is the stored meaning: position 0 is Fahrenheit and position 1 Celsius,
     * matching getSelectedIndex and setFahrenheit(selectedIndex == 0).
     */
    public final void setupTemperaturePicker() {
        ArrayList<String> format = new ArrayList<>();
        Collections.addAll(format, "\u2109", "\u2103");
        String titleName = getString(R.string.w04_Settings_Temperature);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                // Maps the boolean preference to a list position: Fahrenheit gives 0, anything
                // else gives 1.
                return !Preferences.Units.isFahrenheit() ? 1 : 0;
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.Units.setFahrenheit(selectedIndex == 0);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_Temperature);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(unitsDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupWindSpeedPicker() {
        ArrayList<String> format = new ArrayList<>();
        // The order of these labels defines what each stored wind-speed index means, so inserting
        // or reordering entries changes the unit shown for existing stored values.
        Collections.addAll(format, "km/h", "miles/h", "m/s", "kt");
        String titleName = getString(R.string.w04_Settings_WindSpeed);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                // The stored index is used directly as a list position; bindItem then reads
                // arrayList.get(index), so the value must stay within 0..3.
                return Preferences.Units.getWindSpeedIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.Units.setWindSpeedIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_WindSpeed);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(unitsDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);

    }

    public final void setupPrecipitationPicker() {
        ArrayList<String> format = new ArrayList<>();
        // Stored precipitation index maps to these positions: 0 mm, 1 inch, 2 cm; keep the order
        // fixed.
        Collections.addAll(format, "mm", "inch", "cm");
        String titleName = getString(R.string.w04_Settings_Precipitation);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return Preferences.Units.getPrecipitationIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.Units.setPrecipitationIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_Precipitation);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(unitsDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupVisibilityPicker() {
        ArrayList<String> format = new ArrayList<>();
        // Stored visibility index maps to these three positions; the order must not change.
        Collections.addAll(format, "km", "mile(mi)", "Nautical mile(nl)");
        String titleName = getString(R.string.w04_Settings_Visibility);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return Preferences.Units.getVisibilityIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.Units.setVisibilityIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_Visibility);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(unitsDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupPressurePicker() {
        ArrayList<String> format = new ArrayList<>();
        // Six pressure units at positions 0..5; the stored index selects among them in this order.
        Collections.addAll(format, "hPa", "kPa", "mBar", "Bar", "mmHg", "inHg");
        String titleName = getString(R.string.w04_Settings_Pressure);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return Preferences.Units.getPressureIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.Units.setPressureIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_Pressure);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(unitsDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupTimeFormatPicker() {
        ArrayList<String> format = new ArrayList<>();
        // Position 0 follows the system setting, 1 forces 24-hour and 2 forces 12-hour; only the
        // first label is localized.
        Collections.addAll(format, getString(R.string.w04_Settings_MatchSystem_Auto), "22:00(24h)", "10:00PM(12h)");
        String titleName = getString(R.string.w04_Settings_TimeFormat);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return Preferences.DateTimeFormat.getTimeFormatIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.DateTimeFormat.setTimeFormatIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_TimeFormat);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(displayDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupDateFormatPicker() {
        ArrayList<String> format = new ArrayList<>();
        // The labels are today's date rendered in three patterns with the default locale, so the
        // user sees real examples; position 0 is year first, 1 day first, 2 month first.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy, MMMM, dd", Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat("dd, MMMM, yyyy", Locale.getDefault());
        SimpleDateFormat sdf3 = new SimpleDateFormat("MMMM, dd, yyyy", Locale.getDefault());

        // The date is captured once when the row is built, so the examples stay fixed while the
        // screen stays open.
        Date date = new Date();
        Collections.addAll(format, sdf1.format(date), sdf2.format(date), sdf3.format(date));
        String titleName = getString(R.string.w04_Settings_DateFormat);
        new PickerSettingItem(this, titleName, format) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return Preferences.DateTimeFormat.getDateFormatIndex();

            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                Preferences.DateTimeFormat.setDateFormatIndex(selectedIndex);
                onPickerSelected();
            }

            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
                scalePickerFonts(pickerHolder);
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_DateFormat);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(displayDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    /**
     * Adds the font-size row; unlike the unit pickers it rescales visible text and broadcasts a
     * configuration change instead of calling onPickerSelected.
     */
    public final void setupFontSizePicker() {
        ArrayList<String> format = new ArrayList<>();
        Collections.addAll(format, getString(R.string.w04_Settings_MatchSystem_Auto), getString(R.string.w04_Settings_Large), getString(R.string.w04_Settings_LargeVery), getString(R.string.w04_Settings_Largest));

        ArrayList<Float> data = new ArrayList<>();
        // Scale values parallel the labels: position 0 uses the system font scale read now, and
        // positions 1..3 are fixed multipliers 1.2, 1.4 and 1.6.
        Collections.addAll(data, Resources.getSystem().getConfiguration().fontScale, 1.2f, 1.4f, 1.6f);
        String titleName = getString(R.string.w04_Settings_FontSize);
        new PickerSettingItem(this, titleName, format, data) {

            @Override
            public int getSelectedIndex(ArrayList<String> arrayList) {
                return ((Preferences.FontScale) null).getIndex();
            }

            @Override
            public void onItemSelected(int selectedIndex, String text) {
                // Picking the already-selected entry does nothing, so no rescale and no broadcast
                // happen.
                if (((Preferences.FontScale) null).getIndex() != selectedIndex) {
                    // The old scale is read before setIndex so the pair passed on is previous and
                    // new; for example going from 1.2 to 1.6 resizes a 24 px text to 32 px.
                    float oldScale = ((Preferences.FontScale) null).getScale();
                    ((Preferences.FontScale) null).setIndex(selectedIndex);
                    float newScale = ((Preferences.FontScale) null).getScale();
                    rescaleRootIfChanged(oldScale, newScale);
                    broadcastConfigChange();
                }
            }

            // Left empty, so the font-size picker itself is not rescaled as the other pickers are.
            @Override
            public void onPickerCreated(PickerHolder pickerHolder, int count) {
            }

            @Override
            public void bindItem(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom, ArrayList<String> arrayList, int index) {
                mCenterTop.setText(R.string.w04_Settings_FontSize);
                mCenterBottom.setText(arrayList.get(index));
            }
        }.show(displayDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    /**
     * Adds a row that opens the main screen with the "launchTo" extra set to "current".
     */
    public final void setupEarthquake() {
        new ActionSettingItem(this) {
            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;
                // The earthquake map is a card of the current conditions page.
                Intent intent = new Intent(SettingsActivity.this, fenvaro.app.weather.weather_04.MainActivity.class).putExtra("launchTo", "current");
                startActivity(intent);
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.co_earthquake);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupCheckUpdate() {
        new ActionSettingItem(this) {
            // Per-row time of the last accepted click, starting at 0 so the first click always
            // passes.
            public long lastClickTime = 0L;

            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;

                long currentTimeMillis = System.currentTimeMillis();

                // Accepts a click only if more than 3500 ms (500 * 7) passed since the last
                // accepted one, or if the clock went backwards; for example, accepted at t, then
                // ignored at t+2000, accepted again at t+4000.
                if (currentTimeMillis < lastClickTime || currentTimeMillis - lastClickTime > 500 * 7) {
                    new UpdateManager().checkForUpdate(SettingsActivity.this);
                    lastClickTime = currentTimeMillis;
                }
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.app_base_update_check_for_update);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupRemoveAds() {
        if (isNetworkConnected()) {
            return;
        }
        new ActionSettingItem(this) {
            public long lastClickTime = 0L;

            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;

                long currentTimeMillis = System.currentTimeMillis();

                if (currentTimeMillis < lastClickTime || currentTimeMillis - lastClickTime > 500 * 7) {
                    lastClickTime = currentTimeMillis;
                }
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.w04_Settings_RemoveAds);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupRateUs() {
        new ActionSettingItem(this) {
            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;
                StoreDetailHelper.openAppMarketDetailPage();
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.w04_Settings_RateForUs);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    /**
     * The feedback row is added only if the WebView class can be loaded; otherwise the method
     * returns and the row is left out.
     */
    public final void setupFeedback() {
        try {
            Class.forName("android.webkit.WebView");//check webview
        } catch (ClassNotFoundException e) {
            //disable this feature
            return;
        }
        new ActionSettingItem(this) {

            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;
                FeedbackActivity.intentToFeedback(SettingsActivity.this, 1);
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.w04_Settings_Feedback);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);
    }

    public final void setupPrivacyPolicy() {
        try {
            // Same WebView check as setupFeedback; without it the privacy policy row is not added.
            Class.forName("android.webkit.WebView");
        } catch (ClassNotFoundException e) {
            return;
        }
        new ActionSettingItem(this) {

            @Override
            public void onClick() {
                if (NetworkUtils.isFastClick())
                    return;
                WebHelper.openPrivacyPolicy();
            }

            @Override
            public void bindView(AppCompatTextView mCenterTop, AppCompatTextView mCenterBottom) {
                mCenterTop.setText(R.string.w04_Settings_PrivacyPolicy);
            }
        }.show(otherDiv, R.color.text_color_setting_main, R.color.text_color_setting_dark, R.color.text_color_setting_dark, R.drawable.bg_btn_ripple_white);

    }

    /**
     * Recursively resizes text under root by newScale / oldScale, descending through view groups;
     * views that are neither TextView nor ViewGroup are left alone, and oldScale must be non-zero
     * because it is the divisor.
     */
    public final void scaleTextSizes(View root, float oldScale, float newScale) {
        // Equal scales mean the ratio is 1, so the walk stops before visiting any child.
        if (oldScale == newScale) {
            return;
        }
        if (root instanceof TextView) {
            TextView textView = (TextView) root;
            float textSize = textView.getTextSize();
            // getTextSize is in pixels, so dividing by the old scale and multiplying by the new
            // one gives the new pixel size; 28 px at 1.0 becomes 39.2 px at 1.4.
            textSize = textSize / oldScale * newScale;
            // Setting the size in raw pixels stops the system from applying its own font scale
            // again on top of the computed value.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleTextSizes(group.getChildAt(i), oldScale, newScale);
            }
        }
    }

    /**
     * Passes the font-size change on through the base class's notifySettingsConfigurationChange.
     */
    public final void broadcastConfigChange() {
        notifySettingsConfigurationChange();
    }

    /**
     * Rescales the whole activity layout, starting from rootView, when the two scales differ.
     */
    public final void rescaleRootIfChanged(float oldScale, float newScale) {
        if (oldScale != newScale) {
            scaleTextSizes(rootView, oldScale, newScale);
        }
    }

    /**
     * Called by each unit and date/time picker after its new index is stored, so listeners are
     * told only once the value is saved.
     */
    public final void onPickerSelected() {
        UnitSettings.notifyUnitsChanged();
    }

    /**
     * Brings a freshly created picker in line with the chosen font size by using its view's
     * current configuration font scale as the old scale.
     */
    public final void scalePickerFonts(PickerSettingItem.PickerHolder pickerHolder) {
        Configuration configuration = pickerHolder.getView().getResources().getConfiguration();
        float oldScale = configuration.fontScale;
        float newScale = ((Preferences.FontScale) null).getScale();
        scaleTextSizes(pickerHolder.getView(), oldScale, newScale);
    }

    /**
     * Overridden with an empty body, so this activity takes no action of its own when the callback
     * fires.
     */
    @Override
    public void onSettingsConfigurationChange() {
    }
}
