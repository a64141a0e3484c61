/*
 * Pairs two untyped values. Callers must cast first and second back to the types they stored.
 * toString prints them as "(first, second)", and a null value prints as "null".
 */
package app.cache;

/**
 * An immutable pair of values: a forecast's hourly and daily lists, a progress percent and its
 * text, or any other two results handed on together.
 */
public final class CacheResult {
    public final Object first;
    public final Object second;

    public CacheResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
