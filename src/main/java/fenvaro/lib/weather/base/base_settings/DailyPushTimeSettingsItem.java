/*
 * Shows the daily push time as a settings row. It reads the time saved under "push.daily" in
 * "HH:mm" form and reformats it with the user's time format. The value reloads whenever the window
 * becomes visible, and also through a UnitSettings listener that is registered only while the row
 * is attached. Detaching unregisters that listener and dismisses any open mDialog.
 */
package fenvaro.lib.weather.base.base_settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ViewClickAction;

import com.bumptech.glide.DisplayFormat;

import app.citymanager.AppContextHolder;

import app.weather.cityui.UnitSettingsCallback;

import app.settings.UnitSettingsListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.ids.StringIds;

import app.settings.NotificationSettings;
import app.settings.UnitSettings;

import app.settings.dialogs.DailyPushTimeDialog;

public class DailyPushTimeSettingsItem extends EntranceSettingsItem {
    /**
     * Assigned outside this class; here it is only dismissed and cleared on detach.
     */
    public DailyPushTimeDialog mDialog;

    public DailyPushTimeSettingsItem(Context context) {
        super(context);
        init();
    }

    public DailyPushTimeSettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyPushTimeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DailyPushTimeSettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The field initializers below run before this body, so xmlFormat and the listener already
     * exist, and the parent constructor has already found mTvTitle.
     */
    private void init() {
        mTvTitle.setText(StringIds.w_Settings_daily_push);
        setOnClickListener(new ViewClickAction(this, 16));
    }

    /**
     * With no saved time, or without overlay access, the row shows the off text and the daily push
     * is cleared, so a missing permission also turns the feature off in storage.
     */
    public final void onLoadSettingsInfo() {
        String time = AppContextHolder.getPreferences().getString("push.daily", null);
        if (time == null || !mActivity.canDrawOverlays()) {
            mTvValue.setText(StringIds.w_common_off);
            NotificationSettings.setDailyPush(null);
            return;
        }
        // For example, a stored "19:05" with a time format of "h:mm a" shows "7:05 PM" in an
        // English locale. Both formatters share one time zone, so the clock time is not shifted.
        SimpleDateFormat sdf = new SimpleDateFormat(UnitSettings.getTimeFormat(), DisplayFormat.locale());
        sdf.setTimeZone(xmlFormat.getTimeZone());
        try {
            Date timeDate = xmlFormat.parse(time);
            Objects.requireNonNull(timeDate);
            mTvValue.setText(sdf.format(timeDate));
        } catch (Throwable e) {
            mTvValue.setText(StringIds.w_common_off);
        }
    }

    /**
     * Uses a fixed pattern with Locale.US, so the stored string parses the same way whatever the
     * device locale is.
     */
    private final SimpleDateFormat xmlFormat = new SimpleDateFormat("HH:mm", Locale.US);
    private final UnitSettingsListener onUnitSettingsChangeListener = new UnitSettingsCallback(this, 4);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        UnitSettings.addListener(onUnitSettingsChangeListener);
    }

    @Override
    public void onDetachedFromWindow() {
        UnitSettings.removeListener(onUnitSettingsChangeListener);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            onLoadSettingsInfo();
        }
    }


}
