/*
 * Settings row titled with the rate-this-app string that opens the app's store detail page through
 * StoreDetailHelper on each tap. Every constructor ends in init, so all inflation paths get the
 * text and the listener.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.ids.StringIds;

public class RateForUsItem extends EntranceSettingsItem {
    public RateForUsItem(Context context) {
        super(context);
        init();
    }

    public RateForUsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RateForUsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RateForUsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The text is set once here and is not reloaded by this class.
        setText(StringIds.w_Settings_RateThisApp, null);
        setOnClickListener(v -> {
            StoreDetailHelper.openAppMarketDetailPage();
        });
    }
}
