/*
 * Sends a checked radio id to one of two targets by kind, casting target to match. Every kind
 * other than 3 is treated as a preview section, so a dialog passed with such a kind throws
 * ClassCastException.
 */
package app.forecast.ui;

import android.view.View;

import app.settings.dialogs.RadioDialog;
import app.settings.dialogs.RadioItem;

import fenvaro.lib.weather.base.base_settings.RadioDialogEntranceSettingsItem;
import fenvaro.lib.weather.ui_component.cos_view.radio.RadioGroupHelper;

/**
 * Radio group whose choice goes to the target that kind names: 3 the options of a settings
 * dialog (RadioDialog); 0, 1 and 2 the current, hourly and daily sections of the data source
 * preview (WeatherPreviewFragment).
 */
public final class SourceRadioGroup extends RadioGroupHelper {
    public final Object target;
    public final int kind;

    public SourceRadioGroup(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(int id) {
        switch (kind) {
            case 3: {
                // The settings item stores the picked value, or shows its sub scene to confirm it
                // first (data source, overlay permission); the row then shows the stored value and
                // the dialog closes unless the sub scene is showing.
                RadioDialog dialog = (RadioDialog) target;
                RadioDialogEntranceSettingsItem item = dialog.settingsItem;
                // The checked id is matched against each item's value and the first match wins. An
                // id with no match applies nothing, yet the row still reloads and the dialog may
                // still close.
                for (RadioItem radioItem : item.mSettingsItemList) {
                    if (radioItem.value == id) {
                        item.onApplySettings(radioItem);
                        break;
                    }
                }
                item.onLoadSettingsInfo();
                // Checked after onApplySettings, because that call is what can make the sub scene
                // visible.
                if (dialog.subSceneView == null || dialog.subSceneView.getVisibility() != View.VISIBLE) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                // 0 current, 1 hourly and 2 daily sections of the data source preview: the three
                // groups always show the same source.
                WeatherPreviewFragment fragment = (WeatherPreviewFragment) target;
                // All three groups get the same id, including the one that fired, so a choice in
                // any section moves the other two as well.
                fragment.currentRadioGroup.check(id);
                fragment.hourlyRadioGroup.check(id);
                fragment.dailyRadioGroup.check(id);
                return;
            }
        }
    }
}
