/*
 * Static helpers for null tests and string building. The joins use plain concatenation, so a null
 * part appears as the text "null".
 */
package app.util;

import java.util.Iterator;

/**
 * Small checks the shrinker gathered here: a null test, the error for an iteration that finds an
 * element where none was expected, and the string joins of the radar, typhoon and push code.
 */
public abstract class StringUtils {

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * The exception to throw when the iterator still holds an element; it names that element.
     */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        // Calls next, which consumes that element. If the iterator is empty, next throws
        // NoSuchElementException instead.
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }

    /**
     * The parts joined in order with nothing between them (a URL, a time with its seconds).
     */
    public static String join(String... parts) {
        // Example: join("12:30", ":", "05") gives "12:30:05", and no parts give an empty string.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /**
     * The URL with the query value appended as it is.
     */
    public static String appendQuery(String url, String value) {
        return url + value;
    }

    /**
     * The number as text, followed by the suffix.
     */
    public static String concatInt(int value, String suffix) {
        // Example: concatInt(5, "km") gives "5km", and a negative value keeps its minus sign.
        return value + suffix;
    }
}
