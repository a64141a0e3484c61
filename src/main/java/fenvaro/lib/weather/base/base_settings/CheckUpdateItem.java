/*
 * A plain settings row titled with the check-for-update string, with an empty value and a
 * ViewClickAction click handler.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ViewClickAction;

import app.ids.StringIds;

public class CheckUpdateItem extends EntranceSettingsItem {

    public CheckUpdateItem(Context context) {
        super(context);
        init();
    }

    public CheckUpdateItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckUpdateItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CheckUpdateItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Runs after the EntranceSettingsItem constructor has found the title and value views; a null
     * value leaves the value text empty.
     */
    private void init() {
        setText(StringIds.w_Settings_CheckForUpdate, null);
        setOnClickListener(new ViewClickAction(this, 15));
    }
}
