/*
 * Routes animator callbacks to one of several unrelated screens, chosen by the kind code given at
 * construction, with target cast to the type that kind expects. Kinds 0, 8, 9 and 10 drive
 * expand/collapse swaps. At start both sides of the swap are made visible and the owner is told it
 * is not expanded. At end one side is hidden according to the owner's flag, and the owner is
 * notified with that flag. The other kinds clear a Glide request, finish an activity, reveal a
 * loading dialog, hand a pull-refresh spin over to a slide, and fix a radar indicator's sweep
 * range.
 */
package app.weather.ui;

import app.weather.handlers.MultiRoleHandler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import databinding.AlertPageBinding;
import app.dialog.LifecycleTask;
import app.forecast.PullRefreshAnimator;

import fenvaro.lib.weather.ui_helper.base_view.background.GlideDrawableTarget;
import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;
import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaReportWebView;

import java.util.ArrayList;
import java.util.HashSet;

import app.jma.EarthquakePageHolder;
import app.jma.ReportPageHolder;

import net.fenvaro.android.xmlparser.widget.dialog.LoadingDialog;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Selects the branch in every callback, and a code means the same target type in all four
     * callbacks; for example, 0 and 8 always mean a CardHost.
     */
    public final int kind;
    /**
     * Untyped owner that each branch casts, so a kind paired with the wrong object fails with
     * ClassCastException at the first callback that handles that kind.
     */
    public final Object target;

    public ViewAnimatorListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // For the expand/collapse kinds a cancel applies the end state at once, so the views never
        // stay in the both-visible state set at start.
        switch (kind) {
            case 0 -> onAnimationEnd(animation);
            case 8 -> onAnimationEnd(animation);
            case 9 -> onAnimationEnd(animation);
            case 10 -> onAnimationEnd(animation);
            default -> super.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0 -> {
                CardHost self = (CardHost) target;
                View contentView = (View) self.contentView;
                // contentView can be null, which SharedElementUpdater also allows for; it was made
                // INVISIBLE at start and is restored here.
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                // Hidden by default, visible only if expanded
                int vis = self.detailsShown ? View.VISIBLE : View.GONE;
                for (View view : (HashSet<View>) ((MultiRoleHandler) self.dateFormat).target) {
                    view.setVisibility(vis);
                }

                // The icon and the list swap after the transition: expanded shows the icon and
                // removes the list, and collapsed does the reverse.
                MultiRoleViewBinding views = (MultiRoleViewBinding) self.views;
                ((AppCompatImageView) views.a).setVisibility(self.detailsShown ? View.VISIBLE : View.GONE);
                ((RecyclerView) views.f).setVisibility(self.detailsShown ? View.GONE : View.VISIBLE);

                ((ToggleCallback) self.primaryHandler).onExpandChanged(self.detailsShown);
            }
            // On the alert page, expanded shows only the details panel; collapsed hides it and
            // shows both the list and the no-data label.
            case 8 -> {
                CardHost self = (CardHost) target;
                ((ConstraintLayout) ((AlertPageBinding) self.views).details).setVisibility(self.detailsShown ? View.VISIBLE : View.GONE);
                AlertPageBinding views = (AlertPageBinding) self.views;
                ((RecyclerView) views.recyclerView).setVisibility(self.detailsShown ? View.GONE : View.VISIBLE);
                ((AppCompatTextView) views.noData).setVisibility(self.detailsShown ? View.GONE : View.VISIBLE);

                ((ToggleCallback) self.secondaryHandler).onExpandChanged(self.detailsShown);
            }
            // This holder's animating flag serves as the expanded state: when true, only the
            // detail layout stays visible.
            case 10 -> {
                EarthquakePageHolder self = (EarthquakePageHolder) target;
                ((ConstraintLayout) self.views.c).setVisibility(self.animating ? View.VISIBLE : View.GONE);
                ((RecyclerView) self.views.e_3).setVisibility(self.animating ? View.GONE : View.VISIBLE);
                self.callback.onExpandChanged(self.animating);
            }
            // Same swap as kind 10, with the report web view as the detail side.
            case 9 -> {
                ReportPageHolder self = (ReportPageHolder) target;
                ((_JmaReportWebView) self.views.detailsView).setVisibility(self.animating ? View.VISIBLE : View.GONE);
                ((RecyclerView) self.views.recyclerView).setVisibility(self.animating ? View.GONE : View.VISIBLE);
                self.backHandler.onExpandChanged(self.animating);
            }
            case 3 -> {
                GlideDrawableTarget self = (GlideDrawableTarget) target;
                // Clears the earlier Glide request only once the new image's animation has ended,
                // and nulls the reference so a later end clears nothing.
                if (self.previousTarget != null) {
                    com.bumptech.glide.Glide.with(self.context).clear(self.previousTarget);
                    self.previousTarget = null;
                }
            }
            case 4 -> {
                LifecycleTask self = (LifecycleTask) target;
                // pending is cleared before onDismiss runs, so another end event skips this block
                // and the activity is finished only once.
                if (self.pending) {
                    self.activity.finish();
                    self.pending = false;
                    if (self.action != null) {
                        self.action.onDismiss(self);
                    }
                }
            }
            case 6 -> {
                // Reverses the start branch: content becomes visible and the progress view goes
                // INVISIBLE, keeping its layout space.
                super.onAnimationEnd(animation);
                LoadingDialog dialog = (LoadingDialog) target;
                dialog.content.setVisibility(View.VISIBLE);
                dialog.progress.setVisibility(View.INVISIBLE);
            }
            default -> super.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (kind) {
            case 5 -> {
                PullRefreshAnimator self = (PullRefreshAnimator) target;
                // On each repeat of the spin, if the refresh has collapsed while still flagged as
                // animating, the spin stops and the slide takes over; otherwise it keeps spinning.
                if (!self.expanded && self.animating) {
                    self.spinAnimator.cancel();
                    self.slideAnimator.start();
                }
            }
            default -> super.onAnimationRepeat(animation);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            // Every participant in the crossfade is made visible first, since SharedElementUpdater
            // only changes alpha and a GONE view would show nothing. contentView goes INVISIBLE
            // rather than GONE because SharedElementUpdater still reads its size and center on
            // every frame.
            case 0 -> {
                CardHost self = (CardHost) target;
                View contentView = (View) self.contentView;
                if (contentView != null) {
                    contentView.setVisibility(View.INVISIBLE);
                }
                for (View view : (HashSet<View>) ((MultiRoleHandler) self.dateFormat).target) {
                    view.setVisibility(View.VISIBLE); // Make visible to be animated (alpha 0 -> 1)
                }
                MultiRoleViewBinding views = (MultiRoleViewBinding) self.views;
                ((AppCompatImageView) views.a).setVisibility(View.VISIBLE);
                ((RecyclerView) views.f).setVisibility(View.VISIBLE);

                ((ToggleCallback) self.primaryHandler).onExpandChanged(false);
            }
            case 8 -> {
                CardHost self = (CardHost) target;
                ((ConstraintLayout) ((AlertPageBinding) self.views).details).setVisibility(View.VISIBLE);
                AlertPageBinding views = (AlertPageBinding) self.views;
                ((RecyclerView) views.recyclerView).setVisibility(View.VISIBLE);
                ((AppCompatTextView) views.noData).setVisibility(View.VISIBLE);
                ((ToggleCallback) self.secondaryHandler).onExpandChanged(false);
            }
            case 10 -> {
                EarthquakePageHolder self = (EarthquakePageHolder) target;
                ((ConstraintLayout) self.views.c).setVisibility(View.VISIBLE);
                ((RecyclerView) self.views.e_3).setVisibility(View.VISIBLE);
                self.callback.onExpandChanged(false);
            }
            case 9 -> {
                ReportPageHolder self = (ReportPageHolder) target;
                // Both are visible at start, alpha handles the rest
                ((_JmaReportWebView) self.views.detailsView).setVisibility(View.VISIBLE);
                ((RecyclerView) self.views.recyclerView).setVisibility(View.VISIBLE);
                self.backHandler.onExpandChanged(false);
            }
            case 6 -> {
                super.onAnimationStart(animation);
                LoadingDialog dialog = (LoadingDialog) target;
                dialog.content.setVisibility(View.INVISIBLE);
            }
            // Stops any slide in progress so it does not run alongside the spin that is starting.
            case 5 -> ((PullRefreshAnimator) target).slideAnimator.cancel();
            case 7 -> {
                // Fixes the sweep range when the animation starts: it runs from the current
                // animIndex to currentIndex.
                _RadarLayerIndicatorView self = (_RadarLayerIndicatorView) target;
                self.animEndIndex = self.currentIndex;
                self.animStartIndex = self.animIndex;
            }
            default -> super.onAnimationStart(animation);
        }
    }
}
