/*
 * Slides an alert page between its list and its details panel, with translation measured in
 * multiples of the details panel's width. In mode 0 the recycler view and the no-data text move
 * left together by width * progress. Any other mode slides the details panel in from the right.
 * With a width of 400 and progress 0.25, mode 0 shifts the list to -100, while other modes place
 * the details at 300 and reach 0 at progress 1.
 */
package app.quake;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.CardHost;

import databinding.AlertPageBinding;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

public final class ViewSlideAnimation extends AnimationSegment {

    public final int mode;

    public final CardHost holder;

    public ViewSlideAnimation(CardHost holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void applyProgress(float progress) {
        switch (mode) {
            case 0 -> {
                ((RecyclerView) ((AlertPageBinding) holder.views).recyclerView).setTranslationX(-((ConstraintLayout) ((AlertPageBinding) holder.views).details).getWidth() * progress);
                ((AppCompatTextView) ((AlertPageBinding) holder.views).noData).setTranslationX(-((ConstraintLayout) ((AlertPageBinding) holder.views).details).getWidth() * progress);
            }
            default -> {
                View container = (ConstraintLayout) ((AlertPageBinding) holder.views).details;
                container.setTranslationX((1.0F - progress) * container.getWidth());
            }
        }
    }
}
