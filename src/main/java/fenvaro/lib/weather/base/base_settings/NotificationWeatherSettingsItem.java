/*
 * Settings row with an on/off switch for the weather notification. The base row reads
 * getCurrentSettings once at construction to set the switch and the row text. After a debounced
 * toggle it calls onLoadSettingsInfo and then onApplySettings, which passes the value to
 * NotificationSettings.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.citymanager.AppContextHolder;

import java.util.HashSet;

import app.ids.StringIds;

import app.settings.NotificationSettings;

public class NotificationWeatherSettingsItem extends SwitchSettingsItem {
    public NotificationWeatherSettingsItem(Context context) {
        super(context);
    }

    public NotificationWeatherSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationWeatherSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NotificationWeatherSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, boolean value) {
        tvTitle.setText(StringIds.w_Settings_notification_weather);
        // The value line is hidden each time this runs, so toggling does not bring it back.
        tvValue.setVisibility(GONE);
    }

    @Override
    public void onApplySettings(boolean newValue) {
        NotificationSettings.setWeatherNotice(newValue);
    }

    @Override
    public boolean getCurrentSettings() {
        HashSet listeners = NotificationSettings.listeners;
        // A missing preference reads as true, so the switch starts on until a value is stored.
        // This runs during the base constructor and touches only static state.
        return AppContextHolder.getPreferences().getBoolean("noti.weather?", true);
    }
}
