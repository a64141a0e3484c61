/*
 * Places the given content view and a centered spinner on top of each other in one frame. The
 * content starts invisible, so only the spinner shows at first. showContent fades the content's
 * alpha from 0 to 1, and ViewAnimatorListener reacts to that animation.
 */
package net.fenvaro.android.xmlparser.widget.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.weather.ui.ViewAnimatorListener;

/**
 * Dialog that shows a progress indicator until its content is ready; showContent() then fades the
 * content in and hides the indicator.
 */
public class LoadingDialog extends Dialog {
    public final View content;
    public final View progress;

    public LoadingDialog(Context context, View content) {
        super(context);
        this.content = content;
        // A ProgressBar built with only a context uses the default indeterminate spinner style.
        this.progress = new ProgressBar(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(content);
        // Added after the content, so the spinner is drawn above it and is centered within the
        // frame.
        frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);
        // INVISIBLE, not GONE, so the content still takes its size in the frame while it is
        // hidden.
        content.setVisibility(View.INVISIBLE);
    }

    public final void showContent() {
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f);
        // Whatever happens at the start or end of the fade is left to ViewAnimatorListener, which
        // is handed this dialog.
        fadeIn.addListener(new ViewAnimatorListener(this, 6));
        // Without a set duration, the animator uses the default of 300 ms.
        fadeIn.start();
    }
}
