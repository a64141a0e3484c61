// Stand-in for Firebase Crashlytics internals: tells whether sending a crash report succeeded.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
    private SessionReportingCoordinator() {
    }

    public static Object b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
