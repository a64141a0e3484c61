/*
 * Runnable that makes a background failure surface as an exception on the thread that runs it,
 * used by FutureErrorPoster through a handler. Every variant does the same thing. It strips any
 * layers of ExecutionException, throws a RuntimeException cause as it is, and wraps any other
 * throwable in IllegalStateException.
 */
package fenvaro.lib.weather.ui_helper.utils;

import java.util.concurrent.ExecutionException;

public final class ExceptionRethrower implements Runnable {
    /**
     * The four switch branches are identical, so the value doesn't change what run() does.
     */
    public final int variant;
    public final Throwable error;

    public ExceptionRethrower(Throwable error, int variant) {
        this.variant = variant;
        this.error = error;
    }

    // Unwraps ExecutionException causes and rethrows the failure on the posting thread
    @Override
    public final void run() {
        switch (variant) {
            case 0:
                Throwable result = this.error;
                Throwable cause = result;

                // For example, ExecutionException(ExecutionException(IOException)) unwraps to the
                // IOException, which is then wrapped in IllegalStateException.
                while (cause instanceof ExecutionException) {
                    cause = cause.getCause();
                }

                if (cause != null) {
                    if (cause instanceof RuntimeException) {
                        // Rethrowing a RuntimeException unchanged keeps its type and stack trace
                        // for whoever handles it.
                        throw (RuntimeException) cause;
                    }

                    // Checked exceptions and Errors such as OutOfMemoryError aren't
                    // RuntimeExceptions, so they are wrapped here.
                    throw new IllegalStateException(cause);
                }

                // Reached when the ExecutionException chain ends without a cause, or when error is
                // null; the original throwable is then wrapped.
                throw new IllegalStateException(result);

            case 1:
                Throwable result2 = this.error;
                Throwable cause2 = result2;

                while (cause2 instanceof ExecutionException) {
                    cause2 = cause2.getCause();
                }

                if (cause2 != null) {
                    if (cause2 instanceof RuntimeException) {
                        throw (RuntimeException) cause2;
                    }

                    throw new IllegalStateException(cause2);
                }

                throw new IllegalStateException(result2);

            case 2:
                Throwable result3 = this.error;
                Throwable cause3 = result3;

                while (cause3 instanceof ExecutionException) {
                    cause3 = cause3.getCause();
                }

                if (cause3 != null) {
                    if (cause3 instanceof RuntimeException) {
                        throw (RuntimeException) cause3;
                    }

                    throw new IllegalStateException(cause3);
                }

                throw new IllegalStateException(result3);

            default:
                Throwable result4 = this.error;
                Throwable cause4 = result4;

                while (cause4 instanceof ExecutionException) {
                    cause4 = cause4.getCause();
                }

                if (cause4 != null) {
                    if (cause4 instanceof RuntimeException) {
                        throw (RuntimeException) cause4;
                    }

                    throw new IllegalStateException(cause4);
                }

                throw new IllegalStateException(result4);
        }
    }
}
