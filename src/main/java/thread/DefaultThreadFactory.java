/*
 * Thread factory that wraps every task it is given in a new ThreadWrapper.
 */
package thread;

import java.util.concurrent.ThreadFactory;

import threading.ThreadWrapper;

public final class DefaultThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new ThreadWrapper(runnable);
    }
}
