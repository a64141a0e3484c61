/*
 * Builds the temperature reminder dialog inside the shared dialog frame, with one wheel for a rise
 * and one for a drop in degrees, and seeds both from the stored thresholds. Its reset and save
 * buttons go to TempRemindClickListener, which writes the wheel indices back and dismisses.
 * dismiss unlinks this dialog from the settings item.
 */
package app.settings.dialogs;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_settings.TempRemindSettingsItem;
import fenvaro.lib.weather.ui_component.cos_view.WheelRvView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import java.util.ArrayList;

import app.dialog.BaseDialog;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.settings.NotificationSettings;
import app.work.db.WheelHolder;

public final class TempRemindDialog extends BaseDialog {
    public final WheelHolder wheels;
    public final TempRemindSettingsItem settingsItem;

    public TempRemindDialog(TempRemindSettingsItem settingsItem) {
        super(settingsItem.mActivity);
        this.settingsItem = settingsItem;
        MultiRoleLayoutBinding binding = MultiRoleLayoutBinding.inflateDialogFrame(this.inflater, this.parent);
        View inflate = this.inflater.inflate(LayoutIds._base_view_settings_dialog_temp_remind, (LinearLayout) binding.e_3, false);
        ((LinearLayout) binding.e_3).addView(inflate);
        // Each lookup sets i before its check, so the exception at the end names the first view
        // that was not found.
        int i = ViewIds.base_settings_temp_remind_colon;
        if ((FontScaleTextView) ViewBindings.findChildViewById(inflate, i) != null) {
            i = ViewIds.base_settings_temp_remind_WheelRvView_colder;
            WheelRvView wheelRvView = (WheelRvView) ViewBindings.findChildViewById(inflate, i);
            if (wheelRvView != null) {
                i = ViewIds.base_settings_temp_remind_WheelRvView_warmer;
                WheelRvView wheelRvView2 = (WheelRvView) ViewBindings.findChildViewById(inflate, i);
                if (wheelRvView2 != null) {
                    this.wheels = new WheelHolder(14,wheelRvView, wheelRvView2);
                    this.parent.addView((ConstraintLayout) binding.b, -1, -2);
                    CharSequence text = this.settingsItem.mTvTitle.getText();
                    ((FontScaleTextView) binding.f).setText(text);
                    // There are 26 entries: index 0 is "--" for no threshold, and index n reads
                    // "+n°", so the index equals the degree amount, up to 25.
                    ArrayList<String> positiveList = new ArrayList<>();
                    for (int i6 = 0; i6 <= 25; i6++) {
                        String s = "";
                        if (i6 == 0) {
                            positiveList.add("--");
                        } else {
                            positiveList.add("+" + i6 + s + "°");
                        }
                    }
                    ((WheelRvView) this.wheels.c).setNewData(positiveList);
                    // Drops use the same layout, with index n reading "-n°".
                    ArrayList<String> negativeList = new ArrayList<>();
                    for (int i7 = 0; i7 <= 25; i7++) {
                        String s2 = "";
                        if (i7 == 0) {
                            negativeList.add("--");
                        } else {
                            negativeList.add("-" + i7 + s2 + "°");
                        }
                    }
                    ((WheelRvView) this.wheels.b).setNewData(negativeList);
                    // Element 0 seeds the rise wheel and element 1 the drop wheel, the same order
                    // in which the save listener writes them.
                    int[] tempThresholds = NotificationSettings.getTempThresholds();
                    int i8 = tempThresholds[0];
                    int i9 = tempThresholds[1];
                    ((WheelRvView) this.wheels.c).setCurrentItem(i8);
                    ((WheelRvView) this.wheels.b).setCurrentItem(i9);
                    ((FontScaleTextView) binding.c).setOnClickListener(new TempRemindClickListener(this, 0));
                    ((FontScaleTextView) binding.d).setOnClickListener(new TempRemindClickListener(this, 1));
                    return;
                }
            }
        }
        // Reached only when a required child view is missing.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(i));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the item's reference only while it still points at this dialog, so a newer dialog
        // stays linked.
        if (this.settingsItem.mDialog == this) {
            this.settingsItem.mDialog = null;
        }
    }
}
