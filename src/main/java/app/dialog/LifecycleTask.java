/*
 * Adds a spinner row and two timers on the inherited main-thread handler: delayedRunnable shows
 * the dialog if pending is still set, and timeoutRunnable closes it. dismiss clears pending and
 * removes both timers before closing. A dialog closed early is therefore never reopened by a
 * delayed show that was waiting, nor closed again by an old timeout.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.CallbackBase;

/**
 * Progress dialog shown while a task runs: a spinner with a message, or (kind 0) an empty
 * content group for the caller's own views. It can close itself after a timeout; cancelling it
 * tells the callback, so the task can be stopped.
 */
public class LifecycleTask extends BaseDialog {
    public final int kind;
    public final AppCompatTextView messageView;
    /**
     * Set while a delayed show is waiting; delayedRunnable shows the dialog only if it is still set.
     */
    public boolean pending;
    public final Runnable delayedRunnable = () -> {
        if (pending) {
            pending = false;
            show();
        }
    };
    public final Runnable timeoutRunnable = this::dismiss;
    /**
     * Extra callback of the task that owns this dialog.
     */
    public CallbackBase action;

    public LifecycleTask(Activity activity) {
        // The one-argument form uses kind 1, so it always gets the spinner row.
        this(activity, 1);
    }

    public LifecycleTask(Activity activity, int kind) {
        super(activity);
        this.kind = kind;
        this.messageView = new AppCompatTextView(activity);
        if (kind != 0) {
            // Taps outside do not close a spinner dialog; back still cancels it and so reaches the
            // callback.
            setCanceledOnTouchOutside(false);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 16 dp converted to pixels and truncated: at density 2.0 this is 32 px, and at 1.5 it
            // is 24 px.
            int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.addView(new ProgressBar(activity));
            messageView.setPadding(padding, 0, 0, 0);
            row.addView(messageView);
            parent.addView(row);
        }
    }

    /**
     * Closes the dialog after the given time unless it is closed before.
     */
    public final void setTimeout(long millis) {
        // Removing first makes a second call restart the countdown instead of adding a timer:
        // setTimeout(5000) followed by setTimeout(2000) closes after 2 s.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, millis);
    }

    @Override
    public void dismiss() {
        pending = false;
        handler.removeCallbacks(delayedRunnable);
        handler.removeCallbacks(timeoutRunnable);
        super.dismiss();
    }
}
