package fenvaro.lib.weather.base.base_worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's scheduling call puts the ongoing weather notification's worker into WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class NotificationWeatherWorkerTest {

  @Test
  public void enqueueSchedulesThePeriodicNotificationWork() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // the host does what WorkManager's start-up provider does on a device; one serial background
    // thread keeps Room off the main thread and runs the enqueue before the queries
    ExecutorService serial = Executors.newSingleThreadExecutor();
    // each test gets a fresh WorkManager: the library keeps its instance in a static field
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
    WorkManager.initialize(app, new Configuration.Builder()
        .setExecutor(serial).setTaskExecutor(serial).build());

    NotificationWeatherWorker.enqueueWeatherWork();

    WorkManager wm = WorkManager.getInstance(app);
    List<WorkInfo> infos = wm.getWorkInfosForUniqueWork("NotificationWeatherWorker").get();
    assertEquals(1, infos.size());
    assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
    assertTrue(infos.get(0).getTags().contains(NotificationWeatherWorker.class.getName()));

    // a second call keeps the work already scheduled (ExistingPeriodicWorkPolicy.KEEP)
    NotificationWeatherWorker.enqueueWeatherWork();
    List<WorkInfo> again = wm.getWorkInfosForUniqueWork("NotificationWeatherWorker").get();
    assertEquals(1, again.size());
    assertEquals(infos.get(0).getId(), again.get(0).getId());
  }
}
