/*
 * Holds what is needed to apply a chosen data source and then dismiss its dialog: the source type,
 * a main-thread handler and two DatasourceDialogRunnable instances sharing this holder, one for
 * each action.
 */
package app.settings.dialogs;

import android.os.Handler;
import android.os.Looper;

import fenvaro.lib.weather.base.base_settings.DatasourceSettingsPremiumItem;

import app.dialog.LifecycleTask;

public final class DatasourceDialogHolder {
    public final int type;
    public final Handler handler;
    public final DatasourceDialogRunnable showRunnable;
    public final DatasourceDialogRunnable dismissRunnable;
    /**
     * Set to null once dismissed, which turns later dismiss runs into no-ops.
     */
    public LifecycleTask dialog;

    public DatasourceDialogHolder(int type, DatasourceSettingsPremiumItem item) {
        this.handler = new Handler(Looper.getMainLooper());
        this.showRunnable = new DatasourceDialogRunnable(this, 0);
        this.dismissRunnable = new DatasourceDialogRunnable(this, 1);
        this.type = type;
        this.dialog = new LifecycleTask(item.mActivity);
    }
}
