/*
 * Builds a location wizard page and animates it as the location state changes. createView inflates
 * the layout, requires nine child views, wires two click listeners, and builds two timelines. The
 * enter timeline grows two text views from scale 0. The exit timeline shrinks them and moves and
 * enlarges the icon view. The state methods forward each state to the icon view. The animated and
 * exiting flags make the enter timeline start at most once and let the exit timeline start only
 * after it.
 */
package app.weather.cityui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.appcompat.widget.MultiRoleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.WeatherFrameLayout;
import app.weather.ui2.ActionClickListener;
import pages.BasePage;

import fenvaro.app.weather.weather_04.cos_view.FitsStatusBarView;
import fenvaro.app.weather.weather_04.cos_view.LocationWizardIconView;
import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView;
import fenvaro.lib.weather.ui_helper.utils.AnimationTimeline;

// 自动定位向导页面
public class LocationWizardPage extends BasePage {
    // UI
    public MultiRoleViewBinding binding;
    // 动画
    public final AnimationTimeline enterAnimator = new AnimationTimeline(1);
    public final AnimationTimeline exitAnimator = new AnimationTimeline(1);

    /**
     * Set when showIdle first starts the enter timeline and never cleared in this class, so later
     * idle states do not replay it.
     */
    public boolean animated = false;
    /**
     * Set when the exit timeline starts; resumeLocating checks it so it starts the exit only once.
     */
    public boolean exiting = false;

    public LocationWizardPage() {

    }

    @Override
    public final View createView(LayoutInflater inflater, WeatherFrameLayout container) {
        // Inflated without attaching to container; the root must be a ConstraintLayout for the
        // casts below.
        View view = inflater.inflate(LayoutIds.fragment_location_wizard, container, false);
        // The status-bar view is only checked for presence, not kept. As with each lookup, id is
        // updated first, so the exception at the end names whichever view was missing.
        int id = ViewIds.FitsStatusBarView;
        if ((FitsStatusBarView) ViewBindings.findChildViewById(view, id) != null) {
            id = ViewIds.fg_location_btn_debug_failed;
            Button debugFailedButton = (Button) ViewBindings.findChildViewById(view, id);
            if (debugFailedButton != null) {
                id = ViewIds.fg_location_btn_debug_start;
                Button debugStartButton = (Button) ViewBindings.findChildViewById(view, id);
                if (debugStartButton != null) {
                    id = ViewIds.fg_location_btn_debug_succeed;
                    Button debugSucceedButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (debugSucceedButton != null) {
                        id = ViewIds.fg_location_btn_manual;
                        FontScaleTextView manualView = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                        if (manualView != null) {
                            id = ViewIds.fg_location_btn_ok;
                            FontScaleTextView okView = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                            if (okView != null) {
                                id = ViewIds.fg_location_LocationWizardIconView;
                                LocationWizardIconView iconView = (LocationWizardIconView) ViewBindings.findChildViewById(view, id);
                                if (iconView != null) {
                                    id = ViewIds.fg_location_tv_explain;
                                    FontScaleTextView explainView = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                    if (explainView != null) {
                                        id = ViewIds.fg_location_tv_state;
                                        FontScaleTextView stateView = (FontScaleTextView) ViewBindings.findChildViewById(view, id);
                                        if (stateView != null) {
                                            binding = new MultiRoleViewBinding((ConstraintLayout) view, debugFailedButton,
                                                    debugStartButton, debugSucceedButton, manualView, okView,
                                                    iconView, explainView, stateView);

                                            // explainText and stateText are inherited page fields
                                            // filled from the bound views; OK and manual clicks go
                                            // to ActionClickListener with codes 0 and 1.
                                            explainText = explainView;
                                            okView.setOnClickListener(new ActionClickListener(this, 0));
                                            manualView.setOnClickListener(new ActionClickListener(this, 1));
                                            stateText = (FontScaleTextView) this.binding.f;

                                            ((FontScaleTextView) this.binding.c).setScaleX(0);
                                            ((FontScaleTextView) this.binding.c).setScaleY(0);
                                            ((FontScaleTextView) this.binding.b).setScaleX(0);
                                            ((FontScaleTextView) this.binding.b).setScaleY(0);

                                            // The two text views were set to scale 0 just above,
                                            // so they stay invisible until enter layers 0 and 1
                                            // scale them up to 1 through WizardAnimation.
                                            enterAnimator.addLayer(new WizardAnimation(this, 0), 200, 400, new DecelerateInterpolator());
                                            enterAnimator.addLayer(new WizardAnimation(this, 1), 300, 500, new DecelerateInterpolator());

                                            // Kinds 2 and 3 reverse layers 0 and 1, and kind 4
                                            // moves and enlarges the icon, the only layer here
                                            // with an accelerating curve.
                                            exitAnimator.addLayer(new WizardAnimation(this, 2), 0, 200, new DecelerateInterpolator());
                                            exitAnimator.addLayer(new WizardAnimation(this, 3), 100, 300, new DecelerateInterpolator());
                                            exitAnimator.addLayer(new WizardAnimation(this, 4), 0, 300, new AccelerateInterpolator());

                                            return (ConstraintLayout) this.binding.a;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void showIdle() {
        ((LocationWizardIconView) binding.d_3).idle();

        // Only the first idle state plays the enter timeline.
        if (!animated) {
            enterAnimator.animator.start();
            animated = true;
        }
    }

    @Override
    public final void resumeLocating() {
        ((LocationWizardIconView) binding.d_3).locating();

        // The enter timeline is ended before the exit one starts so the two never run together;
        // setting exiting keeps later calls from starting the exit again.
        if (animated && !exiting) {
            enterAnimator.animator.end();
            exitAnimator.animator.start();
            exiting = true;
        }
    }

    /**
     * Failure and success only change the icon's state and leave the timelines and flags
     * untouched.
     */
    @Override
    public final void showFailed() {
        ((LocationWizardIconView) binding.d_3).failed();
    }

    @Override
    public final void showLocating() {
        ((LocationWizardIconView) binding.d_3).locating();

        // Unlike resumeLocating this does not check exiting, so every call after the enter
        // timeline has started ends it and starts the exit timeline again.
        if (animated) {
            enterAnimator.animator.end();
            exitAnimator.animator.start();
            exiting = true;
        }
    }

    @Override
    public final void showSucceed() {
        ((LocationWizardIconView) binding.d_3).succeed();
    }
}
