/*
 * A FrameLayout base that ties ad creation and destruction to an AndroidX Lifecycle. On attach, if
 * nothing is bound yet, it looks for the fragment whose root view contains this view, falls back
 * to the FragmentActivity, and observes that lifecycle. ON_CREATE calls createAdsInternal, and
 * ON_DESTROY calls destroyAdsInternal and then unbinds. Unbinding, and therefore binding to a
 * different lifecycle, always calls destroyAdsInternal first.
 */
package fenvaro.lib.weather.base.base_view.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.ui.BaseFragment;

import java.util.List;

public abstract class _LifecycleAdsView extends FrameLayout {
    static final String TAG = "_LifecycleAdsView";

    public _LifecycleAdsView(Context context) {
        super(context);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public _LifecycleAdsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    // region===================================Ads=================================================

    /**
     * 创建广告
     */
    public abstract void createAdsInternal();

    /**
     * 销毁广告
     */
    public abstract void destroyAdsInternal();


    // endregion

    // region======================================Lifecycle=======================================

    public void bindLifecycle(Lifecycle newLifecycle) {
        // Passing the same lifecycle does nothing. A different non-null one unbinds the old
        // lifecycle and destroys ads before observing the new one. Passing null while a lifecycle
        // is bound unbinds it, and passing null while nothing is bound does nothing.
        if (currentBindLifecycle != newLifecycle) {
            unbindLifecycle();
            if (newLifecycle != null) {
                currentBindLifecycle = newLifecycle;
                // addObserver replays events up to the owner's current state. An owner that is
                // already created therefore delivers ON_CREATE at once, and ads are created during
                // this call.
                currentBindLifecycle.addObserver(lifecycleEventObserver);
            }
        }
    }

    private Lifecycle currentBindLifecycle;

    private final LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // All other events are ignored, so ads survive pause and stop and are released only on
            // destroy.
            switch (event) {
                case ON_CREATE: {
                    createAdsInternal();
                    break;
                }
                case ON_DESTROY: {
                    destroyAdsInternal();
                    // unbindLifecycle calls destroyAdsInternal again. In _BaseAdsView that second
                    // call skips destroyAds because isCreatedAds is already false.
                    unbindLifecycle();
                    break;
                }
                default: {

                }
            }
        }
    };

    private final Observer otherAdsObserver = new LiveDataObserver(this, 0);


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This class does not undo the binding on detach. The binding ends on ON_DESTROY or when
        // bindLifecycle is called with another lifecycle.
        bindLifecycleImplicit();
    }

    private void bindLifecycleImplicit() {
        // 已经存在的生命周期，无需进行重复绑定
        if (currentBindLifecycle == null) {
            bindLifecycle(findAttachObserver());
        }
    }

    private Lifecycle findAttachObserver() {
        if (getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) getContext();
            Fragment find = findFragment(activity, this);
            if (find == null) {
                return activity.getLifecycle();
            }
            // A fragment without a view, or any BaseFragment, uses the fragment's own lifecycle.
            // Other fragments use their view lifecycle, which ends when the fragment's view is
            // destroyed.
            if (find.getView() == null || find instanceof BaseFragment) {
                return find.getLifecycle();
            } else {
                return find.getViewLifecycleOwner().getLifecycle();
            }
        }
        // For a context that is not a FragmentActivity, null is returned. bindLifecycle(null) then
        // does nothing because nothing is bound, so no ads are created through a lifecycle.
        return null;
    }

    private void unbindLifecycle() {
        if (currentBindLifecycle != null) {
            currentBindLifecycle.removeObserver(lifecycleEventObserver);
            currentBindLifecycle = null;
        }
        // 无论何种情况需要销毁自己
        destroyAdsInternal();
    }

    private static Fragment findFragment(FragmentActivity activity, View view) {
        // Only fragments registered with the activity's own fragment manager are checked, not
        // their child fragments. The first one in list order whose root contains the view is
        // returned.
        List<Fragment> fragmentList = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            View fragmentRoot = fragment.getView();
            if (fragmentRoot != null && isContainedByParent(view, fragmentRoot)) {
                return fragment;
            }
        }
        return null;
    }

    private static boolean isContainedByParent(View view, View parent) {
        // The recursion stops at the top of the hierarchy, where getParent is not a View. A view
        // is not counted as contained in itself.
        if (!(view.getParent() instanceof View)) {
            return false;
        }
        View viewParent = (View) view.getParent();
        return viewParent == parent || isContainedByParent(viewParent, parent);
    }
    // endregion
}
