/*
 * Reaches the preview through dialog.callback, which must be an ActionDispatcher whose target is a
 * WeatherPreviewFragment, or the casts throw ClassCastException.
 */
package app.forecast.ui;

import android.view.View;

import app.dialog.LifecycleTask;
import fenvaro.lib.weather.base.utils.ActionDispatcher;

/**
 * Choice in the preview's type dialog (0 current, 1 hourly, 2 daily): the preview shows that type
 * and the dialog closes. The dialog's callback holds the preview.
 */
public final class TypeClickListener implements View.OnClickListener {
    public final LifecycleTask dialog;
    public final int type;

    public TypeClickListener(LifecycleTask dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        ((WeatherPreviewFragment) ((ActionDispatcher) dialog.callback).target).showType(type);
        // Dismissed after showType, so the preview has already changed when the dialog's dismiss
        // callback fires.
        dialog.dismiss();
    }
}
