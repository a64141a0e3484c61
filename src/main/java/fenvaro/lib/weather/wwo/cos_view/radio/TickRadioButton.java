/*
 * Base for an animated radio button that hands its clicks to a TickRadioButtonGroup and leaves the
 * drawing to a subclass. setChecked flips mChecked and, when the button is attached, replays a 350
 * ms animator whose fraction lands in mSch. onDraw turns that fraction into a progress that rises
 * from 0 to 1 when checking and falls from 1 to 0 when unchecking, and passes it to onDrawImp.
 */
package fenvaro.lib.weather.wwo.cos_view.radio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import weatherkit.core.common.base.widget.radio.TickRadioButtonGroup;

public abstract class TickRadioButton extends View {
    /**
     * Optional; while it is null, clicks do nothing.
     */
    public TickRadioButtonGroup mTickRadioButtonGroup;
    public boolean mChecked = false;
    /**
     * Fraction of the current check-change animation, where 1 means finished, so at rest onDraw
     * passes 1 if checked and 0 if not.
     */
    public float mSch = 1;
    public ValueAnimator checkChangeAnimator;

    public TickRadioButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTickRadioButtonGroup != null) {
                    mTickRadioButtonGroup.onButtonClicked(TickRadioButton.this);
                }
            }
        });
        checkChangeAnimator = ValueAnimator.ofFloat(0, 1);
        checkChangeAnimator.setDuration(350);
        checkChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSch = animation.getAnimatedFraction();
                invalidate();

            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        checkChangeAnimator.cancel();
        // Attaching drops any half-run animation and shows the settled state at once.
        mSch = 1;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the update listener from invalidating a view that is no longer on screen.
        checkChangeAnimator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Unchecking with mSch at 0.3 gives a progress of 0.7.
        onDrawImp(canvas, mChecked ? mSch : (1 - mSch));
    }

    public abstract void onDrawImp(Canvas canvas, float progress);

    public void setChecked(boolean checked) {
        if (checked != mChecked) {
            mChecked = checked;
            // A button still being built off-screen (pages inflate on a worker thread) has no
            // frames to animate; onAttachedToWindow shows it in its finished state.
            if (isAttachedToWindow()) {
                // Cancel then start restarts from fraction 0, so a toggle during a running
                // animation begins a new full animation in the new direction.
                checkChangeAnimator.cancel();
                checkChangeAnimator.start();
            }
        }
    }

    public void setTickRadioButtonGroup(TickRadioButtonGroup tickRadioButtonGroup) {
        mTickRadioButtonGroup = tickRadioButtonGroup;
    }

    public TickRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TickRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TickRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
