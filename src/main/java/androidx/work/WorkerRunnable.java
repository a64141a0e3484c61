/*
 * Runs a worker's doWork on the calling thread and completes its future with the result, or with
 * any Throwable thrown.
 */
package androidx.work;

public final class WorkerRunnable implements Runnable {
   public final Worker callback;

   public WorkerRunnable(Worker worker) {
      callback = worker;
   }

   public final void run() {
      Worker worker = callback;
      try {
         ListenableWorker.Result result = worker.doWork();
         worker.mFuture.set(result);
      } catch (Throwable failure) {
         worker.mFuture.setException(failure);
      }
   }
}
