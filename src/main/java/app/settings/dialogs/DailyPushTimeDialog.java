/*
 * Builds a dialog for picking the daily push time from hour, minute and AM/PM wheels, seeds it
 * from the stored "HH:mm" value, and saves the choice back as "HH:mm". The constructor inflates a
 * shared dialog frame, adds the picker layout into it, wires its buttons to
 * DailyPushDialogClickListener, and adds a hidden overlay-permission view beside it in the same
 * parent. The listener calls saveSelectedTime once overlays are allowed. Both saving and clearing
 * refresh the settings item and dismiss, and dismiss drops the item's reference to this dialog.
 */
package app.settings.dialogs;

import androidx.viewbinding.ViewBindings;

import android.animation.LayoutTransition;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_settings.DailyPushTimeSettingsItem;
import fenvaro.lib.weather.ui_component.cos_view.WheelRvView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.dialog.BaseDialog;
import app.forecast.TaskRunnable;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.settings.NotificationSettings;
import app.settings.UnitSettings;
import app.citymanager.AppContextHolder;
import app.work.db.ImageItemView;
import app.work.db.WheelHolder;

import java.util.ArrayList;
import java.util.HashSet;

public final class DailyPushTimeDialog extends BaseDialog {
    /**
     * Owner item, which supplies the activity, the title text and the mDialog reference cleared on
     * dismiss.
     */
    public final DailyPushTimeSettingsItem settingsItem;
    /**
     * Handed over with the overlay permission request made from the permission view.
     */
    public final TaskRunnable permissionCallback ;
    public final MultiRoleLayoutBinding layout;
    /**
     * Wheel a holds AM/PM, b the hours and c the minutes.
     */
    public final WheelHolder wheels;
    /**
     * Shown in place of the picker frame while the overlay permission is missing.
     */
    public final ImageItemView permissionViews;

    public DailyPushTimeDialog(DailyPushTimeSettingsItem settingsItem) {
        super(settingsItem.mActivity);
        this.permissionCallback = new TaskRunnable(this,14);
        this.settingsItem = settingsItem;
        this.layout = MultiRoleLayoutBinding.inflateDialogFrame(this.inflater, this.parent);
        View inflate = this.inflater.inflate(LayoutIds._base_view_settings_dialog_daily_push, (LinearLayout) this.layout.e_3, false);
        ((LinearLayout) this.layout.e_3).addView(inflate);
        // Each lookup sets viewId before its check, so the exception at the end names the first
        // view that was not found.
        int viewId = ViewIds.base_settings_daily_push_colon;
        if (((FontScaleTextView) ViewBindings.findChildViewById(inflate, viewId)) != null) {
            viewId = ViewIds.base_settings_daily_push_WheelRvView_a;
            WheelRvView wheelRvView = (WheelRvView) ViewBindings.findChildViewById(inflate, viewId);
            if (wheelRvView != null) {
                viewId = ViewIds.base_settings_daily_push_WheelRvView_h;
                WheelRvView wheelRvView2 = (WheelRvView) ViewBindings.findChildViewById(inflate, viewId);
                if (wheelRvView2 != null) {
                    viewId = ViewIds.base_settings_daily_push_WheelRvView_m;
                    WheelRvView wheelRvView3 = (WheelRvView) ViewBindings.findChildViewById(inflate, viewId);
                    if (wheelRvView3 != null) {
                        this.wheels = new WheelHolder(wheelRvView, wheelRvView2, wheelRvView3);
                        this.parent.addView((ConstraintLayout) this.layout.b, -1, -2);
                        CharSequence text = this.settingsItem.mTvTitle.getText();
                        ((FontScaleTextView) this.layout.f).setText(text);
                        boolean is24HourFormat = UnitSettings.is24HourFormat();
                        ArrayList arrayList = new ArrayList();
                        // 24-hour mode lists "00" to "23", so the index equals the hour. 12-hour
                        // mode lists "12", "01" to "11", so index 0 stands for twelve o'clock.
                        if (is24HourFormat) {
                            for (int i6 = 0; i6 < 24; i6++) {
                                String s = Integer.toString(i6);
                                arrayList.add(s.length() == 1 ? "0" + s : s);
                            }
                        } else {
                            for (int i7 = 0; i7 < 12; i7++) {
                                if (i7 == 0) {
                                    arrayList.add("12");
                                } else {
                                    String s2 = Integer.toString(i7);
                                    arrayList.add(s2.length() == 1 ? "0" + s2 : s2);
                                }
                            }
                        }
                        ((WheelRvView) this.wheels.b).setNewData(arrayList);
                        ArrayList arrayList2 = new ArrayList();
                        // Minute index equals the minute, "00" to "59".
                        for (int i8 = 0; i8 < 60; i8++) {
                            String s3 = Integer.toString(i8);
                            arrayList2.add(s3.length() == 1 ? "0" + s3 : s3);
                        }
                        ((WheelRvView) this.wheels.c).setNewData(arrayList2);
                        ArrayList arrayList3 = new ArrayList();
                        arrayList3.add("AM");
                        arrayList3.add("PM");
                        ((WheelRvView) this.wheels.a).setNewData(arrayList3);
                        // In 24-hour mode the AM/PM wheel is hidden but is still set to index 0
                        // below, so saveSelectedTime never adds 12.
                        if (is24HourFormat) {
                            ((WheelRvView) this.wheels.a).setVisibility(View.GONE);
                        } else {
                            ((WheelRvView) this.wheels.a).setVisibility(View.VISIBLE);
                        }
                        // Fallback of 20:00 is used when nothing is stored or parsing fails. If
                        // the failure comes after the hour parsed, that hour is kept with minute
                        // 0.
                        int i9 = 20;
                        int i10 = 0;
                        try {
                            HashSet listeners = NotificationSettings.listeners;
                            String dailyPush = AppContextHolder.getPreferences().getString("push.daily", null);
                            if (dailyPush == null) {
                                dailyPush = "20:00";
                            }
                            // stored as "HH:mm"
                            i9 = Integer.parseInt(dailyPush.substring(0, 2));
                            // For example, "07:30" gives hour 7 and minute 30.
                            i10 = Integer.parseInt(dailyPush.substring(3, 5));
                        } catch (Exception ignored) {
                        }
                        // 12-hour mode moves afternoon hours onto the PM half. Stored "14:05"
                        // selects PM and hour index 2 ("02"), and "12:xx" becomes index 0, shown
                        // as "12".
                        if (!is24HourFormat && i9 >= 12) {
                            ((WheelRvView) this.wheels.a).setCurrentItem(1);
                            i9 -= 12;
                        } else {
                            ((WheelRvView) this.wheels.a).setCurrentItem(0);
                        }
                        ((WheelRvView) this.wheels.b).setCurrentItem(i9);
                        ((WheelRvView) this.wheels.c).setCurrentItem(i10);
                        ((FontScaleTextView) this.layout.c).setOnClickListener(new DailyPushDialogClickListener(this,0));
                        ((FontScaleTextView) this.layout.d).setOnClickListener(new DailyPushDialogClickListener(this,1));
                        // Permission view starts hidden in the same parent as the picker. Its two
                        // buttons use modes 2 and 3, and any mode above 2 means going back.
                        this.permissionViews = ImageItemView.inflate(this.inflater, this.parent);
                        this.permissionViews.rootLayout.setVisibility(View.GONE);
                        this.parent.addView(this.permissionViews.rootLayout, -1, -2);
                        this.permissionViews.titleText.setText(StringIds.app_base_permission_msg_allow_overlay);
                        ((FontScaleTextView) this.permissionViews.moreButton).setOnClickListener(new DailyPushDialogClickListener(this,2));
                        ((FontScaleTextView) this.permissionViews.cardView).setOnClickListener(new DailyPushDialogClickListener(this,3));
                        // Animates the visibility swap between the picker frame and the permission
                        // view.
                        this.parent.setLayoutTransition(new LayoutTransition());
                        return;
                    }
                }
            }
        }
        // Reached only when a required child view is missing, with viewId holding the first one
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the item's reference only while it still points at this dialog, so a newer dialog
        // registered on the item stays linked.
        if (settingsItem.mDialog == this) {
            settingsItem.mDialog = null;
        }
    }

    /**
     * Turns wheel positions into a 24-hour "HH:mm" string, with PM adding 12 to the hour index.
     * For example, "02" PM with minute 5 gives "14:05", and "12" AM (index 0) gives "00".
     */
    public static void saveSelectedTime(DailyPushTimeDialog daily) {
        WheelRvView rvView = (WheelRvView) daily.wheels.b;
        WheelRvView rvView2 = (WheelRvView) daily.wheels.c;
        WheelRvView rvView3 = (WheelRvView) daily.wheels.a;
        int currentItem = rvView.getCurrentItem();
        int currentItem2 = rvView2.getCurrentItem();
        if (rvView3.getCurrentItem() == 1) {
            currentItem += 12;
        }
        // Out-of-range indices fall back to minute 0 and hour 20.
        if (currentItem2 < 0 || currentItem2 > 59) {
            currentItem2 = 0;
        }
        if (currentItem < 0 || currentItem > 23) {
            currentItem = 20;
        }
        // Single digits get a leading zero so the stored form always has five characters, matching
        // the substring parsing in the constructor.
        String s = Integer.toString(currentItem);
        if (s.length() == 1) {
            s = "0".concat(s);
        }
        String s2 = Integer.toString(currentItem2);
        NotificationSettings.setDailyPush(s + ":" + (s2.length() == 1 ? "0".concat(s2) : s2));
        // The item reloads from the new setting before the dialog closes.
        daily.settingsItem.onLoadSettingsInfo();
        daily.dismiss();
    }
}
