/*
 * Builds a new SimpleDateFormat on every call, so no formatter is shared between threads, and
 * turns date strings into epoch milliseconds.
 */
package app.aqi.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the air-quality module, in the device locale.
 */
public class DateFormatUtils {

    public static SimpleDateFormat createFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /** Short weekday name, e.g. "Mon". */
    public static SimpleDateFormat createWeekFormat() {
        return new SimpleDateFormat("EEE", Locale.getDefault());
    }

    /**
     * Milliseconds of a date string read with pattern in time zone tz (the device zone when tz is
     * empty); 0 when the string does not match.
     */
    public static long parseMillis(String date, String tz, String pattern) {
        if (date == null) {
            return 0;
        }
        // Locale.US makes month and weekday names in the pattern parse the same way whatever the
        // device language is.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        if (tz != null && !tz.isEmpty()) {
            // WAQI gives offsets such as "+08:00", which TimeZone reads only with "GMT" in front.
            format.setTimeZone(TimeZone.getTimeZone(tz.startsWith("+") || tz.startsWith("-") ? "GMT" + tz : tz));
        }
        try {
            // parse reads from the start of the string and ignores any text after the match; a
            // string it can't read from the start throws ParseException, which returns 0.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
