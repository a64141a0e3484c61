/*
 * Runs a Lottie animation that loops forever. setAnim stores the given names in the public anim
 * field and posts playRunnable to the view's message queue, so it runs later on the UI thread
 * rather than inside setAnim.
 */
package fenvaro.lib.weather.base.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.forecast.FormatRefreshTask;

public class SplashAnimView extends LottieAnimationView {
    private final Runnable playRunnable = new FormatRefreshTask(this, 21);

    public String[] anim;

    /**
     * Every constructor calls this, so each instance repeats its animation without end.
     */
    private void init() {
        setRepeatCount(ValueAnimator.INFINITE);
    }

    public void setAnim(String... anim) {
        this.anim = anim;
        post(playRunnable);
    }

    public SplashAnimView(Context context) {
        super(context);
        init();
    }

    public SplashAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
