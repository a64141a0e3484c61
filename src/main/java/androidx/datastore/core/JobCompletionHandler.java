/*
 * Completes a CallbackToFutureAdapter future from a coroutine job's completion callback, where the
 * Throwable argument tells how the job ended.
 */
package androidx.datastore.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Deferred;

/**
 * The app's completion handler that the shrinker made (no library class): when the
 * coroutine job ends, its value, failure or cancellation goes to the future's completer.
 */
public final class JobCompletionHandler implements Function1<Throwable, Unit> {
    public final int kind;
    public final CallbackToFutureAdapter.Completer<Object> completer;
    public final Object job;

    public JobCompletionHandler(int kind, CallbackToFutureAdapter.Completer completer, Object job) {
        this.kind = kind;
        this.completer = completer;
        this.job = job;
    }

    @Override
    public final Unit invoke(Throwable cause) {
        // A null cause means the job finished normally, so getCompleted returns its result without
        // waiting. For this cast, job must be a Deferred.
        if (cause == null) {
            completer.set(((Deferred) job).getCompleted());
        } else if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else {
            completer.setException(cause);
        }
        return Unit.INSTANCE;
    }
}
