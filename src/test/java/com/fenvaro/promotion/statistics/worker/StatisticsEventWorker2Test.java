/*
 * Launches the app with the agreement given, finds the unique work the start scheduled, records
 * one event in the Room database and runs that work by id. All database access goes through a
 * single-thread executor so Room never runs on the main thread. The call helper turns its checked
 * exceptions into RuntimeException. After the run, the host's server must hold exactly one upload
 * whose fields match the event, the statistics user and the app, and the event table must be
 * empty.
 */
package com.fenvaro.promotion.statistics.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.work.WorkInfo;
import com.fenvaro.promotion.statistics.db.EventDao;
import com.fenvaro.promotion.statistics.db.StatisticsDatabase;
import com.fenvaro.promotion.statistics.po.EventRecord;
import fenvaro.lib.weather.base.base_worker.WorkRun;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testhost.TestHost;

/** The start schedules the statistics upload; a recorded event is sent to the server and then dropped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsEventWorker2Test {
  /**
   * One background thread serves every Room query, so queries run in the order they are submitted.
   */
  private final ExecutorService io = Executors.newSingleThreadExecutor();

  @After
  public void tearDown() throws Exception {
    // Teardown reverses setup: pending work is drained first, then the executor is stopped, then
    // the host.
    WorkRun.drain();
    io.shutdownNow();
    TestHost.stop();
  }

  @Test
  public void recordedEventIsUploadedByTheScheduledWorker() throws Exception {
    Application app = TestHost.prepare();
    TestHost.agreed();
    TestHost.launch(null);
    WorkInfo work = WorkRun.scheduled("promotion_statistics");
    assertNotNull("the start schedules the upload", work);
    EventDao dao = StatisticsDatabase.getInstance(app).eventDao();
    // the install got its statistics user at the start; an event is recorded (Room stays off the main thread)
    assertTrue(TestHost.idleUntil(() -> call(() -> !dao.getAllUsers().isEmpty()), 10000));
    String uuid = call(() -> dao.getAllUsers().get(0).getUuid());
    // get() blocks until the insert finishes, so the event is stored before the worker runs.
    io.submit(() -> dao.insertEvent(new EventRecord(0, "open_main", "", System.currentTimeMillis()))).get();

    WorkRun.run(work.getId());

    assertEquals(1, TestHost.server.statisticsUploads.size());
    Map<String, String> upload = TestHost.server.statisticsUploads.get(0);
    assertEquals("/statistics/event", upload.get("path"));
    assertEquals("open_main", upload.get("evn"));
    // The single recorded event is expected to arrive with val "1".
    assertEquals("1", upload.get("val"));
    assertEquals(uuid, upload.get("uu"));
    assertEquals(app.getPackageName(), upload.get("ii"));
    assertEquals("1.0", upload.get("app_ver"));
    assertTrue("sent events are dropped", call(() -> dao.getEventListWithUUID().isEmpty()));
  }

  /**
   * Runs a query on the io thread and waits for it. Any failure, including an interrupt or the
   * query's own exception, is rethrown unchecked so lambdas passed to idleUntil can use it.
   */
  private <T> T call(java.util.concurrent.Callable<T> query) {
    try {
      return io.submit(query).get();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
