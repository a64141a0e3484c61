/*
 * Two-state setting row whose kind picks what it reads and flips: 0 is the temperature unit, 1 is
 * the explicit 12/24-hour mode, and any other value is the weather-notification preference.
 * getState reduces the current setting to 1 or 0.
 */
package app.forecast;

import androidx.appcompat.widget.MultiRoleViewBinding;

import app.items.SettingItem;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import app.citymanager.AppContextHolder;

import java.util.HashSet;

public final class SwitchSettingItem extends SettingItem {
    public final int kind;

    public SwitchSettingItem(MultiRoleViewBinding radio, int i, int i2, String key, String left, int kind) {
        super(radio, i, i2, key, left);
        this.kind = kind;
    }

    @Override
    public final int getState() {
        switch (kind) {
            case 0:
                return UnitSettings.isCelsius() ? 1 : 0;
            case 1:
                return UnitSettings.getTimeFormatMode() == 1 ? 1 : 0;
            default: {
                HashSet entries = NotificationSettings.listeners;
                // Reads the "noti.weather?" preference, which defaults to true when unset, so a
                // fresh install reports state 1.
                return AppContextHolder.getPreferences().getBoolean("noti.weather?", true) ? 1 : 0;
            }
        }
    }

    @Override
    public final void toggle() {
        switch (kind) {
            case 0:
                UnitSettings.setCelsius(!UnitSettings.isCelsius());
                return;
            case 1:
                // Any mode other than 1 becomes 1, including automatic mode 0, and mode 1 becomes
                // 2, so this row never returns to automatic.
                UnitSettings.setTimeFormatMode(UnitSettings.getTimeFormatMode() == 1 ? 2 : 1);
                return;
            default: {
                HashSet entries = NotificationSettings.listeners;
                // The new value is the negation of the same preference read above, written back
                // through NotificationSettings.
                NotificationSettings.setWeatherNotice(!AppContextHolder.getPreferences().getBoolean("noti.weather?", true));
                return;
            }
        }
    }
}
