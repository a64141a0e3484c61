/*
 * Lets the user pick the font scale from five options, match-system plus four fixed sizes, with
 * values 0 to 4, read and written through FontScaleSettings. The row shows the title and the
 * chosen option's label.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

import app.ids.StringIds;

import app.settings.FontScaleSettings;

import app.settings.dialogs.RadioItem;

public class FontSizeSettingsItem extends RadioDialogEntranceSettingsItem {
    public FontSizeSettingsItem(Context context) {
        super(context);
    }

    public FontSizeSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSizeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FontSizeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_FontSize);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // Each value equals its list position, with 0 for match-system. The labels are read from
        // string resources each time the list is built, so they follow the current resource
        // locale.
        ArrayList<RadioItem> list = new ArrayList<>();
        RadioItem systemItem = new RadioItem(0, getResources().getString(StringIds.w_Settings_MatchSystem_Auto));
        RadioItem normalItem = new RadioItem(1, getResources().getString(StringIds.w_Settings_Normal));
        RadioItem largeItem = new RadioItem(2, getResources().getString(StringIds.w_Settings_Large));
        RadioItem xLargeItem = new RadioItem(3, getResources().getString(StringIds.w_Settings_XLarge));
        RadioItem xxLargeItem = new RadioItem(4, getResources().getString(StringIds.w_Settings_XXLarge));
        list.add(systemItem);
        list.add(normalItem);
        list.add(largeItem);
        list.add(xLargeItem);
        list.add(xxLargeItem);
        return list;
    }

    /**
     * Searches by value. A stored scale outside 0 to 4 falls back to match-system at index 0
     * instead of throwing.
     */
    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        int fontScale = FontScaleSettings.getFontScale();
        for (RadioItem item : items) {
            if (item.value == fontScale) {
                return item;
            }
        }
        return items.get(0);
    }

    /**
     * Stores the option's value unchanged, for example 3 for the XLarge label.
     */
    @Override
    public void onApplySettings(RadioItem radioItem) {
        FontScaleSettings.setFontScale(radioItem.value);
    }
}
