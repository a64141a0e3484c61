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

/**
 * Base for settings rows that open a single-choice dialog. The item list is built once in init and
 * reused for each showing.
 */
public abstract class RadioDialogEntranceSettingsItem extends EntranceSettingsItem {
    public RadioDialog mRadioDialog;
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

    /**
     * Runs from the base constructor, so subclass overrides run before subclass fields are
     * initialised. onCreateSettingsItems must not depend on them.
     */
    private void init() {
        mSettingsItemList = onCreateSettingsItems();
        setOnClickListener(v -> {
            // The dialog is created lazily and then reused. The items, checked value and sub scene
            // are reapplied on every tap.
            if (mRadioDialog == null) {
                mRadioDialog = new RadioDialog(getContext())
                        .setChecked(v1 -> {
                                    // The dialog is dismissed before the new value is applied. The
                                    // row text is then refreshed from the stored setting, not from
                                    // the picked item.
                                    requestDismissDialog();
                                    onApplySettings(v1);
                                    currentItem = v1;
                                    onLoadSettingsInfo();
                                }
                        );
            }
            mRadioDialog.setRadioItems(mSettingsItemList);
            // Relies on currentItem having been loaded. It is first set when the window becomes
            // visible.
            mRadioDialog.setCheckedValue(currentItem.value);
            mRadioDialog.setSubSceneView(getDialogSubScene(LayoutInflater.from(getContext()), mRadioDialog.container));
            mRadioDialog.show();
        });
    }

    /**
     * Re-reads the stored setting and redraws the title and value.
     */
    public final void onLoadSettingsInfo() {
        currentItem = getCurrentSettings(mSettingsItemList);
        onLoadSettingsInfo(mTvTitle, mTvValue, currentItem);
    }

    /**
     * Optional extra view for the dialog. Returns null by default, which leaves only the radio
     * scene.
     */
    public View getDialogSubScene(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void notifyDialogCheckItem() {
        if (null != mRadioDialog) {
            onLoadSettingsInfo();
            mRadioDialog.radioAdapter.setCheckedValue(currentItem.value);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mRadioDialog) {
            mRadioDialog.dismiss();
        }
    }

    public void requestDismissDialog() {
        if (null != mRadioDialog) {
            mRadioDialog.dismiss();
        }
    }

    /**
     * Reloads whenever the row becomes visible, so changes made elsewhere show up on return.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            onLoadSettingsInfo();
        }
    }

    /**
     * These do nothing unless the dialog exists and has a sub scene. Both cancel any pending hide.
     */
    public void showDialogRadioScene() {
        if (null != mRadioDialog && null != mRadioDialog.subSceneView) {
            mRadioDialog.container.setVisibility(VISIBLE);
            mRadioDialog.subSceneView.setVisibility(GONE);
            mRadioDialog.radioSceneShown = true;
            mRadioDialog.handler.removeCallbacks(mRadioDialog.hideRunnable);
            notifyDialogCheckItem();

        }
    }

    public void showDialogSubScene() {
        if (null != mRadioDialog && null != mRadioDialog.subSceneView) {
            mRadioDialog.container.setVisibility(GONE);
            mRadioDialog.subSceneView.setVisibility(VISIBLE);
            mRadioDialog.radioSceneShown = false;
            mRadioDialog.handler.removeCallbacks(mRadioDialog.hideRunnable);
        }
    }
}
