/*
 * Settings row for picking the precipitation unit from a radio dialog. Each of the three options
 * pairs a stored int with a label. The base class builds the list once and matches the stored unit
 * to an item for the row text and the checked radio. The picked item's value goes to
 * UnitSettings.setPrecipUnit.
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

public class PrecipitationUnitSettingsItem extends RadioDialogEntranceSettingsItem {
    public PrecipitationUnitSettingsItem(Context context) {
        super(context);
    }

    public PrecipitationUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrecipitationUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrecipitationUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // The values, not the list positions, are what gets stored, because getCurrentSettings
        // looks items up by value.
        ArrayList<RadioItem> list = new ArrayList<>();
        list.add(new RadioItem(0, "mm"));
        list.add(new RadioItem(1, "inch"));
        list.add(new RadioItem(2, "cm"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_Precipitation);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        UnitSettings.setPrecipUnit(selectedItem.value);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        int currentUnit = UnitSettings.getPrecipUnit();
        for (RadioItem item : dataList) {
            if (item.value == currentUnit) {
                return item;
            }
        }
        // A stored unit that matches no item, say 7, falls back to the first item, mm. The list
        // built above has three entries, so get(0) is valid.
        return dataList.get(0);
    }
}
