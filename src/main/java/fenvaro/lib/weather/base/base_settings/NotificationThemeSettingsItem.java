/*
 * A settings row for the notification style, with a ViewClickAction click handler; its title and
 * value are set on attach, not at construction.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ViewClickAction;
import androidx.datastore.preferences.protobuf.WeatherNotifications;

import app.ids.StringIds;

public class NotificationThemeSettingsItem extends EntranceSettingsItem {

    public NotificationThemeSettingsItem(Context context) {
        super(context);
        init();
    }

    public NotificationThemeSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationThemeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NotificationThemeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOnClickListener(new ViewClickAction(this, 18));
    }

    /**
     * Sets the title and value on every attach, so the row shows the style chosen while it was
     * detached. The style's kind goes to setText(int, int) as a string resource id, so it must
     * name a valid string or the lookup throws Resources.NotFoundException.
     */
    @Override
    public void onAttachedToWindow() {
        int notificationStyle = WeatherNotifications.getChosenStyle().kind;
        setText(StringIds.w_Settings_notification_style, notificationStyle);
        super.onAttachedToWindow();
    }
}
