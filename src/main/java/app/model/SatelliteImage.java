/*
 * Immutable frame record. The source's date text is kept apart from the numeric timestamp and is
 * not parsed into it here.
 */
package app.model;

/**
 * One frame of the satellite cloud map: its image address, the source's date text and its time.
 */
public final class SatelliteImage {
    public final String url;
    public final String date;
    public final long timestamp;

    public SatelliteImage(String url, String date, long timestamp) {
        this.url = url;
        this.date = date;
        this.timestamp = timestamp;
    }
}
