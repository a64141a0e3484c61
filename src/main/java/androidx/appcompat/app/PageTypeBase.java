/*
 * Base for page types that build a page into a container and drive it from a lifecycle.
 * attachLifecycle creates the page once per container, records it in pages and registers a
 * PageHolderRef in AppGlobals.listeners. The observer it adds then passes the city on start and
 * shows and hides the page on resume and pause. On destroy it undoes all three registrations.
 * applyBackground and applyStyle style the container and the page views inside it.
 */
package androidx.appcompat.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.drawable.AppGlobals;
import app.page.BasePageHelper;
import fenvaro.lib.weather.ui_helper.cos_view._HelperRootView;
import pages.PageHolderRef;

import java.util.WeakHashMap;

/**
 * Base of the page types (WeatherPageFactory) that the shrinker made (no library class):
 * builds a type's page or card into a container once and ties it to the host's lifecycle, which
 * gives it the host fragment's city ("cityId" argument) when started, shows and hides it on resume
 * and pause, and lets WeatherPageTypes.notifyPages reach it while it lives.
 */
public abstract class PageTypeBase {
    /** The type's name. */
    public Object name;
    /** Container to the page built in it. */
    public WeakHashMap pages;

    public PageTypeBase(int kind) {
    }

    /**
     * Called by attachLifecycle, possibly off the main thread, for a container that has no page
     * yet.
     */
    public abstract BasePageHelper createPage(ViewGroup container, Lifecycle lifecycle);

    /**
     * May run off the main thread (content views are built in the background); the lifecycle is
     * observed from the main thread.
     */
    public final void attachLifecycle(final ViewGroup container, final Lifecycle lifecycle) {
        // A repeated call for a container that already holds a page returns here, without a second
        // page or observer.
        synchronized (this) {
            if (pages.get(container) != null) {
                return;
            }
        }
        // createPage runs outside the lock, so a slow page build doesn't block other callers of
        // this type.
        final BasePageHelper page = createPage(container, lifecycle);
        synchronized (this) {
            pages.put(container, page);
        }
        // Both this add and the removal on destroy lock the shared listeners collection, since
        // other threads may walk it.
        final PageHolderRef ref = new PageHolderRef(page);
        synchronized (AppGlobals.listeners) {
            AppGlobals.listeners.add(ref);
        }
        final LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                    case ON_START: {
                        // Only a Fragment host supplies a city. Any other owner, missing arguments
                        // or an absent key all give city 0, since getInt defaults to 0.
                        Bundle arguments = source instanceof Fragment ? ((Fragment) source).getArguments() : null;
                        page.onCityChanged(arguments != null ? arguments.getInt("cityId") : 0);
                        break;
                    }
                    case ON_RESUME:
                        page.onShow();
                        break;
                    case ON_PAUSE:
                        page.onHide();
                        break;
                    // Teardown undoes every registration (the observer, the PageHolderRef and the
                    // container's entry), so the page is not reached after its host is gone.
                    case ON_DESTROY:
                        lifecycle.removeObserver(this);
                        synchronized (AppGlobals.listeners) {
                            AppGlobals.listeners.remove(ref);
                        }
                        // Locks the outer instance, matching the locks in attachLifecycle, because
                        // pages may be touched from other threads.
                        synchronized (PageTypeBase.this) {
                            pages.remove(container);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // addObserver must be called on the main thread, so a background caller posts it. When the
        // observer is added later, the lifecycle brings it up to the current state, so a missed
        // ON_START or ON_RESUME still arrives.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.addObserver(observer);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.addObserver(observer);
                }
            });
        }
    }

    /** Sets the background of the container that holds this type's card; 0 leaves it as it is. */
    public final void applyBackground(ViewGroup container, int backgroundRes) {
        if (backgroundRes != 0) {
            container.setBackgroundResource(backgroundRes);
        }
    }

    /** Gives the page built in container the text scale and colours. */
    public static void applyStyle(ViewGroup container, int titleColor, int textColor, float textScale) {
        // Only direct children are checked, and views without a helper are skipped. The helper
        // takes the scale first, then the title and text colours, unlike this method's order.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof _HelperRootView && ((_HelperRootView) child).helper != null) {
                ((_HelperRootView) child).helper.applyStyle(textScale, titleColor, textColor);
            }
        }
    }
}
