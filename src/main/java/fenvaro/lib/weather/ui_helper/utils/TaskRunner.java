/*
 * Runs each task on the cached pool and passes its Future to a FutureErrorPoster on the single
 * background thread; mainHandler posts to the main looper.
 */
package fenvaro.lib.weather.ui_helper.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * No core threads and a SynchronousQueue: each submit reuses an idle thread or starts a new
     * one, and idle threads exit after 60 seconds.
     */
    public final ThreadPoolExecutor cachedPool = new ThreadPoolExecutor(0, Integer.MAX_VALUE,60L, TimeUnit.SECONDS,new SynchronousQueue<>(),new NamedThreadFactory(0));

    public final void execute(Runnable run) {
        Future<?> f = cachedPool.submit(run);
        //任务在线程池中执行，其Future交给单线程执行器处理
        backgroundExecutor.execute(new FutureErrorPoster(0, f));
    }
}
