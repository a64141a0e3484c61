/*
 * Connects an androidx Lifecycle to a LifecycleHelper, calling one helper method for each of the
 * six standard events, so the helper itself needs no switch.
 */
package fenvaro.lib.weather.ui_helper.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards lifecycle events to a {@link LifecycleHelper}.
 */
class _LifecycleHelper$1 implements LifecycleEventObserver {
    public final LifecycleHelper callbacks;

    public _LifecycleHelper$1(LifecycleHelper callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // ON_ANY and any other event fall to default and are ignored; each handled event calls
        // exactly one method, in the order the Lifecycle delivers them.
        switch (event) {
            case ON_CREATE:
                callbacks.onCreate();
                break;
            case ON_START:
                callbacks.onStart();
                break;
            case ON_RESUME:
                callbacks.onResume();
                break;
            case ON_PAUSE:
                callbacks.onPause();
                break;
            case ON_STOP:
                callbacks.onStop();
                break;
            case ON_DESTROY:
                callbacks.onDestroy();
                break;
            default:
                break;
        }
    }
}
