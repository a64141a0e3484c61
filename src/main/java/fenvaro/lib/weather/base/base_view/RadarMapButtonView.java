/*
 * A FrameLayout that posts one stored runnable each time it is attached to a window and cancels it
 * on detach. The work therefore runs on a later turn of the UI thread's message queue, and it is
 * dropped if the view leaves the window first. The init method is empty, and the public
 * lottieAnimationView field is never assigned by this class.
 */
package fenvaro.lib.weather.base.base_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.forecast.TaskRunnable;

public class RadarMapButtonView extends FrameLayout {

    public RadarMapButtonView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(attachRunnable);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(attachRunnable);
    }

    /**
     * The same instance is passed to post and to removeCallbacks. removeCallbacks matches by
     * identity, so creating a new runnable at either call would leave the posted one pending.
     */
    private final Runnable attachRunnable = new TaskRunnable(this, 17);

    private void init() {

    }

    /**
     * This class never assigns this field, so it stays null until something outside sets it.
     */
    public LottieAnimationView lottieAnimationView;

    public RadarMapButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadarMapButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RadarMapButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
