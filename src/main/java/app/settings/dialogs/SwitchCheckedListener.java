/*
 * Forwards every checked-state change of a switch to its settings item. The button and the new
 * state are ignored, so the item must read the state itself.
 */
package app.settings.dialogs;

import android.widget.CompoundButton;

import fenvaro.lib.weather.base.base_settings.SwitchSettingsItem;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SwitchSettingsItem settingsItem;

    public SwitchCheckedListener(SwitchSettingsItem switchSettingsItem) {
        this.settingsItem = switchSettingsItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.settingsItem.onSwitchCheckedChanged();
    }
}
