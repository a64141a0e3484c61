/*
 * Holder with final fields pairing a raw ArrayList of items with a long timestamp.
 */
package app.task;

import java.util.ArrayList;

public final class TimestampedList {
    public final ArrayList items;
    public final long timestamp;

    public TimestampedList(ArrayList items, long timestamp) {
        this.items = items;
        this.timestamp = timestamp;
    }
}
