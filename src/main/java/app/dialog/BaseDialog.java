/*
 * Builds a title-less dialog whose content is one vertical LinearLayout, as wide as the window and
 * as tall as its rows, which subclasses fill. Cancel and dismiss both go to the optional callback,
 * which is read when they fire, so it can be set after construction. A cancel also dismisses, so
 * the callback hears onCancel and then onDismiss. onResume and onPause map the host's lifecycle
 * onto show and dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.CallbackBase;

/**
 * Base of the app's own dialogs: a window over the activity whose vertical content group (parent)
 * the subclass fills. The callback hears when the user cancels the dialog (n) and whenever it is
 * dismissed (o).
 */
public class BaseDialog extends AppCompatDialog {
    public final Activity activity;
    public final LayoutInflater inflater;
    public final LinearLayout parent;
    /**
     * Bound to the main looper, so subclasses can post UI work to it from any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CallbackBase callback;

    public BaseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        // Must come before setContentView below, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.inflater = LayoutInflater.from(activity);
        this.parent = new LinearLayout(activity);
        this.parent.setOrientation(LinearLayout.VERTICAL);
        setContentView(this.parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
        setOnDismissListener(dialog -> {
            if (callback != null) {
                callback.onDismiss(this);
            }
        });
    }

    /**
     * A finishing activity gets no dialog, since its window is going away.
     */
    @Override
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        super.show();
    }

    /**
     * Shows the dialog; subclasses register what they follow while it is visible.
     */
    public void onResume() {
        show();
    }

    /**
     * Closes the dialog; subclasses remove what onResume registered.
     */
    public void onPause() {
        dismiss();
    }
}
