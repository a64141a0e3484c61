package com.bytedance.sdk.openadsdk.xn;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.Build;

/**
 * Builders of the launcher's dynamic shortcuts, one fixed shortcut id each.
 * <pre>
 * a_2.d(ctx): builder of "shortcut_hourly"
 * a_2.l(ctx): builder of "shortcut_daily"
 * a_2.m(ctx): builder of "shortcut_today"
 * a_2.n(ctx): builder of "shortcut_widget"
 * </pre>
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public final class a_2 {

    private a_2() {
    }

    public static ShortcutInfo.Builder d(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_hourly");
    }

    public static ShortcutInfo.Builder l(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_daily");
    }

    public static ShortcutInfo.Builder m(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_today");
    }

    public static ShortcutInfo.Builder n(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_widget");
    }
}
