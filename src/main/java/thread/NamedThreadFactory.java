/*
 * Produces named threads. Each task is wrapped in a b0_2 built with this factory, the thread is
 * created through the stored DefaultThreadFactory, and it is named from the prefix and a running
 * counter.
 */
package thread;

import androidx.work.b0_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadCount;
    public final DefaultThreadFactory factory;
    public final String namePrefix;
    public final ThreadPolicy policy;
    public final boolean daemon;

    public NamedThreadFactory(DefaultThreadFactory factory, String prefix, boolean daemon) {
        this.threadCount = new AtomicInteger();
        this.namePrefix = prefix;
        this.policy = ThreadPolicy.DEFAULT;
        this.daemon = daemon;
        this.factory = factory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The task runs inside a wrapper that also gets a reference to this factory
        b0_2 returnValue = new b0_2(13, this, runnable);
        Thread thread = factory.newThread(returnValue);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers starting at 0; for
        // example, prefix "disk" yields glide-disk-thread-0, then glide-disk-thread-1.
        thread.setName("glide-" + namePrefix + "-thread-" + threadCount.getAndIncrement());
        return thread;
    }
}
