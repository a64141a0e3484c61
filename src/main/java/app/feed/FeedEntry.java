/*
 * Mutable holder for one parsed feed entry, with no checks; formatDate turns its updated text into
 * a short local timestamp.
 */
package app.feed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One entry of the JMA volcano/earthquake Atom feed; category 1-4 comes from the report code in
 * the link.
 */
public final class FeedEntry {
    public String title;
    public String content;
    public String link;
    public String updated;
    public int category;

    /**
     * Shows the feed's ISO time ("2024-05-01T12:30:00+09:00") as local "yyyy/MM/dd HH:mm"; text in
     * another form is shown as it is.
     */
    public static String formatDate(String updated) {
        if (updated == null) {
            return "";
        }
        try {
            // XXX accepts offsets such as +09:00 or Z, and Locale.US keeps parsing fixed. The
            // output uses the device's zone, so 12:30+09:00 prints as 03:30 on a UTC device.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).parse(updated);
            return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return updated;
        }
    }
}
