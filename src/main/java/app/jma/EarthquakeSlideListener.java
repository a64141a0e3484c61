/*
 * Drives one half of the earthquake page's slide transition, moving a view sideways by a fraction
 * of the root view's width as progress goes from 0 to 1.
 */
package app.jma;

import androidx.appcompat.widget.MultiRoleHolder;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

public final class EarthquakeSlideListener extends AnimationSegment {
    public final EarthquakePageHolder owner;
    public final int kind;
    public EarthquakeSlideListener(EarthquakePageHolder owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public final void applyProgress(float progress) {
        // Kind 0 pushes the list left, from 0 to -width. Any other kind brings the second panel
        // in, from +width to 0. With width 1080 and progress 0.25, the offsets are -270 and 810.
        switch (kind) {
            case 0:
                MultiRoleHolder views = owner.views;
                float offset = -progress * ((_HelperRootView) views.b).getWidth();
                ((RecyclerView) views.e_3).setTranslationX(offset);
                break;
            default:
                MultiRoleHolder views2 = owner.views;
                float offset2 = (1.0f - progress) * ((_HelperRootView) views2.b).getWidth();
                ((ConstraintLayout) views2.c).setTranslationX(offset2);
                break;
        }
    }
}
