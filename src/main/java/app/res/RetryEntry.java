/*
 * Holds a fixed title, url and timestamp, plus retry and failure counters that start at zero.
 */
package app.res;

public final class RetryEntry {

    public final String title;
    public final long timestamp;
    public final String url;

    public int retryCount = 0;
    public int failCount = 0;

    /**
     * The arguments come in a different order from the fields: url before timestamp.
     */
    public RetryEntry(String title, String url, long timestamp) {
        this.title = title;
        this.timestamp = timestamp;
        this.url = url;
    }
}
