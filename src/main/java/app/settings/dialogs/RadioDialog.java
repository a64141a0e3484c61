/*
 * Shows a settings item's options as a list of tick radio rows in a shared dialog frame, with the
 * item's current value checked. Each RadioItem becomes one inflated row, registered with the
 * SourceRadioGroup under its value. Recommended rows also show an icon, and an animation timeline
 * is built only when there is at least one; show starts it and dismiss ends it. An optional
 * sub-scene view from the item sits hidden below the list. When shown is set, dismiss also runs
 * the pending hide task at once and unlinks the item's reference.
 */
package app.settings.dialogs;

import androidx.viewbinding.ViewBindings;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenvaro.lib.weather.base.base_settings.RadioDialogEntranceSettingsItem;
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView;
import fenvaro.lib.weather.wwo.cos_view.radio.TickRadioButtonTickVer;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_component.cos_view.text_view.MarqueeTextView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;

import java.util.ArrayList;

import app.dialog.BaseDialog;
import app.forecast.TaskRunnable;
import app.forecast.ui.SourceRadioGroup;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.weather.ui2.RadioAnimationCallback;

public final class RadioDialog extends BaseDialog {
    public final RadioDialogEntranceSettingsItem settingsItem;
    public final ConstraintLayout container;
    /**
     * Icons of the recommended rows; when empty, no animator is built.
     */
    public final ArrayList recommendIcons = new ArrayList();
    public final TaskRunnable hideRunnable = new TaskRunnable(this, 15);
    public final AnimationTimeline animator;
    /**
     * Gates the hide and unlink steps in dismiss.
     */
    public boolean shown = false;
    public final SourceRadioGroup radioGroup;
    /**
     * Null when the item provides no sub-scene.
     */
    public final View subSceneView;

    public RadioDialog(RadioDialogEntranceSettingsItem settingsItem) {
        super(settingsItem.mActivity);
        this.radioGroup = new SourceRadioGroup(this, 3);
        this.settingsItem = settingsItem;
        MultiRoleLayoutBinding binding = MultiRoleLayoutBinding.inflateDialogFrame(this.inflater, this.parent);
        this.container = (ConstraintLayout) binding.b;
        View inflate = this.container;
        this.parent.addView(inflate, -1, -2);
        CharSequence text = settingsItem.mTvTitle.getText();
        ((FontScaleTextView) binding.f).setText(text);
        ((FontScaleTextView) binding.d).setOnClickListener(new androidx.appcompat.app.ViewClickAction(this, 21));
        ((FontScaleTextView) binding.c).setVisibility(View.GONE);
        // The item's current value is checked on the group before the rows are added below.
        this.radioGroup.check(settingsItem.currentItem.value);
        for (RadioItem i : settingsItem.mSettingsItemList) {
            // Each row is inflated against the frame's list container without attaching, then
            // added explicitly with full width and wrapped height.
            View inflate2 = this.inflater.inflate(LayoutIds._base_view_settings_dialog_radio_item, (LinearLayout) binding.e_3, false);
            // i3 is updated before each lookup, so the exception names the missing child.
            int i3 = ViewIds.base_settings_dialog_iv_recommend;
            CachedImageView cachedImageView = (CachedImageView) ViewBindings.findChildViewById(inflate2, i3);
            if (cachedImageView != null) {
                i3 = ViewIds.base_settings_dialog_TickRadioButtonTickVer;
                TickRadioButtonTickVer tickRadioButtonTickVer = (TickRadioButtonTickVer) ViewBindings.findChildViewById(inflate2, i3);
                if (tickRadioButtonTickVer != null) {
                    i3 = ViewIds.base_settings_dialog_tv_radio_title;
                    TextView marqueeTextView = (MarqueeTextView) ViewBindings.findChildViewById(inflate2, i3);
                    if (marqueeTextView != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate2;
                        ((LinearLayout) binding.e_3).addView(constraintLayout, -1, -2);
                        marqueeTextView.setText(i.title);
                        this.radioGroup.add(i.value, tickRadioButtonTickVer, constraintLayout);
                        // Only recommended rows get their icon set and are kept for the animation;
                        // other rows leave the icon view as inflated.
                        if (i.recommended) {
                            cachedImageView.setImageResource(i.iconRes);
                            this.recommendIcons.add(cachedImageView);
                        }
                        continue;
                    }
                }
            }
            // Thrown when a row lacks a required child, with i3 naming it.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        }
        this.subSceneView = this.settingsItem.getDialogSubScene(this.inflater, this.parent);
        if (this.subSceneView != null) {
            this.subSceneView.setVisibility(View.GONE);
            this.parent.addView(this.subSceneView, -1, -2);
            // The layout transition is set only when a sub-scene exists, to animate it appearing
            // in place.
            this.parent.setLayoutTransition(new LayoutTransition());
        }
        // the recommend badges are only animated when at least one item shows one
        if (this.recommendIcons.isEmpty()) {
            this.animator = null;
            return;
        }
        this.animator = new AnimationTimeline(1);
        this.animator.addLayer(new RadioAnimationCallback(this, 2), 350, 700, new LinearInterpolator());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removes any hide task posted on the item and runs it now, so it can't fire after the
        // dialog is gone.
        if (this.shown) {
            this.settingsItem.removeCallbacks(this.hideRunnable);
            this.hideRunnable.run();
            // Unlinks only while the item still points at this dialog.
            if (this.settingsItem.mRadioDialog == this) {
                this.settingsItem.mRadioDialog = null;
            }
        }
        // animator is null when no row is recommended, so both show and dismiss check it.
        if (this.animator != null) {
            this.animator.animator.end();
        }
    }

    @Override
    public void show() {
        super.show();
        if (this.animator != null) {
            this.animator.animator.start();
        }
    }
}
