/*
 * Runs tasks on an on-demand thread pool and hands each resulting Future to a FutureErrorPoster
 * executed on a single-thread executor, so those follow-up jobs run one at a time in submission
 * order.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

import fenvaro.lib.weather.ui_helper.utils.FutureErrorPoster;
import fenvaro.lib.weather.ui_helper.utils.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();
    public final ThreadPoolExecutor cachedExecutor;
    {
        // With zero core threads and a SynchronousQueue, each submit reuses an idle thread or
        // starts a new one, and idle threads end after 60 seconds.
        cachedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue(), new NamedThreadFactory(2));
    }

    public final void runTask(Runnable task) {
        Future<?> future = cachedExecutor.submit(task);
        FutureErrorPoster futureErrorPoster = new FutureErrorPoster(2, future);
        serialExecutor.execute(futureErrorPoster);
    }
}
