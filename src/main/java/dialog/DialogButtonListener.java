/*
 * One listener class serves both buttons of a ConfirmDialog; the buttons are told apart by mode.
 */
package dialog;

import android.view.View;

/**
 * Click listener of a ConfirmDialog button: mode 0 confirms (runs onConfirm), mode 1 cancels;
 * both close the dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int mode;

    public DialogButtonListener(ConfirmDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first means onDismiss runs before onConfirm. Any mode other than 0, not just
        // 1, only closes the dialog.
        dialog.dismiss();
        if (mode == 0 && dialog.onConfirm != null) {
            dialog.onConfirm.run();
        }
    }
}
