/*
 * Builds on FontScaleTextView and keeps a self-rescheduling update running only while attached:
 * attaching runs updateTextRunnable once and detaching removes any pending post.
 * postUpdateTextRunnable schedules the next run for the next whole second.
 */
package fenvaro.lib.weather.ui_component.cos_view.text_view;

import android.content.Context;
import android.util.AttributeSet;

import app.settings.UnitSettings;

import java.text.SimpleDateFormat;
import java.util.Locale;

import task.TaskRunnable;

/**
 * Text view that shows the current time in the user's time format and refreshes itself at the
 * start of every second while attached.
 */
public class ClockTextView extends FontScaleTextView {
    /**
     * Built once per view, so a later change of the time format setting shows only in new views.
     */
    public final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(UnitSettings.getTimeFormat(), Locale.getDefault());
    // Last text shown, so unchanged times are not set again.
    public String currentText;
    private final TaskRunnable updateTextRunnable = new TaskRunnable(this, 14);

    public ClockTextView(Context context) {
        super(context);
    }

    public ClockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTextRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updateTextRunnable);
    }

    public final void postUpdateTextRunnable() {
        // Dropping a pending post first keeps a single update queued.
        removeCallbacks(updateTextRunnable);
        // Delay to the next whole second, e.g. at a time ending in 234 ms it is 766 ms; exactly on
        // a whole second it is a full 1000 ms.
        postDelayed(updateTextRunnable, 1000L - System.currentTimeMillis() % 1000L);
    }
}
