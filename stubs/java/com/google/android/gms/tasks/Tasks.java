// Stand-in for Play services tasks: makes tasks that are already complete; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CancellationException;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null, false);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new CompletedTask<>(null, exception, false);
    }

    public static <TResult> Task<TResult> forCanceled() {
        return new CompletedTask<>(null, null, true);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;
        private final boolean canceled;

        CompletedTask(TResult result, Exception exception, boolean canceled) {
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null && !canceled;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        /** Like the SDK, a failed task throws its exception wrapped, and a cancelled one throws too. */
        @Override
        public TResult getResult() {
            if (canceled) {
                throw new CancellationException("Task is cancelled");
            }
            if (exception != null) {
                // A plain RuntimeException here; the library throws RuntimeExecutionException, so
                // code catching that type misses this one.
                throw new RuntimeException(exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        /** As in the SDK, the listener runs on the main thread even though the task is already done. */
        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(CompletedTask.this);
                }
            });
            return this;
        }
    }
}
