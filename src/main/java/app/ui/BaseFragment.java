/*
 * Base class for fragments that first show a loading container and later swap in a content view.
 * onCreateView inflates a FrameLayout, with or without a progress bar as hasProgressBar chooses.
 * onCreateView and onDestroyView flip visible and call refreshView, which attaches contentView,
 * removes the progress bar and fires onShow or onHide once per visibility change. The host
 * activity is captured once, by setup or onAttach, under lock. With no content view the fragment
 * pops itself off the back stack, right away if resumed, otherwise deferred through pendingResume
 * to onResume.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fenvaro.lib.weather.base.WeatherAppBase;
import fenvaro.lib.weather.ui_component.activity.BaseFragmentActivity;

import app.res.drawable.BaseResourceIds;
import app.res.drawable.LayoutIds;
import app.res.drawable.UiComponentState;

import task.TaskRunnable;

import java.util.HashMap;
import java.util.Objects;

public abstract class BaseFragment<T extends BaseFragmentActivity> extends Fragment {
    public static final HashMap instances = new HashMap();

    public long createdTime;
    /**
     * Assigned at most once, under lock, by whichever of setup or onAttach runs first; later calls
     * leave it unchanged.
     */
    public T activity;
    /**
     * Inflated on the first onCreateView and reused on later view creations, so content added to
     * it survives a view being recreated.
     */
    public android.widget.FrameLayout container;
    public final Handler handler = new Handler();
    public final Object lock = new Object();
    public View contentView;
    /**
     * refreshView does nothing at all until this is true.
     */
    public boolean ready;
    public boolean visible;
    /**
     * True between an onShow call and its matching onHide, so that each onShow is paired with
     * exactly one onHide.
     */
    public boolean started;
    /**
     * Records a back-stack pop that was requested while the fragment was not resumed; onResume
     * performs it and clears the flag.
     */
    public boolean pendingResume;
    public boolean resumed;

    public BaseFragment() {
        ready = false;
        visible = false;
        started = false;
        pendingResume = false;
        resumed = false;
        createdTime = System.currentTimeMillis();
    }

    public boolean hasProgressBar() {
        return true;
    }

    public final void refreshView() {
        Objects.toString(contentView);
        if (container == null || !ready) {
            return;
        }

        if (contentView == null) {
            // Without a content view the fragment pops itself, now or on the next resume.
            if (resumed) {
                FragmentManager fragmentManager = getParentFragmentManager();
                fragmentManager.popBackStack();
            } else {
                pendingResume = true;
            }

            return;
        }

        // The parent check attaches the content view only once, filling the container; the loading
        // progress bar is then removed by its ID if the chosen layout had one.
        if (contentView.getParent() == null) {
            System.nanoTime();
            container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            View progressBar = container.findViewById(BaseResourceIds._base_fg_loading_ProgressBar);
            if (progressBar != null) {
                container.removeView(progressBar);
            }
            System.nanoTime();
        }

        // Only a change of state calls back. If visible is true and started is false, onShow runs;
        // if visible is false and started is true, onHide runs. Repeated calls with the same state
        // do nothing.
        if (visible && !started) {
            started = true;
            onShow();
            return;
        }
        if (!visible && started) {
            started = false;
            onHide();
        }
    }

    public boolean needsReload() {
        return false;
    }

    public void onLoad() {
    }

    public void onSettled() {
    }

    public void onSizeChanged(int width, int height) {
    }

    public final void bindRetryButton(AppCompatImageView imageView) {
        imageView.setOnClickListener(new androidx.appcompat.app.ViewClickAction(this, 7));
    }

    /**
     * Only the first call, with activity still null, stores args and the activity and submits the
     * task. Any later call is ignored entirely, including its args.
     */
    public final void setup(BaseFragmentActivity activity, Bundle args) {
        Object comLock = this.lock;
        synchronized (comLock) {
            if (this.activity == null) {
                setArguments(args);
                this.activity = (T) activity;
                TaskRunnable task = new TaskRunnable(this, 26);
                UiComponentState.logger.execute(task);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        synchronized (lock) {
            if (activity == null) {
                // The attaching context must be a BaseFragmentActivity, otherwise the cast throws;
                // this runs only when setup has not already set the activity.
                BaseFragmentActivity activity = (BaseFragmentActivity) context;
                this.activity = (T) activity;
                TaskRunnable task = new TaskRunnable(this, 26);
                UiComponentState.logger.execute(task);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        if (container == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            container = (FrameLayout) inflater.inflate(hasProgressBar() ? LayoutIds._base_fragment_loading : LayoutIds._base_fragment_loading_no_progress, parent, false);
        }

        visible = true;
        refreshView();
        return container;
    }

    public abstract void onHide();

    @Override
    public final void onDestroyView() {
        // visible is cleared before refreshView so that a started fragment receives onHide while
        // its view still exists, before super tears it down.
        visible = false;
        refreshView();
        super.onDestroyView();
    }

    public abstract View createContentView(LayoutInflater inflater, WeatherFrameLayout container);

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
        if (pendingResume) {
            pendingResume = false;
            FragmentManager fragmentManager = getParentFragmentManager();
            fragmentManager.popBackStack();
        }
    }

    public abstract void onShow();
}
