/*
 * Time-format row used when the mode was automatic at build time: state 1 means automatic mode 0,
 * and toggling moves between automatic and an explicit mode chosen from the dialog's 24-hour flag.
 */
package app.forecast;

import androidx.appcompat.widget.MultiRoleViewBinding;

import app.items.SettingItem;
import app.settings.UnitSettings;

public final class TimeFormatSettingItem extends SettingItem {
    public final WizardSettingsDialog dialog;

    public TimeFormatSettingItem(WizardSettingsDialog dialog, MultiRoleViewBinding radio, int i, int i2, String key, String left) {
        super(radio, i, i2, key, left);
        this.dialog = dialog;
    }

    @Override
    public final int getState() {
        return UnitSettings.getTimeFormatMode() == 0 ? 1 : 0;
    }

    @Override
    public final void toggle() {
        int mode = UnitSettings.getTimeFormatMode();
        // Starting at 0 means any explicit mode (1 or 2) toggles back to automatic.
        int i2 = 0;
        // Leaving automatic mode picks the format opposite to the system one
        if (mode == 0) {
            if (!dialog.is24HourFormat) {
                i2 = 1;
            } else {
                i2 = 2;
            }
        }
        UnitSettings.setTimeFormatMode(i2);
    }
}
