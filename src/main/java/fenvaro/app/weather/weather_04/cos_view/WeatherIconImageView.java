/*
 * Shows a weather icon either as a static drawable or, when animation is allowed, as a looping
 * Lottie file named after the icon's resource entry. A static flag and a set of attached instances
 * let allStartOrStop switch every on-screen icon between the two modes. lastDrawableId and
 * lastLottieName record what is currently shown, so repeated calls do not reload it.
 */
package fenvaro.app.weather.weather_04.cos_view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

import app.res.drawable.DrawableCache;

import java.util.HashSet;

public class WeatherIconImageView extends LottieAnimationView {
    private static final String TAG = "WeatherIconImageView";
    private int lastResId, lastDrawableId;
    private boolean oneStart = false;
    private String lastLottieName;
    private static final HashSet<WeatherIconImageView> allViews = new HashSet<>();
    private static boolean allStart;

    /**
     * Re-applies each attached view's last id, which takes the other path in isUsingAnim if the
     * flag changed.
     */
    public static void allStartOrStop(boolean allStart) {
        WeatherIconImageView.allStart = allStart;
        for (WeatherIconImageView view : allViews) {
            view.setImageResource(view.lastResId);
        }
    }

    public WeatherIconImageView(Context context) {
        super(context);
        init();
    }

    public WeatherIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setApplyingOpacityToLayersEnabled(false);
    }

    private boolean isUsingAnim() {
        // Animation needs API 24 or later, the global flag, and this view's own oneStart.
        return Build.VERSION.SDK_INT >= 24 && WeatherIconImageView.allStart && oneStart;
    }

    private void setImageLottie(int resId, String lottieName) {
        if (lottieName.equals(lastLottieName)) return;
        try {
            cancelAnimation();
            // The asset path is built from the resource entry name. If loading throws, the static
            // drawable is shown instead.
            setAnimation("icon/" + lottieName + ".json");
            setRepeatCount(ValueAnimator.INFINITE);
            playAnimation();
            // Cleared so that a later switch back to the same static drawable is not skipped.
            lastDrawableId = 0;
            lastLottieName = lottieName;
        } catch (Exception e) {
            setImageRes(resId);
        }
    }

    private void setImageRes(int resId) {
        if (resId == lastDrawableId) return;
        setImageDrawable(DrawableCache.getDrawable(resId));
        lastDrawableId = resId;
        // Cleared so that a later switch back to animation reloads the file.
        lastLottieName = null;
    }

    @Override
    public void onAttachedToWindow() {
        // Restores the last icon before attaching, then registers the view for allStartOrStop.
        setImageResource(lastResId);
        super.onAttachedToWindow();
        allViews.add(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removed so that allStartOrStop touches only attached views.
        allViews.remove(this);
    }

    public void setImageResource(int resId, boolean oneStart) {
        this.oneStart = oneStart;
        setImageResource(resId);
    }

    @Override
    public void setImageResource(int resId) {
        // Id 0 clears the image once; further calls with 0 do nothing.
        if (resId == 0) {
            if (lastResId != 0) {
                setImageDrawable(null);
                lastResId = 0;
                // the cleared image must not be mistaken for the last one shown
                lastDrawableId = 0;
                lastLottieName = null;
            }
            return;
        }
        lastResId = resId;
        if (isUsingAnim()) {
            setImageLottie(resId, getResources().getResourceEntryName(resId));
        } else {
            setImageRes(resId);
        }
    }


}
