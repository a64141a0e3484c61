package app.weather;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Threads of the widget runtime: one runs the widget tasks in order, the other waits on their
 * results so failures are reported.
 */
public final class WorkerExecutors {
    public final ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService monitorExecutor = Executors.newCachedThreadPool();
}
