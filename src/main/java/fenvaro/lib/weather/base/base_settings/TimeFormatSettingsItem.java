/*
 * Settings row for the clock format, choosing among match-system, 24-hour and 12-hour modes in a
 * radio dialog. The stored mode int is matched to an item by value for the row text and the
 * checked radio. The picked item's value goes to UnitSettings.setTimeFormatMode.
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

public class TimeFormatSettingsItem extends RadioDialogEntranceSettingsItem {
    public TimeFormatSettingsItem(Context context) {
        super(context);
    }

    public TimeFormatSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeFormatSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeFormatSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        ArrayList<RadioItem> list = new ArrayList<>();
        // Runs inside the base constructor, where getResources already works, so the localized
        // label is read once when the row is built.
        list.add(new RadioItem(0, getResources().getString(StringIds.w_Settings_MatchSystem_Auto)));
        list.add(new RadioItem(1, "22:00 (24h)"));
        list.add(new RadioItem(2, "10:00PM (12h)"));
        return list;
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem item) {
        tvTitle.setText(StringIds.w_Settings_time_format);
        tvValue.setText(item.title);
    }

    @Override
    public void onApplySettings(RadioItem selectedItem) {
        UnitSettings.setTimeFormatMode(selectedItem.value);
    }

    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> dataList) {
        int currentUnit = UnitSettings.getTimeFormatMode();
        for (RadioItem item : dataList) {
            if (item.value == currentUnit) {
                return item;
            }
        }
        // An unknown stored mode, say 9, falls back to the match-system item at index 0.
        return dataList.get(0);
    }
}
