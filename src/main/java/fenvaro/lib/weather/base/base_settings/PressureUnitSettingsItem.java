/*
 * Settings row for the pressure unit, chosen from four radio options whose ints 0 to 3 are what
 * UnitSettings stores. The base class builds the list once, shows the selected label as the row
 * value and writes the picked value back through setPressureUnit.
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

public class PressureUnitSettingsItem extends RadioDialogEntranceSettingsItem {
    public PressureUnitSettingsItem(Context context) {
        super(context);
    }

    public PressureUnitSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PressureUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PressureUnitSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // Each item's value must equal its position, because getCurrentSettings indexes the list
        // with the stored unit.
        ArrayList<RadioItem> list = new ArrayList<>();
        list.add(new RadioItem(0, "mB"));
        list.add(new RadioItem(1, "kPa"));
        list.add(new RadioItem(2, "mmHg"));
        list.add(new RadioItem(3, "inchHg"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_Pressure);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        UnitSettings.setPressureUnit(selectedItem.value);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        // Indexes directly instead of searching, so a stored 2 gives mmHg. A stored value outside
        // 0 to 3 makes get throw IndexOutOfBoundsException.
        return dataList.get(UnitSettings.getPressureUnit());
    }
}
