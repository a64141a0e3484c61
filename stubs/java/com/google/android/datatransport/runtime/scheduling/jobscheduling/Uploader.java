// Stand-in for Firebase data transport internals: the event uploader; nothing is ever uploaded here.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class Uploader {
    private Uploader() {
    }

    /** An upload step; with no transport backend there is nothing to do. */
    public static Object c(Uploader uploader) {
        return null;
    }
}
