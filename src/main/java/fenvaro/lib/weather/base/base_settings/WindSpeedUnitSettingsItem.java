/*
 * Settings row for the wind speed unit, offering kmh, mph, m/s and kt in a radio dialog. The
 * stored int is matched to an item by value for the row text and the checked radio. A picked
 * item's value is written with UnitSettings.setSpeedUnit.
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
 * WindSpeed
 */
public class WindSpeedUnitSettingsItem extends RadioDialogEntranceSettingsItem {
    public WindSpeedUnitSettingsItem(Context context) {
        super(context);
    }

    public WindSpeedUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WindSpeedUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WindSpeedUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // Values 0 to 3 are the stored codes; they are matched by value, not by position.
        ArrayList<RadioItem> list = new ArrayList<>();
        list.add(new RadioItem(0, "kmh"));
        list.add(new RadioItem(1, "mph"));
        list.add(new RadioItem(2, "m/s"));
        list.add(new RadioItem(3, "kt"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_WindSpeed);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        UnitSettings.setSpeedUnit(selectedItem.value);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        int currentUnit = UnitSettings.getSpeedUnit();
        for (RadioItem item : dataList) {
            if (item.value == currentUnit) {
                return item;
            }
        }
        // A stored speed unit with no matching item, for example 4, falls back to kmh.
        return dataList.get(0);
    }
}
