// Stand-in for Firebase data transport internals: reschedules pending uploads at start; there are none here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class WorkInitializer {
    private WorkInitializer() {
    }

    /** No transport contexts are stored, so nothing is scheduled. */
    public static Object a(WorkInitializer initializer) {
        return null;
    }
}
