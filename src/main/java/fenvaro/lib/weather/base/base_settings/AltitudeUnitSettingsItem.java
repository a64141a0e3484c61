/*
 * Lets the user choose the altitude unit, meters (value 0) or feet (value 1), read and written
 * through UnitSettings, with the chosen option's label shown as the row value.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.ids.StringIds;

import app.settings.UnitSettings;

import app.settings.dialogs.RadioItem;

public class AltitudeUnitSettingsItem extends RadioDialogEntranceSettingsItem {

    public AltitudeUnitSettingsItem(Context context) {
        super(context);
    }

    public AltitudeUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AltitudeUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AltitudeUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_Altitude);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        RadioItem meter = new RadioItem(0, "m");
        RadioItem feet = new RadioItem(1, "ft");
        list.add(meter);
        list.add(feet);
        return list;
    }

    /**
     * The stored unit is used directly as a list index, so this works only while each value equals
     * its position in onCreateSettingsItems. A stored value other than 0 or 1 makes items.get
     * throw IndexOutOfBoundsException.
     */
    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        int altitudeUnit = UnitSettings.getAltitudeUnit();
        return items.get(altitudeUnit);
    }

    /**
     * The value is saved unchanged, so storage also holds 0 for "m" and 1 for "ft".
     */
    @Override
    public void onApplySettings(RadioItem radioItem) {
        UnitSettings.setAltitudeUnit(radioItem.value);
    }
}
