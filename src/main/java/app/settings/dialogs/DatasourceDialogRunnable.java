/*
 * Carries out one of two actions on a DatasourceDialogHolder, chosen by mode. Mode 0 applies the
 * holder's type as the data source and then queues the dismiss runnable on the main handler. Any
 * other mode dismisses the held dialog once.
 */
package app.settings.dialogs;

import android.os.Handler;

import fenvaro.lib.weather.base.base_settings.DatasourceSettingsPremiumItem;

import app.citymanager.CityListManager;
import app.dialog.BaseDialog;

public final class DatasourceDialogRunnable implements Runnable {
    // 0: apply the data source, otherwise: dismiss the dialog
    public final int mode ;
    public final DatasourceDialogHolder holder;

    public DatasourceDialogRunnable(DatasourceDialogHolder datasourceDialogHolder, int mode) {
        this.mode = mode;
        this.holder = datasourceDialogHolder;

    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
            {
                DatasourceDialogHolder datasourceDialogHolder = this.holder;
                CityListManager.setDataSource(datasourceDialogHolder.type);
                if (datasourceDialogHolder.dialog != null) {
                    Handler handler = datasourceDialogHolder.handler;
                    DatasourceDialogRunnable runnable = datasourceDialogHolder.dismissRunnable;
                    // Removing before posting keeps at most one dismiss queued, even if the apply
                    // step runs repeatedly.
                    handler.removeCallbacks(runnable);
                    handler.post(runnable);
                }
                return;
            }
            default:
            {
                DatasourceDialogHolder datasourceDialogHolder2 = this.holder;
                BaseDialog dialog = datasourceDialogHolder2.dialog;
                if (dialog != null) {
                    // Clearing the reference after dismissing makes a second dismiss run do
                    // nothing.
                    dialog.dismiss();
                    datasourceDialogHolder2.dialog = null;
                }
            }
        }
    }
}
