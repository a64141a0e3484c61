/*
 * Offers a two-choice setting for how alerts reach the user: a notification (value 0) or a dialog
 * (value 1). The dialog choice holds only while mActivity.canDrawOverlays() returns true.
 * onCreateSettingsItems builds both options, getCurrentSettings picks the one to mark and
 * onLoadSettingsInfo shows it, and onApplySettings handles the user's pick. Picking the dialog
 * without overlay access calls the inherited showDialogSubScene, whose view comes from
 * getDialogSubScene and reports back through SettingsItemClickListener.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.work.db.ImageItemView;

import app.forecast.TaskRunnable;

import java.util.ArrayList;

import app.ids.StringIds;

import app.settings.NotificationSettings;

import app.settings.dialogs.SettingsItemClickListener;
import app.settings.dialogs.RadioItem;

import app.citymanager.AppContextHolder;

public class AlertPushSettingsItem extends RadioDialogEntranceSettingsItem {

    public AlertPushSettingsItem(Context context) {
        super(context);
    }

    public AlertPushSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertPushSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AlertPushSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_alert_push);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        RadioItem notificationItem = new RadioItem(0, getResources().getString(StringIds.w_Settings_alert_with_notification));
        RadioItem dialogItem = new RadioItem(1, getResources().getString(StringIds.w_Settings_alert_with_dialog));
        list.add(notificationItem);
        list.add(dialogItem);
        return list;
    }

    /**
     * Depends on the order in onCreateSettingsItems: index 0 is the notification, index 1 the
     * dialog. The "noti.alert.dialog?" preference defaults to true, so with no saved value the
     * dialog option is returned if overlays are allowed.
     */
    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        boolean alertDialog = AppContextHolder.getPreferences().getBoolean("noti.alert.dialog?", true);
        if (!alertDialog) {
            return items.get(0);
        }
        // If overlay access was lost after the dialog was chosen, the saved flag is turned back to
        // false, so reading the current setting can also write to storage.
        boolean overlayPermissionGranted = mActivity.canDrawOverlays();
        if (!overlayPermissionGranted) {
            NotificationSettings.setAlertDialog(false);
            return items.get(0);
        }
        return items.get(1);
    }

    @Override
    public void onApplySettings(RadioItem radioItem) {
        // Picking the dialog without overlay access saves nothing here, and the stored flag keeps
        // its old value.
        if (radioItem.value == 1) {
            // with dialog
            boolean enabled = mActivity.canDrawOverlays();
            if (enabled) {
                NotificationSettings.setAlertDialog(true);
            } else {
                showDialogSubScene();
            }
        } else {
            // with notifications
            NotificationSettings.setAlertDialog(false);
        }
    }

    public final Runnable mOverlayPermissionCallback = new TaskRunnable(this, 13);

    /**
     * Both clickable views are cast to FontScaleTextView, so the ImageItemView layout must declare
     * them as that type or the cast throws ClassCastException. The two listeners differ only in
     * index 0 and 1, and both receive this item.
     */
    @Override
    public View getDialogSubScene(LayoutInflater inflater, ViewGroup parent) {
        ImageItemView binding = ImageItemView.inflate(inflater, parent);
        binding.titleText.setText(StringIds.app_base_permission_msg_allow_overlay);
        ((FontScaleTextView) binding.moreButton).setOnClickListener(new SettingsItemClickListener(this, 0));
        ((FontScaleTextView) binding.cardView).setOnClickListener(new SettingsItemClickListener(this, 1));
        return binding.rootLayout;
    }
}
