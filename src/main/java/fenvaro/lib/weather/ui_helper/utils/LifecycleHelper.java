package fenvaro.lib.weather.ui_helper.utils;

import android.os.Looper;

import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.n_2;
import androidx.lifecycle.q_2;
import androidx.lifecycle.u_2;

import java.util.Objects;

/** 把绑定的lifecycle的各个回调转发给子类，只能在主线程中绑定。 */
public abstract class LifecycleHelper  {
    /**
     * Null until the first bind and again after the bound lifecycle reaches destroy.
     */
    public n_2 currentLifecycle = null; //当前绑定的lifecycle

    public LifecycleHelper(String owner) {
    }

    /**
     * Forwards to setLifecycle, so the same main-thread rule applies.
     */
    public final void bindLifecycle(n_2 lifecycle) {
        Objects.toString(lifecycle);
        setLifecycle(lifecycle);
    }

    /**
     * Moves the observer from any earlier lifecycle to the new one; throws if called off the main
     * thread.
     */
    public final void setLifecycle(n_2 lifecycle) {
        if (Looper.getMainLooper() != Looper.myLooper())
            throw new IllegalThreadStateException("要在主线程中设置bindLifecycle()");

        // Stays INITIALIZED when nothing was bound before.
        Lifecycle$State originState = Lifecycle$State.INITIALIZED;
        if (currentLifecycle != null) {
            originState =((u_2) currentLifecycle).c;
            // Removes the observer before rebinding so the old lifecycle can no longer call the
            // subclass.
            currentLifecycle.b(lifecycleObserver);
        }

        currentLifecycle = lifecycle;
        String e= ""+originState;
        String current=""+((u_2) currentLifecycle).c;

        // Added last, after currentLifecycle points at the new lifecycle, so callbacks fired
        // during registration see the new binding.
        currentLifecycle.a(lifecycleObserver);
    }

    public abstract void onCreate();

    public abstract void onStart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onStop();

    public abstract void onDestroy();


    public final q_2 lifecycleObserver = new q_2() {
        @Override
        public void onCreate(n_2 lifecycle) {
            LifecycleHelper.this.onCreate();
        }

        @Override
        public void onPause(n_2 lifecycle) {
            LifecycleHelper.this.onPause();
        }

        @Override
        public void onResume(n_2 lifecycle) {

            LifecycleHelper.this.onResume();
        }

        // Unregisters and clears the binding before calling the subclass, so onDestroy runs with
        // nothing bound and a later bind starts fresh.
        @Override
        public void onDestroy(n_2 lifecycle) {
            lifecycle.b(this);
            currentLifecycle = null;
            LifecycleHelper.this.onDestroy();
        }

        @Override
        public void onStart(n_2 lifecycle) {
            LifecycleHelper.this.onStart();
        }

        @Override
        public void onStop(n_2 lifecycle) {
            LifecycleHelper.this.onStop();
        }
    };

}
