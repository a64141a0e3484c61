/*
 * Handles two kinds of click on settings items, chosen by mode and guarded by isFastClick. Mode 0
 * asks the activity for the overlay permission with the item's own callback. Any other mode opens
 * the radio dialog scene and marks its checked entry.
 */
package app.settings.dialogs;

import android.view.View;

import fenvaro.lib.weather.base.base_settings.AlertPushSettingsItem;
import fenvaro.lib.weather.base.base_settings.RadioDialogEntranceSettingsItem;

import app.weather.convert.NetworkUtils;

public final class SettingsItemClickListener implements View.OnClickListener {
    // 0: ask for the overlay permission, otherwise: open the radio dialog
    public final int mode;
    public final AlertPushSettingsItem settingsItem;

    public SettingsItemClickListener(AlertPushSettingsItem settingsItem, int mode) {
        this.mode = mode;
        this.settingsItem = settingsItem;
    }

    @Override
    public final void onClick(View view) {
        switch(mode){
            case 0:
            {
                if (!NetworkUtils.isFastClick()) {
                    AlertPushSettingsItem self = this.settingsItem;
                    self.mActivity.requestOverlayPermission(self.mOverlayPermissionCallback);
                }
                return;
            }
            default:
            {
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                // Modes other than 0 need the item to be a RadioDialogEntranceSettingsItem;
                // otherwise this cast throws ClassCastException.
                RadioDialogEntranceSettingsItem radioDialogEntranceSettingsItem = (RadioDialogEntranceSettingsItem) this.settingsItem;
                radioDialogEntranceSettingsItem.showDialogRadioScene();
                // The dialog scene is shown before its checked item is updated.
                radioDialogEntranceSettingsItem.notifyDialogCheckItem();
                return;
            }
        }
    }
}
