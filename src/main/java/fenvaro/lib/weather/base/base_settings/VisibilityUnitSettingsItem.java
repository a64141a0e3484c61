/*
 * Settings row for the distance unit used for visibility, picked from km, mile and nl in a radio
 * dialog. The stored int is mapped to an item by value, shown as the row value and checked in the
 * dialog. A picked item's value is written with UnitSettings.setDistanceUnit.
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

/**
 * Visibility
 */
public class VisibilityUnitSettingsItem extends RadioDialogEntranceSettingsItem {
    public VisibilityUnitSettingsItem(Context context) {
        super(context);
    }

    public VisibilityUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VisibilityUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VisibilityUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // The values are what gets stored, so changing one changes the meaning of saved settings.
        ArrayList<RadioItem> list = new ArrayList<>();
        list.add(new RadioItem(0, "km"));
        list.add(new RadioItem(1, "mile"));
        list.add(new RadioItem(2, "nl"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_Visibility);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        UnitSettings.setDistanceUnit(selectedItem.value);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        int currentUnit = UnitSettings.getDistanceUnit();
        // The search goes by value, so the list order can change without breaking the lookup.
        for (RadioItem item : dataList) {
            if (item.value == currentUnit) {
                return item;
            }
        }
        // With no match, for example a stored 5, the row shows km, the first item.
        return dataList.get(0);
    }
}
