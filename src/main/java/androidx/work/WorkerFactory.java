/*
 * Builds a worker from its class name by reflection, returning null when the class can't be
 * loaded, isn't a ListenableWorker, or its (Context, WorkerParameters) constructor fails.
 */
package androidx.work;

import android.content.Context;

public abstract class WorkerFactory {
   public static final int defaultValue = 0;

   static {
      Logger.tagWithPrefix("WorkerFactory");
   }

   public final ListenableWorker createWorker2(Context context, String workerClassName, WorkerParameters workerParameters) {
      ListenableWorker worker = null;
      Class clazz;
      try {
         clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
      } catch (Throwable lookupFailure) {
         Logger.get().getClass();
         clazz = null;
      }

      if (clazz != null) {
         try {
            worker = (ListenableWorker)clazz.getDeclaredConstructor(new Class[]{Context.class, WorkerParameters.class}).newInstance(new Object[]{context, workerParameters});
         } catch (Throwable creationFailure) {
            Logger.get().getClass();
         }
      }

      // A null worker is returned as is, but one already marked used is refused, so each call must
      // yield a fresh instance.
      if (worker == null || !worker.isUsed()) {
         return worker;
      }

      throw new IllegalStateException("WorkerFactory (" + this.getClass().getName() + ") returned an instance of a ListenableWorker (" + workerClassName + ") which has already been invoked. createWorker() must always return a new instance of a ListenableWorker.");
   }
}
