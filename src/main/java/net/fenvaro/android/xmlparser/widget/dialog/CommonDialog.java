/*
 * Shows a dialog whose whole configuration lives in a Builder. build() makes the fragment and
 * hands it the Builder by reference, and each lifecycle callback reads from it. onCreate sets the
 * style and whether the dialog can be cancelled. onCreateDialog uses the callback's dialog or the
 * default one. onCreateView inflates the layout and passes it to the binder. onStart copies
 * gravity, dim, width and height onto the window, and onCancel forwards to the cancel callback.
 * Because the Builder is not copied, a setter called after build() still affects any callback that
 * has not run yet.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The promotion library's dialog: a DialogFragment set up by its Builder, showing either a layout
 * that a DialogViewBinder fills, or a dialog made by a CreateDialogCallback.
 */
public class CommonDialog extends DialogFragment {
    /**
     * A fragment created through the no-argument constructor keeps this default Builder: style 0,
     * no layout and no callbacks. Only build() replaces it.
     */
    private Builder builder = new Builder();

    /**
     * Fills the dialog's layout once it is inflated.
     */
    public abstract static class DialogViewBinder {
        /**
         * Called from onCreateView with the freshly inflated view, before that view is returned.
         * The dialog is passed too, so the binder can look up views, attach listeners and close
         * the dialog itself.
         */
        public abstract void bindView(@NonNull CommonDialog dialog, @NonNull View dialogView);
    }

    /**
     * Told when the user cancels the dialog (back key or, where allowed, a touch outside).
     */
    public interface DialogCancelCallback {
        /**
         * Reached through onCancel after the superclass has handled the cancel. A plain dismiss
         * does not cancel the dialog, so it never reaches this callback.
         */
        void onCancel();
    }

    /**
     * Makes the whole dialog instead of a layout.
     */
    public interface CreateDialogCallback {
        /**
         * Called from onCreateDialog with requireContext(). The returned dialog still gets the
         * Builder's outside-touch setting and, in onStart, its window gravity, dim and size.
         */
        Dialog createDialog(Context context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate. A styleRes of 0, as the no-argument Builder gives, lets DialogFragment pick
        // its default theme for STYLE_NO_TITLE.
        setStyle(STYLE_NO_TITLE, builder.styleRes);
        // When cancelable is false, neither the back key nor an outside touch cancels the dialog,
        // whatever canceledOnTouchOutside holds.
        setCancelable(builder.cancelable);
        // A dialog the system recreates has lost its builder (binder and callbacks are not
        // saved), so it closes instead of showing empty.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A CreateDialogCallback takes over the dialog completely. If layoutRes is also set, the
        // view from onCreateView still becomes that dialog's content.
        Dialog dialog = builder.createDialogCallback != null
                ? builder.createDialogCallback.createDialog(requireContext())
                : super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layoutRes of 0 means no layout. Returning null leaves the dialog's content as the
        // dialog already has it, which is the usual setup with a CreateDialogCallback.
        if (builder.layoutRes == 0) {
            return null;
        }
        View view = inflater.inflate(builder.layoutRes, container, false);
        if (builder.viewBinder != null) {
            builder.viewBinder.bindView(this, view);
        }
        return view;
    }

    /**
     * super.onStart shows the dialog, so the attributes are written to a window that already
     * exists. Writing them in onCreateDialog could be overridden when the window is laid out.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no dialog or window when the fragment is not shown as a dialog. In that case
        // the size and dim settings are skipped.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = builder.gravity;
            params.dimAmount = builder.dimAmount;
            // Width and height are raw LayoutParams values: WRAP_CONTENT (-2) by default,
            // MATCH_PARENT (-1) to fill the screen, or a size in pixels.
            params.width = builder.width;
            params.height = builder.height;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder.cancelCallback != null) {
            builder.cancelCallback.onCancel();
        }
    }

    /**
     * Settings with defaults: cancellable both ways, centred, half dim and wrapped size. Each
     * setter returns this so calls can be chained. Only styleRes is fixed, and it is fixed when
     * the Builder is constructed.
     */
    public static class Builder {
        private final int styleRes;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private int gravity = android.view.Gravity.CENTER;
        private float dimAmount = 0.5f;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int layoutRes;
        private DialogViewBinder viewBinder;
        private DialogCancelCallback cancelCallback;
        private CreateDialogCallback createDialogCallback;

        public Builder() {
            this(0);
        }

        public Builder(int styleRes) {
            this.styleRes = styleRes;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setViewBinder(DialogViewBinder viewBinder) {
            this.viewBinder = viewBinder;
            return this;
        }

        public Builder setCancelCallback(DialogCancelCallback cancelCallback) {
            this.cancelCallback = cancelCallback;
            return this;
        }

        public Builder setCreateDialogCallback(CreateDialogCallback createDialogCallback) {
            this.createDialogCallback = createDialogCallback;
            return this;
        }

        /**
         * The fragment keeps this Builder itself, not a copy. Two dialogs built from one Builder
         * therefore share every later change, including callbacks.
         */
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
