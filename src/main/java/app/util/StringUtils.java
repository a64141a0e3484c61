package app.util;

import java.util.Iterator;

/**
 * Small checks the shrinker gathered here: a null test, and the error for an iteration that finds
 * an element where none was expected.
 */
public abstract class StringUtils {

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * The exception to throw when the iterator still holds an element; it names that element.
     */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
