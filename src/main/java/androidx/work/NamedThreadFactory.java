/*
 * Creates threads in one of two modes chosen by the constructor: mode 0 names each thread with a
 * prefix plus a rising counter, and mode 1 gives every thread the same fixed name and sets its
 * daemon flag.
 */
package androidx.work;

import app.util2.StringHelpers;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
   public final int mode;
   // Mode 0 holds the thread counter, mode 1 the fixed thread name.
   public final Serializable name;
   public final boolean daemon;

   public NamedThreadFactory(boolean isDaemon) {
      mode = 0;
      daemon = isDaemon;
      name = new AtomicInteger(0);
   }

   public NamedThreadFactory(String threadName, boolean isDaemon) {
      mode = 1;
      name = threadName;
      daemon = isDaemon;
   }

   public final Thread newThread(Runnable runnable) {
      String threadName;
      switch (mode) {
         case 0:
            String prefix = "WM.task-";
            if (!daemon) {
               prefix = "androidx.work-";
            }
            // incrementAndGet starts numbering at 1 and keeps it unique across callers, so a
            // daemon factory yields WM.task-1, then WM.task-2, and a non-daemon one
            // androidx.work-1; here the daemon flag only picks the prefix.
            threadName = StringHelpers.builderOf(prefix).append(((AtomicInteger) this.name).incrementAndGet()).toString();

            return new Thread(runnable, threadName);
         default:
            Thread thread = new Thread(runnable, (String) this.name);
            thread.setDaemon(this.daemon);
            return thread;
      }
   }
}
