/*
 * Runnable that waits for a Future and passes any failure to a handler, which throws it there.
 * run() blocks on future.get(), ignores cancellation and interruption, and for any other throwable
 * posts an ExceptionRethrower. Variant 1 posts to WorkerExecutors.handler, variant 2 to
 * app.task.TaskRunner.mainHandler, and every other value to TaskRunner.mainHandler.
 */
package fenvaro.lib.weather.ui_helper.utils;

import app.weather.WorkerExecutors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class FutureErrorPoster implements Runnable {
    public final int variant;
    /**
     * Raw Future whose result is thrown away; only its failure matters here.
     */
    public final Future future;

    public FutureErrorPoster(int variant, Future future) {
        this.variant = variant;
        this.future = future;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                try {
                    // get() blocks the calling thread until the task finishes, so a successful
                    // result simply ends run().
                    future.get();
                } catch (CancellationException e0) {
                    // ignored
                } catch (InterruptedException e1) {
                    // ignored
                } catch (Throwable x) {
                    // The caught throwable is usually an ExecutionException wrapping the task's
                    // failure, and ExceptionRethrower unwraps it on the handler's thread.
                    TaskRunner.mainHandler.post(new ExceptionRethrower(x, 0));
                } break;

            case 1:
                try {
                    future.get();
                } catch (CancellationException e0) {
                    // ignored
                } catch (InterruptedException e1) {
                    // ignored
                } catch (Throwable x) {
                    // Sent to the worker handler instead of the main handler, so the failure is
                    // thrown on that handler's thread.
                    WorkerExecutors.handler.post(new ExceptionRethrower(x, 1));
                } break;

            case 2:
                try {
                    future.get();
                } catch (CancellationException e0) {
                    // ignored
                } catch (InterruptedException e1) {
                    // ignored
                } catch (Throwable x) {
                    // Uses the fully qualified app.task.TaskRunner, while the other branches use
                    // the unqualified TaskRunner.
                    app.task.TaskRunner.mainHandler.post(new ExceptionRethrower(x, 2));
                }
                break;

            default:
            try {
                future.get();
            } catch (CancellationException e0) {
                // ignored
            } catch (InterruptedException e1) {
                // ignored
            } catch (Throwable x) {
                TaskRunner.mainHandler.post(new ExceptionRethrower(x, 3));
            } break;
        }
    }
}
