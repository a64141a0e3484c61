/*
 * Pairs an in-order task executor with an on-demand monitor pool and a main-thread handler for the
 * widget runtime.
 */
package app.weather;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the widget runtime: one runs the widget tasks in order, the other waits on their
 * results so failures are reported.
 */
public final class WorkerExecutors {
    /**
     * Main-thread handler on which failures of the widget tasks are rethrown.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single worker thread, so submitted tasks run one after another in submission order.
     */
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService monitorExecutor = Executors.newCachedThreadPool();
}
