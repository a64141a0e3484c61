// Stand-in for Firebase data transport internals: the store of events waiting to be sent.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface EventStore {
    /** Drops stale events and returns how many were dropped. */
    int cleanUp();
}
