package app.weather.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.handlers.MultiRoleHandler;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

import java.util.HashSet;

/**
 * Controls intermediate state of shared element transition.
 */
public final class SharedElementUpdater extends AnimationSegment {
    /**
     * Scratch buffers reused on every frame so no arrays are allocated per frame; each holds an
     * x,y pair filled by CardHost.getViewCenter.
     */
    public final float[] sourceLocation;
    public final float[] targetLocation;

    public final CardHost host;

    public SharedElementUpdater(CardHost host) {
        this.host = host;
        sourceLocation = new float[2];
        targetLocation = new float[2];
    }

    /**
     * At progress 0 the icon is scaled and moved to cover the content view; at 1 it is at its own
     * size and place. Runs every frame, so positions are re-read each time.
     */
    @Override
    public final void applyProgress(float progress) {
        View contentView = (View) host.contentView;
        if (contentView != null) {
            MultiRoleViewBinding views = (MultiRoleViewBinding) host.views;
            AppCompatImageView icon = (AppCompatImageView) views.a;

            // Capture Coordinates
            CardHost.getViewCenter(contentView, sourceLocation);
            CardHost.getViewCenter(icon, targetLocation);

            // Start scale is content size over icon size: a 300px-wide content view and a 100px
            // icon give 3 at progress 0, 2 at 0.5, 1 at 1. A zero icon width gives an infinite or
            // NaN scale.
            float scaleX = contentView.getWidth() / (float) icon.getWidth();
            float scaleY = contentView.getHeight() / (float) icon.getHeight();

            // Interpolate Scale (Start: scaleX -> End: 1.0)
            float currentScaleX = scaleX + (1.0f - scaleX) * progress;
            float currentScaleY = scaleY + (1.0f - scaleY) * progress;

            icon.setScaleX(currentScaleX);
            icon.setScaleY(currentScaleY);

            // Interpolate Translation
            // Calculate vector from Target to Source
            float dx = sourceLocation[0] - targetLocation[0];
            float dy = sourceLocation[1] - targetLocation[1];

            // Start: (1.0 * vector) -> End: (0.0 * vector)
            // Formula: vector * (1.0 - progress)
            icon.setTranslationX(dx * (1.0f - progress));
            icon.setTranslationY(dy * (1.0f - progress));
        } else {
            // Fallback if source view is gone
            AppCompatImageView icon = (AppCompatImageView) ((MultiRoleViewBinding) host.views).a;
            // With no source view, the icon is snapped to its rest state so no transform is left
            // from an earlier frame.
            icon.setScaleX(1.0f);
            icon.setScaleY(1.0f);
            icon.setTranslationX(0);
            icon.setTranslationY(0);
        }

        // Alpha Fade
        for (View view : (HashSet<View>) ((MultiRoleHandler) host.dateFormat).target) {
            // The targets fade in while the list fades out, so the two alphas always sum to 1.
            view.setAlpha(progress);
        }
        ((RecyclerView) ((MultiRoleViewBinding) host.views).f).setAlpha(1.0f - progress);
    }
}
