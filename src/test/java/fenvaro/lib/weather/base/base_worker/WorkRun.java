/*
 * Test helpers that drive the app's background work, dialogs and lifecycle from Robolectric.
 * scheduled polls WorkManager until work appears under a unique name, and run hands that work's id
 * to WorkManager's Processor and waits until it is no longer enqueued. shownDialogWith searches
 * Robolectric's shown dialogs, toBackground stops a screen and resets a static count by
 * reflection, and drain waits on three static executors before idling the main looper.
 */
package fenvaro.lib.weather.base.base_worker;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import java.util.List;
import java.util.UUID;
import org.robolectric.RuntimeEnvironment;
import testhost.TestHost;

/**
 * Test driver for the app's workers (androidx.work.testing is not served): finds the work that
 * the app enqueued under its unique name and hands it to WorkManager's own Processor, which reads
 * the stored request, makes the worker through the configured WorkerFactory and runs it, as the
 * schedulers do once the constraints and delays are met.
 */
public final class WorkRun {
  private WorkRun() {}

  /** The single work the app keeps under this unique name (waits for the app's enqueue). */
  public static WorkInfo scheduled(String uniqueName) {
    WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    // A one-slot array lets the polling lambda hand its latest result back to this method, since a
    // lambda cannot assign a local variable.
    WorkInfo[] found = new WorkInfo[1];
    TestHost.idleUntil(() -> {
      try {
        List<WorkInfo> infos = wm.getWorkInfosForUniqueWork(uniqueName).get();
        // An empty list leaves the slot null, so the condition below stays false and polling goes
        // on. Otherwise the last entry of the list is taken.
        found[0] = infos.isEmpty() ? null : infos.get(infos.size() - 1);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
      return found[0] != null;
    }, 10000);
    return found[0];
  }

  /** Runs the stored work once and waits until its worker has finished. */
  public static void run(UUID id) {
    WorkManagerImpl wm = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
    // The Processor is keyed by the work id as a string, the same key that isEnqueued checks
    // below.
    wm.getProcessor().startWork(id.toString());
    TestHost.idle(300);
    // After a fixed idle, the looper is polled for up to 20 seconds until the Processor stops
    // reporting the id as enqueued.
    TestHost.idleUntil(() -> !wm.getProcessor().isEnqueued(id.toString()), 20000);
  }

  /** The dialog on screen that holds the given view (the app's card), or null. */
  public static android.app.Dialog shownDialogWith(int viewId) {
    // The first shown dialog that contains the view wins; later matches are never looked at.
    for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
      if (dialog.findViewById(viewId) != null) {
        return dialog;
      }
    }
    return null;
  }

  /**
   * Sends the app to the background: the test's screen is stopped, and the started-activity count
   * that earlier tests in this JVM left in the app's static field is dropped.
   */
  public static void toBackground(org.robolectric.android.controller.ActivityController<?> screen) throws Exception {
    screen.pause().stop();
    // The field is static, so setInt gets a null receiver. Renaming startedActivities makes
    // getDeclaredField throw NoSuchFieldException.
    java.lang.reflect.Field started = fenvaro.lib.weather.base.WeatherAppBase.class.getDeclaredField("startedActivities");
    started.setAccessible(true);
    started.setInt(null, 0);
  }

  /**
   * Waits for the app's background runners to finish what this test started (they are static and
   * outlive the test's App), then lets their results reach the main looper.
   */
  public static void drain() throws Exception {
    // Each line submits an empty task and blocks on its future for up to 30 seconds. A timeout
    // throws TimeoutException out of drain, so a stuck runner fails the test.
    app.res.drawable.UiComponentState.logger.backgroundExecutor.submit(() -> {}).get(30, java.util.concurrent.TimeUnit.SECONDS);
    fenvaro.lib.weather.base.WeatherAppBase.LOG.backgroundExecutor.submit(() -> {}).get(30, java.util.concurrent.TimeUnit.SECONDS);
    app.res.WidgetRuntime.executors.taskExecutor.submit(() -> {}).get(30, java.util.concurrent.TimeUnit.SECONDS);
    // The main looper is idled after the executors, so results they posted to it are handled
    // before the caller goes on.
    TestHost.idle(200);
  }
}
