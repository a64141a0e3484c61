/*
 * Animates the pull-to-refresh header of a weather page. Two ValueAnimators run from 0 to 1: a
 * looping linear spin and a one-shot 350 ms eased slide, each reporting frames to listeners built
 * with this object. The expanded and animating flags are shared state: StateObserver sets expanded
 * and starts the spin, and WeatherPagePresenter.stopUpdates cancels both animators.
 * updateHeaderProgress places the header text view (binding.third) from a progress between 0 and
 * 1.
 */
package app.forecast;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.weather.ui.ViewAnimatorListener;

import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;

import app.work.db.NativeLog;

import app.ui.animation.FadeAnimatorListener;

public final class PullRefreshAnimator {
    public final ValueAnimator spinAnimator;
    public final ValueAnimator slideAnimator;
    public final WeatherPagePresenter owner;
    public float progress;
    public boolean expanded;
    public boolean animating;

    public PullRefreshAnimator(WeatherPagePresenter owner) {
        this.owner = owner;
        this.animating = false;
        this.spinAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.slideAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.spinAnimator.setInterpolator(new LinearInterpolator());
        this.spinAnimator.setDuration(1000L);
        // -1 is ValueAnimator.INFINITE, so the spin repeats until it is cancelled.
        this.spinAnimator.setRepeatCount(-1);
        this.spinAnimator.addUpdateListener(new FadeAnimatorListener(this, 0));
        this.spinAnimator.addListener(new ViewAnimatorListener(this, 5));
        this.slideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.slideAnimator.setDuration(350L);
        this.slideAnimator.addUpdateListener(new FadeAnimatorListener(this, 1));
    }

    public final void updateHeaderProgress(float progress) {
        WeatherPagePresenter presenter = this.owner;
        int headerHeight = ((FontScaleTextView)presenter.binding.third).getHeight();
        NativeLog binding = presenter.binding;
        // A zero height means the header has not been laid out yet, so it is pushed far off-screen
        // and made transparent instead of sliding by zero.
        if (headerHeight == 0) {
            ((FontScaleTextView)binding.third).setTranslationY(-1000.0F);
            ((FontScaleTextView)binding.third).setAlpha(0.0F);
        } else {
            float startTranslation = (float)(-((FontScaleTextView)binding.third).getHeight());
            // The square root makes the header show up early in the pull. For example, progress
            // 0.25 gives alpha 0.5, and with a 40 px header the translation is 40 * 0.5 - 40 =
            // -20.
            float indicatorAlpha = (float)Math.sqrt(progress);
            float translation = (0.0F - startTranslation) * indicatorAlpha + startTranslation;

            ((FontScaleTextView)binding.third).setTranslationY(translation);
            ((FontScaleTextView)binding.third).setAlpha(indicatorAlpha);
        }

    }
}
