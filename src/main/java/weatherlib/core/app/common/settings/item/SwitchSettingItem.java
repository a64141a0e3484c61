/*
 * Settings item whose show method builds a SettingItemRow with a SwitchMaterial as its end view.
 * It lets the subclass set the title and the switch state in bindView. It then routes switch
 * changes to onCheckedChanged with the row's title view and appends the row to the parent.
 */
package weatherlib.core.app.common.settings.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Settings row with a switch; tapping the row flips the switch, and every flip reaches
 * onCheckedChanged. The state set in bindView is not reported.
 */
public abstract class SwitchSettingItem {
    public final Context context;

    public SwitchSettingItem(Context context) {
        this.context = context;
    }

    public abstract void onCheckedChanged(AppCompatTextView textView, boolean isChecked);

    public abstract void bindView(AppCompatTextView mCenterTop, SwitchMaterial mSwitch);

    public void show(ViewGroup parent, int topColor, int bottomColor, int dividerColor, int background) {
        final SwitchMaterial switchView = new SwitchMaterial(context);
        final SettingItemRow row = new SettingItemRow(context, topColor, bottomColor, dividerColor, background, switchView);
        // bindView runs before the listener is attached, and that order is what keeps the initial
        // state quiet. Attaching the listener first would report the bound state as a change.
        bindView(row.centerTop, switchView);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The subclass receives the title view, not the switch, so it can update the title
                // text in response to the new state.
                SwitchSettingItem.this.onCheckedChanged(row.centerTop, isChecked);
            }
        });
        row.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle() goes through the switch's checked-change listener, so a tap on the row
                // and a tap on the switch reach the subclass by the same path.
                switchView.toggle();
            }
        });
        row.addTo(parent);
    }
}
