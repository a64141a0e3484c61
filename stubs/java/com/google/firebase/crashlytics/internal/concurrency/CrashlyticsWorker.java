// Stand-in for Firebase Crashlytics internals: the steps that chain work after a task.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    /** Runs the next piece of work once the previous task is done, whatever its outcome. */
    public static Object d(Runnable runnable, Task<?> task) {
        runnable.run();
        return Tasks.forResult(null);
    }

    /** Goes on with the result of a successful task; a failed or cancelled one is passed on as it is. */
    public static Object e(SuccessContinuation<Object, Object> continuation, Task<Object> task) throws Exception {
        if (task.isSuccessful()) {
            return continuation.then(task.getResult());
        }
        if (task.getException() != null) {
            return Tasks.forException(task.getException());
        }
        return Tasks.forCanceled();
    }
}
