package locks;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a shared lock.
 */
public abstract class SharedLockHolder {

    /**
     * One lock shared by every subclass and caller.
     */
    public static final ReentrantLock LOCK = new ReentrantLock();
}
