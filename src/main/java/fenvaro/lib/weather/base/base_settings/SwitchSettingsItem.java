/*
 * Abstract settings row made of a title, a value text and a switch, whose layout's children are
 * moved into this view. At construction it reads the stored value from the subclass and sets the
 * switch and the text. Only then does it attach the change listener. Tapping the row flips the
 * switch. Changes are debounced, then passed to the subclass to refresh the text and store the
 * value.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.ids.DrawableIds;
import app.ids.ViewIds;
import app.ids.LayoutIds;

import app.settings.dialogs.SwitchCheckedListener;

public abstract class SwitchSettingsItem extends ConstraintLayout {

    public AppCompatTextView mTvTitle, mTvValue;
    public SwitchCompat mSwitch;

    public SwitchSettingsItem(Context context) {
        super(context);
        init();
    }

    public SwitchSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SwitchSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public abstract void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, boolean value);

    public abstract void onApplySettings(boolean newValue);

    public abstract boolean getCurrentSettings();

    private void init() {
        if (getBackground() == null)
            setBackgroundResource(DrawableIds.bg_ripple_square_white);
        ConstraintLayout root = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(LayoutIds._base_view_settings_switch, null);
        ArrayList<View> views = new ArrayList<>();
        // The children are collected first and the root emptied afterwards. A view still attached
        // to a parent cannot be added elsewhere, and removing while iterating would shift the
        // indices.
        for (int i = 0; i < root.getChildCount(); i++) {
            views.add(root.getChildAt(i));
        }
        root.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        mTvTitle = findViewById(ViewIds.base_settings_tv_title);
        mTvValue = findViewById(ViewIds.base_settings_tv_value);
        mSwitch = findViewById(ViewIds.base_settings_Switch);
        // Runs inside this constructor, before subclass fields exist, so subclasses must read only
        // static or inherited state here.
        boolean newValue = getCurrentSettings();
        // setChecked comes before the listener is attached, so the initial value is not applied
        // back to storage.
        mSwitch.setChecked(newValue);
        onLoadSettingsInfo(mTvTitle, mTvValue, newValue);
        setOnClickListener(v -> mSwitch.setChecked(!mSwitch.isChecked()));
        mSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(this));
    }

    private final Runnable onSwitchCheckedChangedRunnable = () -> {
        boolean checked = mSwitch.isChecked();
        onLoadSettingsInfo(mTvTitle, mTvValue, checked);
        onApplySettings(checked);
    };

    // Debounce rapid toggles before applying the new value
    public final void onSwitchCheckedChanged() {
        removeCallbacks(onSwitchCheckedChangedRunnable);
        // Each call cancels the pending run and reschedules it 500 ms later. Toggling on at 0 ms
        // and off at 300 ms gives a single run at 800 ms, which applies off.
        postDelayed(onSwitchCheckedChangedRunnable, 500);
    }
}
