/*
 * ThreadFactory that names its threads with a prefix followed by a running number. Each thread
 * goes into the SecurityManager's thread group, or the constructing thread's group when there is
 * none, and is forced to be non-daemon at priority 5. The int constructor picks one of three fixed
 * prefixes, while the String constructor takes a custom prefix and sets variant 3. Every newThread
 * branch builds the thread the same way.
 */
package fenvaro.lib.weather.ui_helper.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final int variant;
    /**
     * Starts at 1 for each factory; getAndIncrement is atomic, so threads created at the same time
     * still get distinct numbers, such as WeatherRemoteApi-thread-1 and then
     * WeatherRemoteApi-thread-2.
     */
    public final AtomicInteger threadCounter;

    /**
     * Chosen once when the factory is built, not when each thread is created.
     */
    public final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(int variant) {
        this.variant = variant;
        // Variant 1 gives the WeatherRemoteApi prefix, 2 gives WeatherDataApi, and any other
        // value, including 0, gives WeatherUIApi.
        switch (variant) {
            case 1:
                threadCounter = new AtomicInteger(1);
                SecurityManager factorySecurityManager = System.getSecurityManager();
                // Without a SecurityManager, threads join the group of whichever thread
                // constructed this factory.
                this.group = (factorySecurityManager != null) ? factorySecurityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherRemoteApi-thread-";
                return;

            case 2:
                threadCounter = new AtomicInteger(1);
                SecurityManager factorySecurityManager2 = System.getSecurityManager();
                this.group = (factorySecurityManager2 != null) ? factorySecurityManager2.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherDataApi-thread-";
                return;

            default:
                threadCounter = new AtomicInteger(1);
                SecurityManager factorySecurityManager3 = System.getSecurityManager();
                this.group = (factorySecurityManager3 != null) ? factorySecurityManager3.getThreadGroup() : Thread.currentThread().getThreadGroup();
                this.namePrefix = "WeatherUIApi-thread-";
                return;
        }
    }

    public NamedThreadFactory(String namePrefix) {
        this.variant = 3;
        this.threadCounter = new AtomicInteger(1);

        SecurityManager factorySecurityManager = System.getSecurityManager();
        this.group = (factorySecurityManager != null) ? factorySecurityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        // For example, "Radar" becomes "Radar-thread-", so the first thread is named
        // Radar-thread-1; a null prefix makes concat throw NullPointerException.
        this.namePrefix = namePrefix.concat("-thread-");
    }

    @Override
    public final Thread newThread(Runnable r) {
        switch (variant) {
            case 0:
                // A stack size of 0 leaves the stack size to the platform default.
                final Thread threadPoolInstance = new Thread(this.group,
                        r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
                // A new thread inherits daemon status from the thread that creates it, so the flag
                // is reset to keep every pool thread non-daemon.
                if (threadPoolInstance.isDaemon()) {
                    threadPoolInstance.setDaemon(false);
                }

                // 5 is Thread.NORM_PRIORITY; setting it undoes any higher or lower priority
                // inherited from the creating thread.
                if (threadPoolInstance.getPriority() != 5) {
                    threadPoolInstance.setPriority(5);
                }
                return threadPoolInstance;

            case 1:
                final Thread remoteThreadPoolInstance = new Thread(this.group,
                        r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
                if (remoteThreadPoolInstance.isDaemon()) {
                    remoteThreadPoolInstance.setDaemon(false);
                }

                if (remoteThreadPoolInstance.getPriority() != 5) {
                    remoteThreadPoolInstance.setPriority(5);
                }
                return remoteThreadPoolInstance;

            case 2:
                final Thread dataApiThreadPoolInstance = new Thread(this.group,
                        r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
                if (dataApiThreadPoolInstance.isDaemon()) {
                    dataApiThreadPoolInstance.setDaemon(false);
                }

                if (dataApiThreadPoolInstance.getPriority() != 5) {
                    dataApiThreadPoolInstance.setPriority(5);
                }
                return dataApiThreadPoolInstance;

            default:
                final Thread customThreadPoolInstance = new Thread(this.group,
                        r, this.namePrefix + this.threadCounter.getAndIncrement(), 0);
                if (customThreadPoolInstance.isDaemon()) {
                    customThreadPoolInstance.setDaemon(false);
                }

                if (customThreadPoolInstance.getPriority() != 5) {
                    customThreadPoolInstance.setPriority(5);
                }
                return customThreadPoolInstance;
        }
    }


}
