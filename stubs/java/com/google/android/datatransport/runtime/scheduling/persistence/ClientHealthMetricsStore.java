// Stand-in for Firebase data transport internals: the store of the transport's own health metrics.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
