/*
 * Draws a layered weather background by having each of seven particle effects paint onto the
 * view's canvas in a fixed order. setWeather passes the condition and the night flag to every
 * effect, and each effect decides whether it is visible. The view's own repeating animator runs
 * only while at least one effect is visible, the static isAnimated flag is true and the view is
 * attached. That animator only triggers redraws; each effect has its own animator whose fraction
 * picks the frame it draws. The static set of attached views lets setIsAnimated switch every view
 * between animated and still drawing at once.
 */
package fenvaro.app.weather.weather4.ui.cos_view.weather_bg;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import weatherapp.ui.view.effect.CloudEffect;
import weatherapp.ui.view.effect.RainEffect;
import weatherapp.ui.view.effect.RainbowEffect;
import weatherapp.ui.view.effect.SkyEffect;
import weatherapp.ui.view.effect.SnowEffect;
import weatherapp.ui.view.effect.StarEffect;
import weatherapp.ui.view.effect.ThunderEffect;

import java.util.ArrayList;
import java.util.HashSet;

public class WeatherEffectView extends View {
    private static final String TAG = WeatherEffectView.class.getSimpleName();
    private static final HashSet<WeatherEffectView> mWeatherEffectViewSet = new HashSet<>();
    /**
     * Used only to drive redraws: each update calls invalidate, and its value is never read.
     */
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0F, 1F);
    private final ArrayList<ParticleEffect> mParticlesEffectList = new ArrayList<>();

    /**
     * True when at least one effect reported visible at the last setWeather.
     */
    private boolean shouldPlay = false;

    public WeatherEffectView(Context context) {
        super(context);
        init();
    }

    public WeatherEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeatherEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public WeatherEffectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * @see View#hasOverlappingRendering()
     */
    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework it need not draw into an offscreen layer when the
        // view's alpha changes.
        return false;
    }

    private void init() {
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });

        // Insertion order is drawing order in onDraw, so later effects paint over earlier ones,
        // and stars come last.
        mParticlesEffectList.add(new SkyEffect(getContext()));

        mParticlesEffectList.add(new RainbowEffect(getContext()));

        mParticlesEffectList.add(new CloudEffect(getContext()));

        mParticlesEffectList.add(new SnowEffect(getContext()));

        mParticlesEffectList.add(new RainEffect(getContext()));

        mParticlesEffectList.add(new ThunderEffect(getContext()));

        mParticlesEffectList.add(new StarEffect(getContext()));
    }

    /**
     * After stopping, the invalidate posted 60 ms later redraws once more, so the view shows still
     * frames or drops hidden effects instead of keeping the last animated frame.
     */
    private void notifyShouldPlay() {
        if (shouldPlay && isAnimated && isAttachedToWindow()) {
            if (!valueAnimator.isRunning()) {
                valueAnimator.start();
            }
        } else {
            valueAnimator.cancel();
            postInvalidateDelayed(60);
        }
    }

    /* 这部分需要注意在没有 attached 到 window 的每一个实例可能影响到彼此的状态*/
    private static boolean isAnimated = true;

    /**
     * Only attached views are notified; a detached view reads the new value through
     * notifyShouldPlay when it next attaches.
     */
    public static void setIsAnimated(boolean animated) {
        isAnimated = animated;
        for (WeatherEffectView view : mWeatherEffectViewSet) {
            view.notifyShouldPlay();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWeatherEffectViewSet.add(this);
        // Effects that are already visible start their own animators here, so setWeather may be
        // called before or after attach.
        for (ParticleEffect particleEffect : mParticlesEffectList) {
            particleEffect.onAttach();
        }
        notifyShouldPlay();
    }

    @Override
    public void onDetachedFromWindow() {
        valueAnimator.cancel();
        for (ParticleEffect particleEffect : mParticlesEffectList) {
            particleEffect.onDetach();
        }
        mWeatherEffectViewSet.remove(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        long startTime = System.nanoTime();
        for (ParticleEffect particleEffect : mParticlesEffectList) {
            // Hidden effects are skipped; when isAnimated is false, each visible effect draws its
            // still frame instead.
            if (ParticleEffect.isVisible(particleEffect)) {
                ParticleEffect.drawParticle(particleEffect, canvas, isAnimated);
            }
        }
        long endTime = System.nanoTime();
        String str = "onDraw" +
                ".useTime=" +
                (endTime - startTime) / (1000F * 1000F);
    }

    public void setWeather(int weatherCondition, boolean isNightTime) {
        // Reset first and then OR-ed over every effect: if only the cloud effect reports visible,
        // shouldPlay ends true; if none does, notifyShouldPlay cancels the animator.
        shouldPlay = false;
        for (ParticleEffect particleEffect : mParticlesEffectList) {
            ParticleEffect.applyWeather(particleEffect, weatherCondition, isNightTime);
            shouldPlay = shouldPlay || ParticleEffect.isVisible(particleEffect);
        }
        notifyShouldPlay();
    }

    /**
     * 单个天气特效, 根据天气决定是否显示, 以动画或静态画面绘制
     */
    public static abstract class ParticleEffect {

        /**
         * Runs 0 to 1 linearly and repeats; its duration comes from setDuration, and its fraction
         * chooses the frame in draw.
         */
        public final ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);

        public boolean attached = false;
        public boolean visible;

        public ParticleEffect(Context context) {
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        public static void applyWeather(ParticleEffect particleEffect,
                                        int weatherCondition, boolean isNightTime) {
            particleEffect.updateState(weatherCondition, isNightTime);
        }

        public static boolean isVisible(ParticleEffect particleEffect) {
            return particleEffect.visible;
        }

        public static void drawParticle(ParticleEffect particleEffect, Canvas canvas, boolean isAnimation) {
            particleEffect.draw(canvas, isAnimation);
        }

        /**
         * Runs only while the effect is both visible and attached; a running animator is not
         * restarted, so its fraction is not reset to 0.
         */
        public final void updateAnimation() {
            if (visible && attached) {
                if (!animator.isRunning()) {
                    animator.start();
                }
            } else {
                animator.cancel();
            }
        }

        public void onAttach() {
            attached = true;
            updateAnimation();
        }

        /**
         * Leaves visible unchanged, so the next onAttach restarts the animator if the effect is
         * still visible.
         */
        public void onDetach() {
            attached = false;
            animator.cancel();
        }

        public final void draw(Canvas canvas, boolean isAnimation) {
            if (isAnimation) {
                drawFrame(canvas, animator.getAnimatedFraction());
            } else {
                drawStill(canvas);
            }
        }

        /**
         * By default the still image is the frame at fraction 0.25; subclasses may override this.
         */
        public void drawStill(Canvas canvas) {
            drawFrame(canvas, 0.25F);
        }

        public abstract void drawFrame(Canvas canvas, float fraction);

        public void setDuration(long durationMs) {
            animator.setDuration(durationMs);
        }

        /**
         * visible starts false, so an effect stays hidden and idle until the first call here.
         */
        public final void updateState(int weatherCondition, boolean isNightTime) {
            visible = computeVisible(weatherCondition, isNightTime);
            updateAnimation();
        }

        public abstract boolean computeVisible(
                int weatherCondition, boolean isNightTime);
    }
}
