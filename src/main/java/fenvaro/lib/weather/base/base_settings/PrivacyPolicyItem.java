/*
 * Settings row titled with the privacy-policy string that opens the privacy policy through
 * WebHelper when tapped. Each constructor ends in init, so every inflation path sets it up.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ids.StringIds;

public class PrivacyPolicyItem extends EntranceSettingsItem {
    public PrivacyPolicyItem(Context context) {
        super(context);
        init();
    }

    public PrivacyPolicyItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PrivacyPolicyItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public PrivacyPolicyItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Sets the row text once at construction; nothing in this class reloads it later.
        setText(StringIds.w_Settings_PrivacyPolicy, null);
        setOnClickListener(v -> WebHelper.openPrivacyPolicy());
    }
}
