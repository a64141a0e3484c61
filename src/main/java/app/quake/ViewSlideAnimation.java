package app.quake;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.CardHost;

import fenvaro.lib.weather.ui_helper.utils.AnimationSegment;

/**
 * Mode 0 slides the list and title left by the container's width; any other mode slides the
 * container in from the right, reaching 0 at progress 1.
 */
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
                ((RecyclerView) holder.cardViews.recyclerView).setTranslationX(-((ConstraintLayout) holder.cardViews.container).getWidth() * progress);
                ((AppCompatTextView) holder.cardViews.titleView).setTranslationX(-((ConstraintLayout) holder.cardViews.container).getWidth() * progress);
            }
            default -> {
                View container = (ConstraintLayout) holder.cardViews.container;
                container.setTranslationX((1.0F - progress) * container.getWidth());
            }
        }
    }
}
