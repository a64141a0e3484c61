/*
 * Pairs a ReentrantLock with a count of the callers using it for one key.
 */
package app.diskcache;

import java.util.concurrent.locks.ReentrantLock;

public final class KeyLock {
    public int holdCount;
    public final ReentrantLock lock = new ReentrantLock();
}
