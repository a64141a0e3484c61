/*
 * Drives the animation of one dialog part from a progress value.
 */
package app.weather.ui2;

import android.view.View;

import app.settings.dialogs.RadioDialog;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

/**
 * Segment of a dialog's animation timeline; kind 2 grows the recommend badges of a RadioDialog
 * in from nothing.
 */
public final class RadioAnimationCallback extends AnimationSegment {
    /**
     * For kind 2 this must be a RadioDialog, since it is cast to one on every frame.
     */
    public final Object target;
    public final int kind;

    public RadioAnimationCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void applyProgress(float progress) {
        // Any kind other than 2 leaves the views untouched.
        switch (kind) {
            case 2:
                for (Object icon : ((RadioDialog) target).recommendIcons) {
                    View view = (View) icon;
                    // Alpha and scale follow progress together: at 0 the badges are invisible and
                    // zero-sized, at 1 fully shown.
                    view.setAlpha(progress);
                    view.setScaleX(progress);
                    view.setScaleY(progress);
                }
                return;
        }
    }
}
