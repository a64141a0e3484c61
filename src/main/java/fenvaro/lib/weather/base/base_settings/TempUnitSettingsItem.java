/*
 * Settings row for the temperature unit, offering °C and °F in a radio dialog. The stored setting
 * is a boolean, so the item values map onto it: value 0 means Celsius and anything else means
 * Fahrenheit.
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
 * Temperature
 */
public class TempUnitSettingsItem extends RadioDialogEntranceSettingsItem {
    public TempUnitSettingsItem(Context context) {
        super(context);
    }

    public TempUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TempUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TempUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        list.add(new RadioItem(0, "°C"));
        // Order matters, because getCurrentSettings picks by position. °C must stay at index 0 and
        // °F at index 1.
        list.add(new RadioItem(1, "°F"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_Temperature);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        // Only 0 maps to Celsius; picking °F (1) stores false.
        UnitSettings.setCelsius(selectedItem.value == 0);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        // Converts the boolean back to a list position: true gives 0 and false gives 1.
        return dataList.get(UnitSettings.isCelsius() ? 0 : 1);
    }
}
