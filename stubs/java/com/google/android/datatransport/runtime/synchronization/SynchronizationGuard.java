// Stand-in for Firebase data transport internals: runs work under the event store's lock; only its work type is used here.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
