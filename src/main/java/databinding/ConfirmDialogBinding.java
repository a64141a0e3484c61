/*
 * Looks up the three views by id under the given root, once, in the constructor. findViewById
 * returns null for an id that isn't in that tree, and the field then stays null.
 */
package databinding;

import android.view.View;

import app.resources.ViewIds;

/**
 * Views of the message dialog layout (_base_view_message_dialog) that a confirm dialog uses: the
 * message and the confirm (allow) and cancel (deny) buttons, which the caller makes visible.
 */
public final class ConfirmDialogBinding {
    public final View root;
    public final View messageText;
    public final View confirmButton;
    public final View cancelButton;

    public ConfirmDialogBinding(View root) {
        this.root = root;
        this.messageText = root.findViewById(ViewIds.base_dialog_tv_message);
        this.confirmButton = root.findViewById(ViewIds.base_dialog_btn_allow);
        this.cancelButton = root.findViewById(ViewIds.base_dialog_btn_deny);
    }
}
