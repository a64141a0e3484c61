/*
 * Holds a single static Object, created once when the class loads, for code to lock on.
 */
package app.sync;

public abstract class SyncLock {

    public static final Object lock = new Object();
}
