/*
 * Holds three untyped wheel values; the int constructor discards its first argument and leaves a
 * null.
 */
package app.work.db;

/**
 * Wheels of the settings dialogs: the daily push time (a AM/PM, b hour, c minute) and the
 * temperature reminder (b colder, c warmer). Fields are untyped, callers cast.
 */
public final class WheelHolder {
    public final Object a, b, c;

    public WheelHolder(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** kind is the shrinker's id for the temperature reminder (14); not kept. */
    public WheelHolder(int kind, Object b, Object c) {
        // The int is dropped, so a is always null for objects built this way.
        this(null, b, c);
    }
}
