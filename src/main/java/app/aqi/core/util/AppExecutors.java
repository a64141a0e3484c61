/*
 * Provides one process-wide set of executors. Disk work goes to a single thread, so those tasks
 * run one at a time in the order they were submitted. Network calls share a pool of three threads.
 * The main-thread executor posts each command to a Handler on the main looper.
 */
package app.aqi.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Shared executors of the air-quality module: one thread for database work, a small pool for
 * network requests, and the main thread.
 */
public class AppExecutors {
    private static AppExecutors instance;

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor networkIO = Executors.newFixedThreadPool(3);
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * The method is synchronized, so two first callers can't each build their own instance with
     * its own threads; every later call returns the same object.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
