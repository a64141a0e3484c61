// Stand-in for Play services tasks: the result of an asynchronous call; the stand-ins hand out tasks that are already complete.
package com.google.android.gms.tasks;

/**
 * The library's Task also has continueWith, onSuccessTask and success and failure listeners.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
