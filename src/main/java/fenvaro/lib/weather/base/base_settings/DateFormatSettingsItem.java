/*
 * Offers three date orders, each labeled with today's date in that order, and saves the pick as
 * UnitSettings' date format. The values are 0 for year-month-day, 2 for month-day-year and 1 for
 * day-month-year.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.DisplayFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import app.ids.StringIds;

import app.settings.UnitSettings;

import app.settings.dialogs.RadioItem;

public class DateFormatSettingsItem extends RadioDialogEntranceSettingsItem {

    public DateFormatSettingsItem(Context context) {
        super(context);
    }

    public DateFormatSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DateFormatSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DateFormatSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLoadSettingsInfo(AppCompatTextView tvTitle, AppCompatTextView tvValue, RadioItem currentRadioItem) {
        tvTitle.setText(StringIds.w_Settings_date_format);
        tvValue.setText(currentRadioItem.title);
    }

    @Override
    public ArrayList<RadioItem> onCreateSettingsItems() {
        // The labels are fixed when the list is built, using DisplayFormat.locale() and the
        // default time zone. One formatter is reused, and applyPattern changes only its pattern,
        // so each label shows the full month name in that locale and a two-digit day. The list
        // order is YMD, MDY, DMY while the values are 0, 2, 1, so values do not match positions.
        ArrayList<RadioItem> list = new ArrayList<>();
        String format = "yyyy,MMMM,dd";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format, DisplayFormat.locale());
        sdf.setTimeZone(TimeZone.getDefault());
        RadioItem YMD = new RadioItem(0, sdf.format(date));
        format = "MMMM,dd,yyyy";
        sdf.applyPattern(format);
        RadioItem MDY = new RadioItem(2, sdf.format(date));
        format = "dd,MMMM,yyyy";
        sdf.applyPattern(format);
        RadioItem DMY = new RadioItem(1, sdf.format(date));
        list.add(YMD);
        list.add(MDY);
        list.add(DMY);
        return list;
    }

    /**
     * Searches by value because values and positions differ. A stored format outside 0 to 2 falls
     * back to the year-first item at index 0.
     */
    @Override
    public RadioItem getCurrentSettings(ArrayList<RadioItem> items) {
        int dateFormat = UnitSettings.getDateFormat();
        for (RadioItem item : items) {
            if (item.value == dateFormat) {
                return item;
            }
        }
        return items.get(0);
    }

    @Override
    public void onApplySettings(RadioItem radioItem) {
        UnitSettings.setDateFormat(radioItem.value);
    }
}
