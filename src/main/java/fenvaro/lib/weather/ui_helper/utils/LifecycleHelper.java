/*
 * Forwards every callback of a bound Lifecycle to the matching abstract method through one shared
 * observer. Binding must happen on the main thread. It replaces any earlier binding by first
 * removing the observer from the old lifecycle. Adding the observer brings it up to the
 * lifecycle's current state, so callbacks such as onCreate can run during the bind. On destroy the
 * observer detaches itself and clears currentLifecycle before the subclass's onDestroy runs.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.Objects;

/** 把绑定的lifecycle的各个回调转发给子类，只能在主线程中绑定。 */
public abstract class LifecycleHelper  {
    public Lifecycle currentLifecycle = null; //当前绑定的lifecycle

    public LifecycleHelper(String owner) {
    }

    public final void bindLifecycle(Lifecycle lifecycle) {
        Objects.toString(lifecycle);
        setLifecycle(lifecycle);
    }

    public final void setLifecycle(Lifecycle lifecycle) {
        // Looper.myLooper() is null on threads without a looper, so those threads throw too.
        if (Looper.getMainLooper() != Looper.myLooper())
            throw new IllegalThreadStateException("要在主线程中设置bindLifecycle()");

        Lifecycle.State originState = Lifecycle.State.INITIALIZED;
        // Detaching first keeps one helper from receiving events from two lifecycles at once.
        if (currentLifecycle != null) {
            originState = currentLifecycle.getCurrentState();
            currentLifecycle.removeObserver(lifecycleObserver);
        }

        // The lifecycle must be non-null, since its state is read right below.
        currentLifecycle = lifecycle;
        String e= ""+originState;
        String current=""+currentLifecycle.getCurrentState();

        currentLifecycle.addObserver(lifecycleObserver);
    }

    public abstract void onCreate();

    public abstract void onStart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();

    public abstract void onDestroy();


    /**
     * A single instance, so removeObserver finds exactly the observer that was added.
     */
    public final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onCreate(LifecycleOwner lifecycle) {
            LifecycleHelper.this.onCreate();
        }

        @Override
        public void onPause(LifecycleOwner lifecycle) {
            LifecycleHelper.this.onPause();
        }

        @Override
        public void onResume(LifecycleOwner lifecycle) {

            LifecycleHelper.this.onResume();
        }

        @Override
        public void onDestroy(LifecycleOwner lifecycle) {
            lifecycle.getLifecycle().removeObserver(this);
            // Cleared so a later setLifecycle has no destroyed lifecycle to detach from.
            currentLifecycle = null;
            LifecycleHelper.this.onDestroy();
        }

        @Override
        public void onStart(LifecycleOwner lifecycle) {
            LifecycleHelper.this.onStart();
        }

        @Override
        public void onStop(LifecycleOwner lifecycle) {
            LifecycleHelper.this.onStop();
        }
    };

}
