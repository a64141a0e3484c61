/*
 * Builds a message dialog on BaseDialog by inflating the message layout into the dialog's own
 * parent view. onDismiss fires only when a dialog that was showing is closed.
 */
package dialog;

import android.app.Activity;
import android.content.Context;

import app.dialog.BaseDialog;
import app.resources.LayoutIds;

import databinding.ConfirmDialogBinding;

/**
 * Dialog with a message and confirm/cancel buttons. The caller fills the texts and binds the
 * buttons with DialogButtonListener; onConfirm runs on confirm, onDismiss once it has closed.
 */
public class ConfirmDialog extends BaseDialog {
    public final Context context;
    public final ConfirmDialogBinding binding;
    public Runnable onConfirm;
    public Runnable onDismiss;

    public ConfirmDialog(Context context) {
        // The context must be an Activity; any other Context fails this cast with a
        // ClassCastException.
        super((Activity) context);
        this.context = context;
        this.binding = new ConfirmDialogBinding(inflater.inflate(LayoutIds._base_view_message_dialog, parent, false));
        parent.addView(binding.root);
    }

    @Override
    public void dismiss() {
        // Read before super.dismiss so that onDismiss runs once per real close. Dismissing a
        // dialog that is not showing, or dismissing twice, runs nothing.
        boolean wasShowing = isShowing();
        super.dismiss();
        if (wasShowing && onDismiss != null) {
            onDismiss.run();
        }
    }
}
