/*
 * Draws a horizontal bar from two drawables: a full-width background and a foreground whose bounds
 * are recomputed on every draw. In determinate mode the foreground's width tracks progress, and
 * progressAnimator animates larger jumps. In indeterminate mode indeterminateAnimator drives a
 * segment that sweeps across and beyond the view. Both animators only set a field and invalidate,
 * and onDraw turns those fields into bounds, with the sweep range taken from onLayout.
 */
package fenvaro.lib.weather.ui_component.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.core.math.MathUtils;

import androidx.core.content.ContextCompat;

import res.DrawableIds;

public class SplashProgressBar extends View {

    public static final int MAX = 100;

    private final ValueAnimator progressAnimator;
    private final ValueAnimator indeterminateAnimator;
    private Drawable backgroundDrawable;
    private Drawable progressDrawable;
    private boolean indeterminate = false;
    private int progress;

    private float indeterminateSch;
    private float indeterminateStart;
    private float indeterminateEnd;

    public SplashProgressBar(Context context) {
        super(context);
        // Each constructor creates the animators itself because the fields are final; init only
        // loads the drawables and attaches listeners.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        indeterminateAnimator = ValueAnimator.ofFloat(0, 1f);
        init();
    }

    public SplashProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        indeterminateAnimator = ValueAnimator.ofFloat(0, 1f);
        init();
    }

    public SplashProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        indeterminateAnimator = ValueAnimator.ofFloat(0, 1f);
        init();
    }

    public SplashProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        indeterminateAnimator = ValueAnimator.ofFloat(0, 1f);
        init();
    }

    private void init() {
        backgroundDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.base_splash_progress_bar_drawable_bg);
        progressDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.base_splash_progress_bar_drawable_fg);
        progressAnimator.addUpdateListener(animation -> {
            // This animator is started only after setIntValues, so the value runs from the old
            // progress to the new one.
            progress = (int) animation.getAnimatedValue();
            invalidate();
        });

        indeterminateAnimator.addUpdateListener(animation -> {
            indeterminateSch = animation.getAnimatedFraction();
            invalidate();
        });
        // One sweep lasts a second and repeats until setIndeterminate(false) or detaching cancels it.
        indeterminateAnimator.setDuration(1000);
        indeterminateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        backgroundDrawable.draw(canvas);
        if (!indeterminate) {
            // Width is the progress fraction of the view, so progress 40 on a 300-pixel view gives
            // a 120-pixel foreground.
            progressDrawable.setBounds(0, 0, (int) (progress / (float) MAX * getWidth()), getHeight());
        } else {
            // start follows s² and end follows 2s − s², so both begin at -0.25w, spread apart
            // mid-sweep and meet again at 1.25w. For w = 400 and s = 0.5 the segment spans 50 to
            // 350, and at s = 0 or 1 it has zero width outside the view.
            float start = (indeterminateEnd - indeterminateStart) * (indeterminateSch * indeterminateSch) + indeterminateStart;
            float end = (indeterminateEnd - indeterminateStart) * (indeterminateSch - indeterminateSch * indeterminateSch + indeterminateSch) + indeterminateStart;
            progressDrawable.setBounds((int) start, 0, (int) end, getHeight());
        }
        progressDrawable.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The background's bounds are set only here, while the foreground's are recomputed in each
        // onDraw.
        backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
        // The sweep starts and ends a quarter width outside each edge, so the segment enters and
        // leaves the view completely.
        indeterminateStart = -0.25f * getWidth();
        indeterminateEnd = 1.25f * getWidth();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setIndeterminate may already have started the animator before attachment, and the
        // isStarted check avoids restarting it. A view re-attached after onDetachedFromWindow
        // cancelled the sweep starts it again here.
        if (indeterminate && !indeterminateAnimator.isStarted()) {
            indeterminateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless sweep so it does not keep invalidating a view that is no longer
        // attached.
        indeterminateAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void setIndeterminate(boolean indeterminate) {
        if (this.indeterminate != indeterminate) {
            this.indeterminate = indeterminate;
            if (indeterminate) {
                // Entering indeterminate mode stops any running progress animation. Leaving it
                // just redraws the stored progress without animating.
                progressAnimator.cancel();
                indeterminateAnimator.start();
            } else {
                indeterminateAnimator.cancel();
                invalidate();
            }
        }
    }

    public void setProgress(int progress) {
        progress = MathUtils.clamp(progress, 0, MAX);
        if (indeterminate) {
            // While indeterminate, the value is stored without animation, so it appears as soon as
            // setIndeterminate(false) redraws.
            this.progress = progress;
            return;
        }
        indeterminateAnimator.cancel();
        // Cancelling leaves this.progress at the last animated value, so the new animation starts
        // from where the bar currently is.
        progressAnimator.cancel();
        int dTime = Math.abs(progress - this.progress);
        // Jumps larger than 5 animate at 25 ms per unit, so going from 10 to 60 takes 1250 ms.
        // Smaller jumps are applied at once.
        if (dTime > (MAX / 20)) {
            progressAnimator.setDuration(dTime * 5 * 5L);
            progressAnimator.setIntValues(this.progress, progress);
            progressAnimator.start();
        } else {
            this.progress = progress;
            invalidate();
        }
    }
}
