/*
 * Chains targets: each new one holds the one it replaces in previousTarget, and its alpha rises
 * from 0 to 1 while refreshTask is posted on the manager's handler every frame. currentDrawable
 * and bitmapDrawable hold the picture for drawing and are both dropped when Glide clears the load.
 */
package fenvaro.lib.weather.ui_helper.base_view.background;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.weather.ui.ViewAnimatorListener;

/**
 * Glide target of one background picture of a BackgroundManager: when the picture arrives it fades
 * in over the manager's duration on top of the previous target, which is released at the end.
 */
public final class GlideDrawableTarget extends CustomTarget<Drawable> {
    public final BackgroundManager manager;
    public final Context context;
    public GlideDrawableTarget previousTarget;
    public Drawable currentDrawable;
    /** Blurred copy of the picture, built when the manager first draws it blurred. */
    public BitmapDrawable bitmapDrawable;
    /**
     * Fade progress, 0 until the picture is ready.
     */
    public float alpha = 0f;

    public GlideDrawableTarget(BackgroundManager manager, Context context, GlideDrawableTarget previousTarget) {
        this.manager = manager;
        this.context = context;
        this.previousTarget = previousTarget;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        currentDrawable = resource;
        // Any blurred copy belongs to the previous picture.
        bitmapDrawable = null;
        ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
        fadeIn.setDuration(manager.durationMillis);
        fadeIn.addUpdateListener(animation -> {
            // E.g. with durationMillis 400, the default accelerate-decelerate interpolator gives
            // 0.5 at 200 ms.
            alpha = (float) animation.getAnimatedValue();
            manager.uiHandler.post(manager.refreshTask);
        });
        fadeIn.addListener(new ViewAnimatorListener(this, 3));
        fadeIn.start();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        // Glide may reuse the bitmap after this, so no reference to it is kept.
        currentDrawable = null;
        bitmapDrawable = null;
    }
}
