/*
 * Wraps a Runnable so that a thread policy is set on the thread running it before the task starts.
 */
package androidx.work;

import android.os.StrictMode;

import thread.NamedThreadFactory;

/**
 * The app's task wrapper that the shrinker named b0_2 (no library class); kind 13 runs a task on a
 * thread of a NamedThreadFactory, with network access forbidden when the factory asks for it.
 */
public final class b0_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Runnable task;

    public b0_2(int kind, Object owner, Runnable task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // owner must be a NamedThreadFactory. When its daemon flag is set, detectNetwork with
        // penaltyDeath makes any network call on this thread crash the process.
        if (((NamedThreadFactory) owner).daemon) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        // The policy was set on this same thread just before, so it already covers everything task
        // does.
        task.run();
    }
}
