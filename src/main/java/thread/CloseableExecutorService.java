/*
 * Adapts a ThreadPoolExecutor to ExecutorService plus AutoCloseable, so a pool can be used in
 * try-with-resources. Every ExecutorService method forwards unchanged to the wrapped pool, along
 * with its results and exceptions, and the wrapper keeps no state of its own. close hands the
 * wrapper to ExecutorUtils.close, which decides how the pool is stopped.
 */
package thread;

import concurrency.ExecutorUtils;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class CloseableExecutorService implements ExecutorService, AutoCloseable {
    public static volatile int poolId = 0;
    /**
     * Ten seconds converted to milliseconds, which is 10000.
     */
    public static final long KEEP_ALIVE_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * The only target of every call; shutdown and termination state are read straight from it, so
     * other holders of the same pool see the same state.
     */
    public final ThreadPoolExecutor executor;

    public CloseableExecutorService(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }

    @Override
    public final void close() {
        // Passes this wrapper rather than the raw pool; what closing involves is defined by
        // ExecutorUtils.close.
        ExecutorUtils.close(this);
    }

    @Override
    public final void execute(Runnable command) {
        this.executor.execute(command);
    }

    @Override
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override
    public final boolean isShutdown() {
        boolean bol = this.executor.isShutdown();
        return bol;
    }


    @Override
    public final boolean isTerminated() {
        boolean bol2 = this.executor.isTerminated();
        return bol2;
    }

    @Override
    public final void shutdown() {
        this.executor.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, unit);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return this.executor.submit(runnable, result);
    }

    @Override
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }
}
