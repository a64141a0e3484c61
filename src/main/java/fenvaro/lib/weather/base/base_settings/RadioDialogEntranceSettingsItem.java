/*
 * Abstract settings row that opens a radio-choice dialog and keeps its text in step with a stored
 * setting. Subclasses supply the option list, the row text, the read of the stored choice and the
 * write of a new one. The list is built once in the constructor. currentItem is reread from
 * storage by onLoadSettingsInfo() each time the window turns visible or a dialog refresh is
 * requested.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.settings.dialogs.RadioDialog;
import app.settings.dialogs.RadioItem;

public abstract class RadioDialogEntranceSettingsItem extends EntranceSettingsItem {
    /**
     * Null until the first tap. It is kept across detach, so later taps reuse it.
     */
    public RadioDialog mRadioDialog;
    /**
     * The item matching the stored setting, refreshed by onLoadSettingsInfo(). It is null before
     * the first refresh.
     */
    public RadioItem currentItem;
    public ArrayList<RadioItem> mSettingsItemList;


    public RadioDialogEntranceSettingsItem(Context context) {
        super(context);
        init();
    }

    public RadioDialogEntranceSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioDialogEntranceSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RadioDialogEntranceSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public abstract ArrayList<RadioItem> onCreateSettingsItems();

    public abstract void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentSelectItem);

    public abstract void onApplySettings(RadioItem selectedItem);

    public abstract RadioItem getCurrentSettings(ArrayList<RadioItem> dataList);

    private void init() {
        // Runs inside the base constructor, before subclass field initializers.
        // onCreateSettingsItems must not depend on subclass fields.
        mSettingsItemList = onCreateSettingsItems();
        setOnClickListener(v -> {
            // The dialog is created lazily and then reused. The checked value and the radio scene
            // are reapplied on every tap.
            if (mRadioDialog == null) {
                // The dialog lists mSettingsItemList and takes its sub scene from
                // getDialogSubScene; a pick goes to onApplySettings (SourceRadioGroup kind 3).
                mRadioDialog = new RadioDialog(this);
            }
            // Relies on currentItem having been set by onLoadSettingsInfo(). The item's value is
            // the id passed to check.
            mRadioDialog.radioGroup.check(currentItem.value);
            showDialogRadioScene();
            mRadioDialog.show();
        });
    }

    public final void onLoadSettingsInfo() {
        currentItem = getCurrentSettings(mSettingsItemList);
        onLoadSettingsInfo(mTvTitle, mTvValue, currentItem);
    }

    public View getDialogSubScene(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Does nothing until the dialog exists. Otherwise it reloads currentItem from storage and
     * re-checks the matching radio, so a setting changed while the dialog was closed shows
     * correctly.
     */
    public void notifyDialogCheckItem() {
        if (null != mRadioDialog) {
            onLoadSettingsInfo();
            mRadioDialog.radioGroup.check(currentItem.value);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mRadioDialog) {
            // The dialog is dismissed but not cleared, so a reattached row reuses the same dialog.
            mRadioDialog.dismiss();
        }
    }

    public void requestDismissDialog() {
        if (null != mRadioDialog) {
            mRadioDialog.dismiss();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Refreshes only on becoming visible, so returning to the screen shows values changed
        // elsewhere.
        if (visibility == View.VISIBLE) {
            onLoadSettingsInfo();
        }
    }

    public void showDialogRadioScene() {
        // Does nothing when the dialog has no sub scene view.
        if (null != mRadioDialog && null != mRadioDialog.subSceneView) {
            mRadioDialog.container.setVisibility(VISIBLE);
            mRadioDialog.subSceneView.setVisibility(GONE);
            mRadioDialog.shown = true;
            // Removes a pending hideRunnable so that one posted earlier does not run after this
            // scene change.
            mRadioDialog.handler.removeCallbacks(mRadioDialog.hideRunnable);
            notifyDialogCheckItem();

        }
    }

    public void showDialogSubScene() {
        if (null != mRadioDialog && null != mRadioDialog.subSceneView) {
            mRadioDialog.container.setVisibility(GONE);
            mRadioDialog.subSceneView.setVisibility(VISIBLE);
            mRadioDialog.shown = false;
            mRadioDialog.handler.removeCallbacks(mRadioDialog.hideRunnable);
        }
    }
}
